/*
 * Opens the menu with the game's Menu command, picks Exit and confirms with the MIDlet's exit
 * command, then expects the MIDlet to drop its game and the engine.
 */
package app.j2me.projects.jumpingBallons;

import static org.junit.Assert.*;

import org.junit.Test;

public class ExitTest {
    @Test
    public void exitInTheExitScreenEndsTheMidlet() {
        GameCanvas game = Host.start();
        game.commandAction(game.menuCommand, game);
        Host.shown(LevelMenu.class);
        MyMIDlet midlet = game.midlet;
        midlet.commandAction(midlet.exitCommand, Host.choose("Exit", MainMenuForm.class));
        assertNull(midlet.game);
        assertNull(GameCanvas.engine);
    }
}
