package app.j2me.projects.jumpingBallons;

import java.util.Vector;

import app.j2me.projects.base.Point;
import app.j2me.projects.base.ShortMath;
import app.j2me.projects.base.Sprite;

/** Объект, управляющий игровым процессом. */
class BallManager implements Runnable {
    /** Длительность такта игрового цикла, мс. */
    static final byte TICK = 60;

    /** Число тактов ожидания перед тем, как шары начнут двигаться. */
    static byte pauseTicks;

    /** Холст игры. */
    GameCanvas canvas;

    /** Поток игрового цикла; цикл идет, пока это его собственный поток. */
    Thread thread;

    /** Признак того, что столкновения шаров с игроком учитываются. */
    boolean running = true;

    /** Шары на игровом поле. */
    Vector balloons = new Vector();

    /** Флаг паузы. */
    private boolean paused;

    BallManager(GameCanvas canvas) {
        this.canvas = canvas;
    }

    /** Запускает игровой цикл в новом потоке. */
    void startThread() {
        thread = new Thread(this);
        thread.start();
    }

    void pauseThread() {
        paused = true;
    }

    void resumeThread() {
        paused = false;
    }

    public void run() {
        // The loop runs only while `thread` is this loop's own thread. `gameOver` and `reset` set
        // it to null, and a later `startThread` replaces it. Either way, the old loop ends after
        // its current sleep.
        while (thread == Thread.currentThread()) {
            try {
                Thread.sleep(TICK);
            } catch (InterruptedException ints) {
            }
            // While paused, the loop keeps sleeping a tick at a time, and `pauseTicks` does not
            // count down.
            if (paused)
                continue;
            if (pauseTicks > 0)
                pauseTicks--;
            else
                tick();
        }
    }

    /** Один такт: движение шаров, попадания снарядов и столкновения с игроком. */
    synchronized void tick() {
        // `pop` adds and removes elements during this loop, so the loop walks a copy taken at the
        // start of the tick.
        Balloon[] current = new Balloon[balloons.size()];
        balloons.copyInto(current);
        // The loop rechecks `thread` on every balloon, so a game over in the middle of a tick
        // stops the remaining balloons at once.
        for (byte i = 0; i < current.length
                && thread == Thread.currentThread(); i++) {
            Balloon balloon = current[i];
            // A balloon popped earlier in this tick is still in the copy; `alive` is false for it,
            // so it is skipped.
            if (!balloon.alive)
                continue;
            move(balloon);
            if (isShot(balloon))
                pop(balloon);
            else if (running && touchesPlayer(balloon))
                hitPlayer(balloon);
        }
        canvas.repaint();
    }

    /** Сдвигает шар вбок и по вертикали; пол подбрасывает его, стены разворачивают. */
    private void move(Balloon balloon) {
        Sprite sprite = balloon.sprite;
        int width = sprite.image.getWidth();
        int height = sprite.image.getHeight();
        sprite.x += balloon.stepX;
        // At a wall the step becomes exactly 1 or -1, whatever it was before. A balloon with step
        // 0 at x <= 0 starts moving right.
        if (sprite.x <= 0)
            balloon.stepX = 1;
        else if (sprite.x + width >= GameCanvas.screenWidth)
            balloon.stepX = -1;
        // The balloon moves by the old speed, then the speed grows by 1 each tick, which acts as
        // gravity.
        sprite.y += balloon.speedY++;
        if (sprite.y + height >= GameCanvas.screenHeight) {
            sprite.y = GameCanvas.screenHeight - height;
            // Each kind bounces lower than the one before, scaled to the screen height. On a
            // 160-pixel screen, kind 1 gets -21 and kind 4 gets -15; on 320 pixels, kind 1 gets
            // -42.
            balloon.speedY = (byte) -((23 - 2 * balloon.kind)
                    * GameCanvas.screenHeight / 160);
        }
    }

    /** Проверяет, задел ли шар летящий снаряд; такой снаряд останавливается. */
    private boolean isShot(Balloon balloon) {
        Sprite sprite = balloon.sprite;
        for (byte i = 0; i < GameCanvas.shots.length; i++) {
            Projectile shot = GameCanvas.shots[i];
            // The bounding boxes must overlap strictly, so edges that only touch do not count.
            if (shot != null && !shot.stopped
                    && shot.sprite.x < sprite.x + sprite.image.getWidth()
                    && sprite.x < shot.sprite.x + shot.sprite.image.getWidth()
                    && shot.sprite.y < sprite.y + sprite.image.getHeight()
                    && sprite.y < shot.sprite.y + shot.sprite.image.getHeight()) {
                // Stopping the shot means one shot pops at most one balloon.
                shot.stop();
                return true;
            }
        }
        return false;
    }

