package app.j2me.projects.jumpingBallons;

class StartupThread extends Thread {

    private final MyMIDlet midlet;

    StartupThread(MyMIDlet midlet) {
        this.midlet = midlet;
    }

    public void run() {
        midlet.display.setCurrent(MyMIDlet.getState(midlet));

        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            ;
        }

        midlet.game = new GameCanvas(midlet.display, MyMIDlet.getFirstScreen(midlet), MyMIDlet.getSecondScreen(midlet), midlet);
        MyMIDlet.setState(midlet, null);
    }
}
