/*
 * Starts the MIDlet through Host and checks that the game canvas is on screen with level 1's three
 * balloons, one of which moves within the wait.
 */
package app.j2me.projects.jumpingBallons;

import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {
    @Test
    public void hostStartsTheMidletIntoLevelOneWithBouncingBalloons() {
        GameCanvas game = Host.start();
        assertSame(game, GameCanvas.display.getCurrent());
        assertEquals(3, GameCanvas.engine.balloons.size());
        Balloon balloon = (Balloon) GameCanvas.engine.balloons.elementAt(0);
        int y = balloon.sprite.y;
        Host.waitFor("a balloon moving", () -> balloon.sprite.y != y);
    }
}