    /** Проверяет, ближе ли центр шара его радиуса к точкам проверки игрока. */
    private boolean touchesPlayer(Balloon balloon) {
        Sprite sprite = balloon.sprite;
        int radius = sprite.image.getWidth() / 2;
        Point centre = new Point(sprite.x + radius, sprite.y
                + sprite.image.getHeight() / 2);
        Point[] points = GameCanvas.copyBallPoints();
        for (byte i = 0; i < points.length; i++)
            if (ShortMath.distance(centre, points[i]) < radius)
                return true;
        return false;
    }

    /** Шар задел игрока. */
    private void hitPlayer(Balloon balloon) {
        // The shield absorbs the hit and costs the balloon. Otherwise, a multiplier above 1 is
        // lost through the splash, and only at multiplier 1 does action 3 follow.
        if (canvas.alternateSprite) {
            canvas.useNormalSprite();
            pop(balloon);
        } else if (canvas.multiplier > 1) {
            // Collisions stay off until `resumeGame` sets `running` again.
            running = false;
            canvas.pause();
            new SplashAnimation(this).start();
        } else {
            canvas.dispatchAction(3);
        }
    }

    /** Добавляет шар на поле, движущийся вбок на stepX. */
    void addBalloon(Balloon balloon, int stepX) {
        balloon.stepX = (byte) stepX;
        balloons.addElement(balloon);
    }

    /**
     * Лопает шар: начисляет очки, делит его на два шара следующего вида,
     * включает его эффект; после последнего шара начинается следующий уровень.
     */
    synchronized void pop(Balloon balloon) {
        // `alive` is cleared first, so `tick`'s copy skips this balloon.
        balloon.alive = false;
        balloons.removeElement(balloon);
        Sprite sprite = balloon.sprite;
        GameCanvas.renderer.removeSprite(sprite);
        // Example: kind 4 with multiplier 2 adds 8.
        GameCanvas.score += balloon.kind * canvas.multiplier;
        // Kinds below 4 split in two, one part per direction (-1 and 1). Kind 4 only vanishes.
        if (balloon.kind < 4)
            for (byte stepX = -1; stepX <= 1; stepX += 2) {
                Balloon part = new Balloon((byte) sprite.x, (byte) sprite.y,
                        (byte) (balloon.kind + 1), true);
                // Each part starts at the parent's corner and is shifted by half the size
                // difference, which puts it at the parent's centre.
                part.sprite.x += (sprite.image.getWidth() - part.sprite.image
                        .getWidth()) / 2;
                part.sprite.y += (sprite.image.getHeight() - part.sprite.image
                        .getHeight()) / 2;
                addBalloon(part, stepX);
            }
        // The effect is applied after the score, so a multiplier effect counts only from the next
        // pop.
        if (balloon.hasEffect())
            canvas.dispatchAction(balloon.getEffect());
        // This runs after the parts are added, so the level restarts only once the last kind-4
        // balloon is gone.
        if (balloons.isEmpty())
            canvas.restartGame();
    }

    /** Завершает игру. */
    void gameOver() {
        // Clearing `thread` ends the game loop.
        thread = null;
        canvas.setOverlayImage(GameCanvas.overlayImage);
        new SceneSwitchThread(this).start();
    }

    /** Завершает игру с постоянным сообщением. */
    void endRound(String text) {
        canvas.showStickyMessage(text);
        gameOver();
    }

    void resumeGame() {
        running = true;
    }

    /** Останавливает цикл и убирает шары. */
    void reset() {
        thread = null;
        balloons.removeAllElements();
    }

    /** Начинает новую игру после окончания предыдущей. */
    void initialize() {
        // `reset` comes first, so the old loop stops before the state is cleared.
        reset();
        GameCanvas.score = 0;
        canvas.level = 0;
        canvas.multiplier = 1;
        canvas.resetPowerUps();
        GameCanvas.hasOverlay = false;
        GameCanvas.player.setVisible(true);
        GameCanvas.renderer.addSprite(GameCanvas.player);
        new LevelIntroCanvas(canvas);
    }
}
