/*
 * Shows the splash screen for two seconds, then builds the GameCanvas and clears the MIDlet's
 * splash reference.
 */
package app.j2me.projects.jumpingBallons;

class StartupThread extends Thread {

    private final MyMIDlet midlet;

    StartupThread(MyMIDlet midlet) {
        this.midlet = midlet;
    }

    public void run() {
        midlet.display.setCurrent(MyMIDlet.getSplashScreen(midlet));

        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
        }

        // The game canvas is built only after the sleep, while the splash is still the current
        // screen.
        midlet.game = new GameCanvas(midlet.display, MyMIDlet.getExitScreen(midlet), MyMIDlet.getNewGameScreen(midlet), midlet);
        MyMIDlet.setSplashScreen(midlet, null);
    }
}
