/*
 * Toggles the static player sprite's visibility fourteen times, repainting the engine's canvas 180
 * ms apart, then sets that engine's running flag.
 */
package app.j2me.projects.jumpingBallons;

class FadeAnimation extends Thread {

    private final SplashAnimation owner;

    FadeAnimation(SplashAnimation owner) {
        this.owner = owner;
    }

    public void run() {
        // Fourteen toggles is an even count, so the sprite ends with the visibility it had on
        // entry.
        for (byte frame = 0; frame < 14; frame++) {
            GameCanvas.player.setVisible(!GameCanvas.player.isVisible());
            SplashAnimation.getEngine(owner).canvas.repaint();

            try {
                Thread.sleep(180L);
            } catch (InterruptedException e) {
            }
        }

        SplashAnimation.getEngine(owner).running = true;
    }
}
