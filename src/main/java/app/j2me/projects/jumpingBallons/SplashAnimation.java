package app.j2me.projects.jumpingBallons;

import javax.microedition.lcdui.Canvas;

class SplashAnimation extends Thread {

    private final BallManager game;

    SplashAnimation(BallManager game) {
        this.game = game;
    }

    public void run() {
        byte frame;

        for (frame = 0; frame < 12; frame++) {
            GameCanvas.player.setVisible(!GameCanvas.player.isVisible());
            ((Canvas) game.canvas).repaint();

            try {
                Thread.sleep(180L);
            } catch (InterruptedException e) {
                ;
            }
        }

        game.canvas.resume();
        game.canvas.decreaseMultiplier();
        (new FadeAnimation(this)).start();
    }

    static BallManager getGame(SplashAnimation animation) {
        return animation.game;
    }
}
