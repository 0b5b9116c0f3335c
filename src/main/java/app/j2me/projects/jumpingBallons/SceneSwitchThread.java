/*
 * Runs the end-of-round sequence on its own thread. It blinks the player sprite for sixteen
 * frames, stops the renderer, then checks the score against the high-score store. A qualifying
 * score switches the display to a message screen whose text depends on the rank; otherwise the
 * engine is reinitialized for another round.
 */
package app.j2me.projects.jumpingBallons;

import app.j2me.projects.base.ScoreStore;

class SceneSwitchThread extends Thread {

    private final BallManager engine;

    SceneSwitchThread(BallManager engine) {
        this.engine = engine;
    }

    public void run() {
        // Sixteen toggles is an even count, so the sprite ends in the visibility state it started
        // with.
        for (byte frame = 0; frame < 16; frame++) {
            GameCanvas.player.setVisible(!GameCanvas.player.isVisible());
            engine.canvas.repaint();

            try {
                Thread.sleep(180L);
            } catch (InterruptedException e) {
            }
        }

        // Rendering is stopped before the store is created, and gc runs around that allocation to
        // free memory first.
        GameCanvas.renderer.stop();
        Runtime.getRuntime().gc();

        // The store is created lazily and set back to null below, so this method holds it only
        // during the check.
        if (GameCanvas.highScores == null) {
            GameCanvas.highScores = new ScoreStore();
        }

        Runtime.getRuntime().gc();

        if (GameCanvas.highScores.removeDuplicate(GameCanvas.score)) {
            String placeMessage = null;

            // Only ranks 1 to 3 set a text; any other rank leaves placeMessage null when it is
            // passed to MessageScreen.
            switch (GameCanvas.highScores.rankOf(GameCanvas.score)) {
                case 1:
                    placeMessage = xorDecode("f\011Eh\036;\033R-O");
                    break;

                case 2:
                    placeMessage = xorDecode("e\024Uh\036;\033R-O");
                    break;

                case 3:
                    placeMessage = xorDecode("d\010Uh\036;\033R-O");
            }

            GameCanvas.highScores = null;
            MessageScreen messageScreen = new MessageScreen(placeMessage);
            Runtime.getRuntime().gc();
            GameCanvas.display.setCurrent(messageScreen);
        } else {
            // When removeDuplicate returns false, no message is shown and the engine restarts
            // directly.
            engine.initialize();
        }
    }

    // Decodes a string XOR-ed with a repeating five-value key; the first character is always read.
    private static String xorDecode(String input) {
        char[] chars = input.toCharArray();
        byte key;
        int i = 0;

        do {
            // The key cycles with period five: i = 7 gives 7 % 5 = 2, so the key is 49. XOR-ing
            // again with the same key restores the character.
            switch (i % 5) {
                case 0:
                    key = 87;
                    break;

                case 1:
                    key = 122;
                    break;

                case 2:
                    key = 49;
                    break;

                case 3:
                    key = 72;
                    break;

                default:
                    key = 110;
            }

            chars[i] ^= key;
            ++i;
        } while (i < chars.length);

        return new String(chars);
    }

}
