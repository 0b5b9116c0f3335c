/*
 * Loses games on purpose at chosen scores and checks the high-score step that follows. A score
 * above the lowest gets a placing title and a name entry, and is then listed from the menu in rank
 * order. A score that only ties the lowest skips the entry and goes straight into a new game at
 * level 1.
 */
package app.j2me.projects.jumpingBallons;

import static org.junit.Assert.*;

import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;

public class HighScoreTest {
    @BeforeClass
    public static void startGame() {
        Host.start();
    }

    /** Ends the running game with the given score: a balloon lands on the player with multiplier 1. */
    static void loseWithScore(int score) {
        GameCanvas game = Host.game();
        game.resetPowerUps();
        game.multiplier = 1;
        GameCanvas.score = (short) score;
        GameCanvas.player.x = 60;
        // With no shield and multiplier 1, a kind-4 balloon over the player at x 60 sends
        // hitPlayer to dispatchAction(3); the test then waits for the overlay that marks game
        // over.
        Host.balloonAt(64, 68, 4);
        Host.waitFor("game over", () -> GameCanvas.hasOverlay);
    }

    static void enterName(String name) {
        MessageScreen entry = (MessageScreen) Host.shown(MessageScreen.class);
        entry.setString(name);
        entry.commandAction(entry.okCommand, entry);
        Host.waitForLevel(1);
    }

    @Test
    public void scoresAboveTheLowestTakeANameAndAreListedTopFirst() {
        loseWithScore(25);
        assertEquals("1st place!", Host.shown(MessageScreen.class).getTitle());
        enterName("Ann");
        loseWithScore(10);
        assertEquals("2nd place!", Host.shown(MessageScreen.class).getTitle());
        enterName("Bob");
        GameCanvas game = Host.game();
        game.commandAction(game.menuCommand, game);
        Host.shown(LevelMenu.class);
        ScoresForm scores = (ScoresForm) Host.choose("High scores", ScoresForm.class);
        // The third row is still a starting entry of score 0; the form holds the rows at even
        // indexes, hence 2 * i.
        String[] expected = { "Ann: 25", "Bob: 10", "---: 0" };
        for (int i = 0; i < 3; i++)
            assertEquals(expected[i], ((StringItem) scores.get(2 * i)).getText());
        scores.commandAction(scores.backCommand, scores);
        Host.shown(LevelMenu.class);
        Host.choose("Continue", GameCanvas.class);
    }

    @Test
    public void aScoreThatTiesTheLowestTakesNoNameAndANewGameStarts() {
        // Zero ties the lowest stored score of 0, so no name is asked and the level intro shows
        // next.
        loseWithScore(0);
        Host.shown(LevelIntroCanvas.class);
        Host.waitForLevel(1);
        assertEquals(0, GameCanvas.score);
        assertEquals(3, GameCanvas.engine.balloons.size());
    }
}
