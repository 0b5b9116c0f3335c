package app.j2me.projects.jumpingBallons;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.app.Headless;

/** Starts the MIDlet in MicroEmulator's headless host, once per test JVM, and waits on the game. */
final class Host {
    static MyMIDlet midlet;

    /** Starts the MIDlet and returns its game once level 1 is under way. */
    static GameCanvas start() {
        // The system class loader lets the tests see the same static fields as the MIDlet. The
        // scores go to an in-memory RMS.
        Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", MyMIDlet.class.getName() });
        waitFor("the game canvas", () -> GameCanvas.engine != null);
        midlet = GameCanvas.engine.canvas.midlet;
        return waitForLevel(1);
    }

    /** Waits until the level notice of the given level is over and the game runs. */
    static GameCanvas waitForLevel(int level) {
        // Each level first shows its notice with the game paused. The wait is for that pause, then
        // for the game to run.
        waitFor("level " + level + " notice", () -> game() != null && game().level == level && game().paused);
        waitFor("level " + level + " running", () -> !game().paused);
        return game();
    }

    static GameCanvas game() {
        return midlet.game;
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // Every wait gives up after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the host shows a screen of the given class, and returns it. */
    static Displayable shown(Class<?> screen) {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(GameCanvas.display.getCurrent()));
        return GameCanvas.display.getCurrent();
    }

    /** Chooses a menu item as the host does for an implicit list, and returns the screen it shows. */
    static Displayable choose(String item, Class<?> screen) {
        List menu = game().menuList;
        for (int i = 0; i < menu.size(); i++)
            if (menu.getString(i).equals(item))
                menu.setSelectedIndex(i, true);
        game().commandAction(List.SELECT_COMMAND, menu);
        return shown(screen);
    }

    /** Adds a balloon of the given kind to the game, held still with its centre at (x, y). */
    static Balloon balloonAt(int x, int y, int kind) {
        // The balloon starts with step 0, but a balloon at the left wall still turns right on the
        // first tick.
        Balloon balloon = new Balloon((byte) 0, (byte) 0, (byte) kind, true);
        balloon.sprite.x = x - balloon.sprite.image.getWidth() / 2;
        balloon.sprite.y = y - balloon.sprite.image.getHeight() / 2;
        GameCanvas.engine.addBalloon(balloon, 0);
        return balloon;
    }

    /** Presses the key of a game action on the game canvas. */
    static void press(int gameAction) {
        // The key code comes from the canvas, so the press matches whatever key the host maps to
        // that action.
        game().keyPressed(game().getKeyCode(gameAction));
    }
}
