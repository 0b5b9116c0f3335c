/*
 * Draws the game screen from a list of sprites and from static state on GameCanvas. Callers add
 * and remove sprites, and stop empties the list. Each paint draws visible sprites by layer, then
 * the score and multiplier if asked, then a centred overlay image, then the current message, so
 * later items cover earlier ones.
 */
package app.j2me.projects.jumpingBallons;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import app.j2me.projects.base.Sprite;

/** Объект, отображающий холст игры. */
class Renderer {
    /** Сообщение, которое сейчас показано на поле. */
    String message;

    /** Спрайты игры: игрок, шары и снаряды. */
    private final Vector sprites = new Vector();

    /**
     * Vector methods lock the vector itself, so adds and removes wait while paint holds that lock.
     */
    void addSprite(Sprite sprite) {
        sprites.addElement(sprite);
    }

    void removeSprite(Sprite sprite) {
        sprites.removeElement(sprite);
    }

    /** Убирает все спрайты. */
    void stop() {
        sprites.removeAllElements();
    }

    /**
     * Отрисовывает спрайты, счет, сообщение и картинку наложения.
     * 
     * @param showScore
     *            выводить ли счет и коэффициент умножения
     */
    void paint(Graphics graphics, boolean showScore, GameCanvas game) {
        // спрайт игрока (слой 1) рисуется поверх остальных
        synchronized (sprites) {
            // Layer 0 is drawn first and layer 1 second; sprites with any other layer value are
            // never drawn.
            for (byte layer = 0; layer < 2; layer++)
                for (int i = 0; i < sprites.size(); i++) {
                    Sprite sprite = (Sprite) sprites.elementAt(i);
                    if (sprite.isVisible() && sprite.layer == layer)
                        graphics.drawImage(sprite.image, sprite.x, sprite.y,
                                Graphics.TOP | Graphics.LEFT);
                }
        }
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_SMALL);
        graphics.setFont(font);
        graphics.setColor(0, 0, 0);
        if (showScore) {
            // Score sits top-left and the multiplier, e.g. x2, top-right, each 1 pixel from the
            // edge.
            graphics.drawString("" + GameCanvas.score, 1, 1, Graphics.TOP
                    | Graphics.LEFT);
            graphics.drawString("x" + game.multiplier,
                    GameCanvas.screenWidth - 1, 1, Graphics.TOP
                            | Graphics.RIGHT);
        }
        if (GameCanvas.hasOverlay)
            graphics.drawImage(GameCanvas.overlayImage,
                    GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
        message = (GameCanvas.messageVisible || GameCanvas.messageSticky) ? GameCanvas.message
                : null;
        // The top is half a font height above mid-screen so the line is centred: screen height 160
        // and font height 14 give y 73.
        if (message != null)
            graphics.drawString(message, GameCanvas.screenWidth / 2,
                    GameCanvas.screenHeight / 2 - font.getHeight() / 2,
                    Graphics.TOP | Graphics.HCENTER);
    }
}
