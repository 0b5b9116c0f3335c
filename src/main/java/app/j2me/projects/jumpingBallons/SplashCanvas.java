/*
 * Canvas that loads one image at construction, from a resource name decoded at run time, and
 * paints it over a white rectangle.
 */
package app.j2me.projects.jumpingBallons;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SplashCanvas extends Canvas {

    Image image;

    SplashCanvas() {
        try {
            // If loading throws IOException, the exception is dropped and image stays null.
            this.image = Image.createImage(xorDecode(">U,HRbNrT]v"));
        } catch (IOException e) {
        }

    }

    public void paint(Graphics g) {
        g.setColor(255, 255, 255);
        // Clears a fixed 101 by 80 pixel area from the origin, whatever the canvas size, before
        // the image is drawn on top.
        g.fillRect(0, 0, 101, 80);
        g.drawImage(this.image, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    // Decodes a string XOR-ed with a repeating five-value key; the first character is always read.
    private static String xorDecode(String input) {
        char[] chars = input.toCharArray();
        byte key;
        int i = 0;

        do {
            // Period-five key: i = 6 gives 6 % 5 = 1, so the key is 38.
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 36;
                    break;
                default:
                    key = 51;
            }

            chars[i] ^= key;
            ++i;
        } while (i < chars.length);

        return new String(chars);
    }
}
