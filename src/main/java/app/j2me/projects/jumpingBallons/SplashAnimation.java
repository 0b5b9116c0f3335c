/*
 * Blinks the player sprite for twelve frames, then resumes the canvas and lowers its multiplier.
 * It then hands off to a FadeAnimation, which reaches this engine through getEngine.
 */
package app.j2me.projects.jumpingBallons;

class SplashAnimation extends Thread {

    private final BallManager engine;

    SplashAnimation(BallManager engine) {
        this.engine = engine;
    }

    public void run() {
        for (byte frame = 0; frame < 12; frame++) {
            GameCanvas.player.setVisible(!GameCanvas.player.isVisible());
            engine.canvas.repaint();

            try {
                Thread.sleep(180L);
            } catch (InterruptedException e) {
            }
        }

        engine.canvas.resume();
        engine.canvas.decreaseMultiplier();
        new FadeAnimation(this).start();
    }

    /**
     * Static accessor that lets FadeAnimation read the private engine field.
     */
    static BallManager getEngine(SplashAnimation animation) {
        return animation.engine;
    }
}
