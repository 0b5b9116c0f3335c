package app.j2me.projects.jumpingBallons;

import app.j2me.projects.base.Sprite;

/** Снаряд, выпущенный игроком: поднимается вверх и ненадолго задерживается у края. */
class Projectile implements Runnable {
    /** Смещение снаряда за такт. */
    static final byte STEP = 4;

    /** Число тактов, которое снаряд держится у верхнего края. */
    static final byte TOP_TICKS = 8;

    /** Спрайт снаряда. */
    Sprite sprite;

    /** Признак того, что снаряд закончил полет. */
    boolean stopped;

    /** Флаг паузы. */
    private boolean halted;

    /**
     * Выпускает снаряд.
     * 
     * @param x
     *            положение игрока по горизонтали
     */
    Projectile(int x) {
        sprite = new Sprite(GameCanvas.shotImage);
        sprite.x = x + GameCanvas.playerWidth / 2
                - GameCanvas.shotImage.getWidth() / 2;
        sprite.y = GameCanvas.player.y;
        GameCanvas.renderer.addSprite(sprite);
        new Thread(this).start();
    }

    public void run() {
        byte wait = TOP_TICKS;
        // Flight ends when something else stops the shot, for example a balloon hit, or after
        // `TOP_TICKS` ticks at the top.
        while (!stopped && wait > 0) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException ints) {
            }
            // While halted, neither the climb nor the wait at the top advances.
            if (halted)
                continue;
            if (sprite.y > 1)
                sprite.y = Math.max(1, sprite.y - STEP);
            else
                wait--;
        }
        // This runs even when the shot was already stopped by a hit, so the sprite is removed a
        // second time.
        stop();
    }

    /** Завершает полет снаряда. */
    void stop() {
        stopped = true;
        GameCanvas.renderer.removeSprite(sprite);
    }

    /** Останавливает снаряд. */
    void pause() {
        halted = true;
    }

    /** Продолжает полет снаряда. */
    void resume() {
        halted = false;
    }
}
