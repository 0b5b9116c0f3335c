/*
 * Tests the menu that the game's Menu command opens: it pauses the game and lists six items.
 * Continue returns to the moving game, High scores shows the three rows, New game asks before
 * restarting at level 1, and Exit asks before leaving. Help and About show their texts. Each
 * choice is made through Host.choose, and each Back or cancelling command must show the menu
 * again.
 */
package app.j2me.projects.jumpingBallons;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    static GameCanvas game;

    @BeforeClass
    public static void startGame() {
        game = Host.start();
    }

    /** Opens the menu with the game's Menu command. */
    @Before
    public void openMenu() {
        // The game is fetched again before each test, since the New game test replaces the canvas
        // with a new one.
        game = Host.game();
        game.commandAction(game.menuCommand, game);
        Host.shown(LevelMenu.class);
    }

    static String text(Form form) {
        return ((StringItem) form.get(0)).getText();
    }

    @Test
    public void theMenuCommandPausesTheGameAndListsTheSixItems() {
        assertTrue(game.paused);
        String[] items = { "Continue", "High scores", "New game", "Exit", "Help", "About" };
        assertEquals(items.length, game.menuList.size());
        for (int i = 0; i < items.length; i++)
            assertEquals(items[i], game.menuList.getString(i));
    }

    @Test
    public void continueGoesBackToTheGameWhereItPaused() {
        Balloon balloon = (Balloon) GameCanvas.engine.balloons.elementAt(0);
        int y = balloon.sprite.y;
        Host.choose("Continue", GameCanvas.class);
        assertFalse(game.paused);
        // A change in the balloon's height shows that the engine loop ticks again after Continue.
        Host.waitFor("balloons moving again", () -> balloon.sprite.y != y);
    }

    @Test
    public void highScoresListsTheTopThreeAndBackReturnsToTheMenu() {
        ScoresForm scores = (ScoresForm) Host.choose("High scores", ScoresForm.class);
        assertEquals("High scores", scores.getTitle());
        for (int i = 0; i < 3; i++)
            assertEquals("---: 0", ((StringItem) scores.get(2 * i)).getText());
        scores.commandAction(scores.backCommand, scores);
        Host.shown(LevelMenu.class);
    }

    @Test
    public void newGameAsksAndRestartBeginsAgainAtLevelOne() {
        Form options = (Form) Host.choose("New game", OptionsForm.class);
        assertEquals("Start again from level 1?", text(options));
        // The MIDlet's Menu command on the question form goes back to the menu without restarting.
        game.midlet.commandAction(game.midlet.menuCommand, options);
        Host.shown(LevelMenu.class);
        // A non-zero score shows whether the restart really reset it.
        GameCanvas.score = 7;
        Host.choose("New game", OptionsForm.class);
        game.midlet.commandAction(game.midlet.restartCommand, options);
        Host.shown(LevelIntroCanvas.class);
        GameCanvas restarted = Host.waitForLevel(1);
        assertNotSame(game, restarted);
        assertEquals(0, GameCanvas.score);
        // LevelSetup puts three balloons on the field for level 1.
        assertEquals(3, GameCanvas.engine.balloons.size());
    }

    @Test
    public void exitAsksAndBackReturnsToTheMenu() {
        Form exit = (Form) Host.choose("Exit", MainMenuForm.class);
        assertEquals("Leave the game?", text(exit));
        // The resume command on the exit question returns to the menu and keeps the MIDlet
        // running.
        game.midlet.commandAction(game.midlet.resumeCommand, exit);
        Host.shown(LevelMenu.class);
    }

    @Test
    public void helpAndAboutShowTheirTextsAndBackReturnsToTheMenu() {
        InfoForm help = (InfoForm) Host.choose("Help", HelpForm.class);
        assertEquals("Help", help.getTitle());
        assertTrue(text(help).startsWith("Left/Right"));
        help.commandAction(help.backCommand, help);
        Host.shown(LevelMenu.class);
        InfoForm about = (InfoForm) Host.choose("About", InfoForm.class);
        assertEquals("Jumping Balloons 1.0", text(about));
        about.commandAction(about.backCommand, about);
        Host.shown(LevelMenu.class);
    }
}
