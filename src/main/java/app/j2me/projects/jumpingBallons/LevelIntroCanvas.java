/*
 * Plays a level intro: black blocks wipe across the field in two directions while the level number
 * stays centered. After a pause it shows the game canvas, centers the player, raises game.level
 * and calls showLevelNotice, all on the intro's own thread.
 */
package app.j2me.projects.jumpingBallons;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Заставка перед началом уровня. */
class LevelIntroCanvas extends Canvas implements Runnable {
    /**
     * Current block offsets, advanced by run.
     */
    byte wipeY, wipeX;
    /**
     * Block sizes: a 80-pixel height gives 80/10 = 8, and a 100-pixel width gives 100/5 = 20.
     */
    byte stepY, stepX;
    private final GameCanvas game;

    /**
     * Sets up the steps, makes itself current and starts the animation thread; the rest of the
     * work happens in run.
     */
    LevelIntroCanvas(GameCanvas gc) {
        game = gc;
        stepY = (byte) (GameCanvas.screenHeight / 10);
        stepX = (byte) (GameCanvas.screenWidth / 5);
        GameCanvas.display.setCurrent(this);
        new Thread(this).start();
    }

    /**
     * The screen is not cleared, so each call draws only the current pair of blocks and the label.
     */
    public void paint(Graphics graphics) {
        // стирание сверху и снизу
        graphics.setColor(0, 0, 0);
        // One block moves right along the bottom rows and climbs, the other moves left along the
        // top rows and goes down, mirroring the first.
        graphics.fillRect(wipeX, GameCanvas.screenHeight - stepY - wipeY,
                stepX, stepY);
        graphics.fillRect(GameCanvas.screenWidth - wipeX - stepX, wipeY,
                stepX, stepY);
        graphics.setColor(255, 255, 255);
        Font font = graphics.getFont();
        // Adds 1 because level is raised only after the intro ends: the first intro shows 1 while
        // level is still 0.
        String text = decodeText(".CA5\002B") + (game.level + 1);
        // выравнивание по центру экрана
        graphics.drawString(text, GameCanvas.screenWidth / 2
                - font.stringWidth(text) / 2, GameCanvas.screenHeight / 2
                - font.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws 5 rows (wipeY 0, 8, 16, 24, 32) of 5 columns (wipeX 0, 20, 40, 60, 80), which is 25
     * frames about 15 ms apart, then holds for 1500 ms.
     */
    public void run() {
        // экран закрашивается полосами навстречу друг другу
        wipeY = 0;
        while (wipeY < (GameCanvas.screenHeight / 2)) {
            wipeX = 0;
            while (wipeX < (GameCanvas.screenWidth)) {
                repaint();
                // выполняем паузу
                try {
                    // The yields around the sleep let the paint thread take its turn.
                    Thread.yield();
                    Thread.yield();
                    Thread.yield();
                    Thread.sleep(15);
                    Thread.yield();
                    Thread.yield();
                    Thread.yield();
                } catch (InterruptedException ints) {
                }
                wipeX += stepX;
            }
            wipeY += stepY;
        }
        try {
            Thread.sleep(1500);
        } catch (InterruptedException ints) {
        }
        // Centers the player: with width 20 the new x is 50 - 10 = 40.
        GameCanvas.player.x = (GameCanvas.screenWidth / 2)
                - (GameCanvas.playerWidth / 2);
        GameCanvas.display.setCurrent(game);
        // сообщается о новом уровне
        game.showLevelNotice(++game.level);
    }

    /**
     * Same per-position XOR scheme as in GameCanvas, with its own key.
     */
    private static String decodeText(String message) {
        char[] a = message.toCharArray();
        int b = 0;
        // снимает XOR-маскировку циклическим ключом из пяти символов
        for (int i = 0, j = a.length; i < j; i++)
            switch (b++ % 5) {
            case 0:
                a[i] = (char) (a[i] ^ 'b');
                break;
            case 1:
                a[i] = (char) (a[i] ^ '&');
                break;
            case 2:
                a[i] = (char) (a[i] ^ '7');
                break;
            case 3:
                a[i] = (char) (a[i] ^ 'P');
                break;
            default:
                a[i] = (char) (a[i] ^ 'n');
            }
        return new String(a);
    }

}
