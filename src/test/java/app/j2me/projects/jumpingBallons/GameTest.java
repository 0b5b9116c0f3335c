/*
 * Tests gameplay on a single game that Host starts for the whole class: player moves, shots
 * splitting balloons, effect balloons, the shield and multiplier on a hit, the short math behind
 * the hit test, and winning both levels. The game and engine are shared, so each test leaves its
 * state to the next. The setup before each test undoes some of it. It pauses the engine loop,
 * clears power-ups and the multiplier, moves every balloon to the left wall with no sideways step,
 * and puts the player at x 60. Tests then press keys, place or pop balloons directly, and wait on
 * the running game.
 */
package app.j2me.projects.jumpingBallons;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import app.j2me.projects.base.Point;
import app.j2me.projects.base.ShortMath;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
    static GameCanvas game;
    static BallManager engine;

    @BeforeClass
    public static void startGame() {
        game = Host.start();
        engine = GameCanvas.engine;
    }

    /** Balloons hold still at the left wall, effects are off, the player stands right of the centre. */
    @Before
    public void holdStill() {
        // pauseThread only sets the flag that makes run() skip its ticks, so balloons neither move
        // nor meet shots or the player until a test calls resumeThread.
        engine.pauseThread();
        game.resetPowerUps();
        game.multiplier = 1;
        for (int i = 0; i < engine.balloons.size(); i++) {
            Balloon balloon = (Balloon) engine.balloons.elementAt(i);
            balloon.sprite.x = 0;
            balloon.stepX = 0;
        }
        GameCanvas.player.x = 60;
    }

    static String shownMessage() {
        // Paints the whole game onto an off-screen image of screen size, then reads the message
        // the renderer holds after that paint.
        game.paint(Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight).getGraphics());
        return GameCanvas.renderer.message;
    }

    @Test
    public void leftAndRightMoveThePlayerByItsStepButNeverOffTheField() {
        // From 48 one LEFT gives 43, a step of 5; twelve more would reach 43 - 60 = -17, so the
        // assertion after them checks the clamp at 0.
        GameCanvas.player.x = 48;
        Host.press(Canvas.LEFT);
        assertEquals(43, GameCanvas.player.x);
        for (int i = 0; i < 12; i++)
            Host.press(Canvas.LEFT);
        assertEquals(0, GameCanvas.player.x);
        // Twenty-five steps of 5 cover 125 pixels from 0, and x must stop at the right edge less
        // the player's width.
        for (int i = 0; i < 25; i++)
            Host.press(Canvas.RIGHT);
        assertEquals(GameCanvas.screenWidth - GameCanvas.playerWidth, GameCanvas.player.x);
    }

    @Test
    public void aShotPopsTheBalloonItMeetsIntoTwoOfTheNextKindGoingOppositeWays() {
        // With running false, tick still moves balloons and tests shots, but skips the player
        // check, so the balloon cannot end the round.
        engine.running = false;
        Balloon target = Host.balloonAt(64, 20, 2);
        // The snapshot of the list tells the parts that pop adds from the balloons that were there
        // before.
        Vector before = (Vector) engine.balloons.clone();
        Host.press(Canvas.FIRE);
        Projectile shot = GameCanvas.shots[0];
        // A second FIRE while the first shot flies must leave shots[0] as it was.
        Host.press(Canvas.FIRE);
        assertSame("one shot at a time", shot, GameCanvas.shots[0]);
        short score = GameCanvas.score;
        engine.resumeThread();
        Host.waitFor("the balloon popped", () -> !target.alive);
        assertTrue(shot.stopped);
        // pop adds kind times multiplier: 2 × 1 = 2.
        assertEquals(score + 2, GameCanvas.score);
        int steps = 0;
        for (int i = 0; i < engine.balloons.size(); i++) {
            Balloon part = (Balloon) engine.balloons.elementAt(i);
            if (!before.contains(part)) {
                assertEquals(3, part.kind);
                // A part going left adds 2 + (-1) = 1 and one going right 2 + 1 = 3, so the pair
                // sums to 4.
                steps += 2 + part.stepX;
            }
        }
        assertEquals("a part going left and one going right", 4, steps);
    }

    static void popEffectBalloon(int effect) {
        Balloon balloon = new Balloon((byte) 10, (byte) 4, true, (byte) effect);
        // The balloon must be in the engine's list so that pop removes it as any other; the
        // balloons already on the field keep the list non-empty, so pop does not restart the game.
        engine.addBalloon(balloon, 1);
        engine.pop(balloon);
    }

    @Test
    public void poppingAnEffectBalloonSwitchesItsEffectOnAndShowsItsMessage() {
        int count = engine.balloons.size();
        short score = GameCanvas.score;
        popEffectBalloon(5);
        assertEquals(2, game.multiplier);
        popEffectBalloon(1);
        assertTrue(game.singleShot);
        assertEquals("Extra shot", shownMessage());
        Host.press(Canvas.FIRE);
        Host.press(Canvas.FIRE);
        assertFalse("two shots fly at once", GameCanvas.shots[0].stopped || GameCanvas.shots[1].stopped);
        popEffectBalloon(2);
        assertTrue(game.doubleShot);
        assertEquals("Double shot", shownMessage());
        popEffectBalloon(6);
        assertTrue(GameCanvas.rapidFire);
        assertEquals("Rapid fire", shownMessage());
        popEffectBalloon(4);
        assertTrue(game.alternateSprite);
        assertSame(GameCanvas.alternatePlayerImage, GameCanvas.player.image);
        assertEquals("Shield", shownMessage());
        assertEquals("kind 4 just vanishes", count, engine.balloons.size());
        // pop adds the score before it dispatches the effect, so the multiplier-2 balloon still
        // counts 4 at multiplier 1, and the four pops after it count 8 each: 4 + 32.
        assertEquals("4 points, then 8 with the multiplier", score + 4 + 4 * 8, GameCanvas.score);
    }

    @Test
    public void aBalloonTouchingThePlayerCostsTheShieldElseAMultiplierAndABlink() {
        // Action 4 turns the shield on directly, as popping an effect-4 balloon does.
        game.dispatchAction(4);
        assertEquals("Shield", shownMessage());
        // Centred at (64, 68) over the player at x 60, so the first tick after resuming finds it
        // touching; hitPlayer then drops the shield and pops the balloon.
        Balloon first = Host.balloonAt(64, 68, 4);
        engine.resumeThread();
        Host.waitFor("the shield taken", () -> !first.alive);
        assertFalse(game.alternateSprite);
        assertSame(GameCanvas.playerImage, GameCanvas.player.image);
        assertNull("the shield's message is gone", shownMessage());
        assertEquals(1, game.multiplier);

        // With no shield and multiplier 2, hitPlayer takes its middle branch: running false, the
        // canvas paused and the splash animation started.
        game.multiplier = 2;
        Balloon second = Host.balloonAt(64, 68, 4);
        Host.waitFor("the hit", () -> !engine.running);
        assertTrue(game.paused);
        // Popping the second balloon takes it out of the list, so later ticks no longer test it
        // against the player.
        engine.pop(second);
        Host.waitFor("the blink over", () -> !game.paused);
        assertEquals(1, game.multiplier);
        Host.waitFor("the fade over", () -> engine.running);
    }

    /** The hit test's distance, and its square root, past the squares that fit in a short. */
    @Test(timeout = 10000)
    public void distanceAndSquareRootHoldPastTheShortSquares() {
        // 200 squared is 40000, beyond a short's 32767.
        assertEquals(200, ShortMath.distance(new Point(0, 0), new Point(200, 0)));
        assertEquals(0, ShortMath.distance(new Point(5, 5), new Point(5, 5)));
        assertEquals(0, ShortMath.sqrt((short) 0));
        // 181² = 32761 fits under 32767, while 182² = 33124 does not, so 181 is the root.
        assertEquals(181, ShortMath.sqrt((short) 32767));
    }

    /** Pops every balloon, the parts too; returns the effects of the level's own balloons. */
    static String popAll() {
        // Effects are read before any pop, since pop removes balloons and adds parts; so only
        // balloons on the field at the start are counted.
        String effects = "";
        for (int i = 0; i < engine.balloons.size(); i++) {
            Balloon balloon = (Balloon) engine.balloons.elementAt(i);
            if (balloon.hasEffect())
                effects += balloon.getEffect();
        }
        // Each pop can add two parts, so the loop runs until parts of the last kind pop without
        // splitting; the pop that empties the list calls restartGame.
        while (!engine.balloons.isEmpty())
            engine.pop((Balloon) engine.balloons.firstElement());
        return effects;
    }

    static String sorted(String text) {
        char[] chars = text.toCharArray();
        java.util.Arrays.sort(chars);
        return new String(chars);
    }

    @Test
    public void clearingBothLevelsWinsThenThePlayerBlinksIntoTheHighScoreStep() {
        engine.running = false;
        String effects = popAll();
        Host.shown(LevelIntroCanvas.class);
        Host.waitForLevel(2);
        engine.running = false;
        effects += popAll();
        // LevelSetup gives level 1 effects 5, 1, 4 and level 2 effects 2, 6, 0, where 0 means
        // none; sorted, that is 12456.
        assertEquals("level 1 and 2 bring each effect once", "12456", sorted(effects));
        assertTrue(GameCanvas.messageSticky);
        assertEquals("You win!", shownMessage());
        assertTrue(GameCanvas.hasOverlay);
        MessageScreen entry = (MessageScreen) Host.shown(MessageScreen.class);
        entry.commandAction(entry.okCommand, entry);
        // After the name entry a new game starts at level 1, and initialize has set the score back
        // to 0.
        Host.waitForLevel(1);
        assertEquals(0, GameCanvas.score);
    }
}
