/*
 * Builds a balloon: picks one of four shared images from GameCanvas by kind, places a Sprite at
 * the given x, and registers it with GameCanvas.renderer during construction. Two constructors
 * derive y from kind and screen height and two take y directly; the variants taking infoNumber
 * draw a text label on a copy of the image and store infoNumber as the effect that hasEffect and
 * getEffect report. kind must be 1 to 4, otherwise image stays null.
 */
package app.j2me.projects.jumpingBallons;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import app.j2me.projects.base.Sprite;

class Balloon {
  Sprite sprite;

  /**
   * Set true at the end of every constructor, after the sprite is registered.
   */
  boolean loaded = false;

  private byte yPosition;

  byte kind; // Image kind, 1 to 4

  boolean alive;

  /**
   * 0 means no effect; the label constructors set it to infoNumber.
   */
  byte effect = 0;

  byte stepX; // Side step a tick

  byte speedY; // Vertical speed, grows by gravity

  public Balloon (byte xPosition, byte kind, boolean alive) {
    this.alive = alive;

    Image image = null;
    byte heightOfImage = 0;

    this.kind = kind;
      switch (this.kind) {
	case 1:
	  image = GameCanvas.balloon1Image;
	  // Image heights above 127 wrap when cast to byte.
	  heightOfImage = (byte)image.getHeight();
	  // y = screenHeight - n(n+1)/2 - imageHeight/2 with n = 21*screenHeight/160 in integer
	  // division; kinds 2 to 4 use 19, 17 and 15. For screenHeight 160 and image height 20: n =
	  // 21, n(n+1)/2 = 231, y = 160 - 231 - 10 = -81. The byte cast wraps results outside -128 to
	  // 127.
	  yPosition = (byte)(GameCanvas.screenHeight-21*GameCanvas.screenHeight/160*(21*GameCanvas.screenHeight/160+1)/2- heightOfImage/2);
	  break;
	case 2:
	  image = GameCanvas.balloon2Image;
	  heightOfImage = (byte)image.getHeight();
	  yPosition = (byte)(GameCanvas.screenHeight-19*GameCanvas.screenHeight/160*(19*GameCanvas.screenHeight/160+1)/2- heightOfImage/2);
	  break;
	case 3:
	  image = GameCanvas.balloon3Image;
          heightOfImage = (byte)image.getHeight();
	  yPosition = (byte)(GameCanvas.screenHeight-17*GameCanvas.screenHeight/160*(17*GameCanvas.screenHeight/160+1)/2- heightOfImage/2);
	  break;
	case 4:
	  image = GameCanvas.balloon4Image;
          heightOfImage = (byte)image.getHeight();
	  yPosition = (byte)(GameCanvas.screenHeight-15*GameCanvas.screenHeight/160*(15*GameCanvas.screenHeight/160+1)/2- heightOfImage/2);
	  break;
 	}
    sprite = new Sprite(image);
    sprite.x = xPosition;
    sprite.y = yPosition;

    GameCanvas.renderer.addSprite(sprite);
    loaded = true;
  }
  
  public Balloon(byte xPosition, byte kind, boolean alive, byte infoNumber) {
    this.alive = alive;

    Image image = null;
    byte heightOfImage = 0;

    this.kind = kind;
      switch (this.kind) {
	case 1:
	  image = GameCanvas.balloon1Image;
	  heightOfImage = (byte)image.getHeight();
	  yPosition = (byte)(GameCanvas.screenHeight-21*GameCanvas.screenHeight/160*(21*GameCanvas.screenHeight/160+1)/2- heightOfImage/2);
	  break;
	case 2:
	  image = GameCanvas.balloon2Image;
	  heightOfImage = (byte)image.getHeight();
	  yPosition = (byte)(GameCanvas.screenHeight-19*GameCanvas.screenHeight/160*(19*GameCanvas.screenHeight/160+1)/2- heightOfImage/2);
	  break;
	case 3:
	  image = GameCanvas.balloon3Image;
          heightOfImage = (byte)image.getHeight();
	  yPosition = (byte)(GameCanvas.screenHeight-17*GameCanvas.screenHeight/160*(17*GameCanvas.screenHeight/160+1)/2- heightOfImage/2);
	  break;
	case 4:
	  image = GameCanvas.balloon4Image;
          heightOfImage = (byte)image.getHeight();
	  yPosition = (byte)(GameCanvas.screenHeight-15*GameCanvas.screenHeight/160*(15*GameCanvas.screenHeight/160+1)/2- heightOfImage/2);
	  break;
 	}

    // Draws onto a new mutable image of the same size, so the shared GameCanvas image is left
    // unchanged.
    Image image2= Image.createImage(image.getWidth(), image.getHeight());
    Graphics g=image2.getGraphics();
    g.drawImage(image, 0, 0,Graphics.TOP| Graphics.LEFT);

    String infoString = "";
    // Numbers outside 1 to 6 keep the empty label, but setEffect below still stores them.
    switch (infoNumber) {
    case 1:
      infoString = xorDecode("N\017");
      break;
    case 2:
      infoString = "";
      break;
    case 3:
      infoString = "";
      break;
    case 4:
      infoString = "";
      break;
    case 5:
      infoString = "";
      break;
    case 6:
      infoString = "";
      break;
    }

    Font font=g.getFont();
    g.setColor(255,255,255);
    // Centres the text: x is half the leftover width and the top sits half a font height above the
    // image's middle.
    g.drawString(infoString, (image2.getWidth()-font.stringWidth(infoString))/2, heightOfImage/2- font.getHeight()/2, Graphics.TOP|Graphics.LEFT);

    sprite = new Sprite(image2);
    sprite.x = xPosition;
    sprite.y = yPosition;

    GameCanvas.renderer.addSprite(sprite);
    loaded = true;
    // Any nonzero infoNumber makes hasEffect true, even when its label is empty.
    this.setEffect(infoNumber);
  }

  /**
   * Same as the first constructor except y comes from the caller, so no screen-height formula
   * runs.
   */
  public Balloon(byte xPosition, byte yPosition,byte kind, boolean alive) {
    this.alive = alive;

    Image image = null;
    byte heightOfImage = 0;

    this.kind = kind;
      switch (this.kind) {
	case 1:
	  image = GameCanvas.balloon1Image;
	  heightOfImage = (byte)image.getHeight();
	  break;
	case 2:
	  image = GameCanvas.balloon2Image;
	  heightOfImage = (byte)image.getHeight();
	  break;
	case 3:
	  image = GameCanvas.balloon3Image;
          heightOfImage = (byte)image.getHeight();
	  break;
	case 4:
	  image = GameCanvas.balloon4Image;
          heightOfImage = (byte)image.getHeight();
	  break;
 	}
    sprite = new Sprite(image);
    sprite.x = xPosition;
    

    GameCanvas.renderer.addSprite(sprite);
    loaded = true;
      
      
    sprite.y = yPosition;
  }

  /**
   * Combines the caller-given y of the previous constructor with the label drawing of the second.
   */
  public Balloon(byte xPosition, byte yPosition, byte kind, boolean alive, byte infoNumber) {
    this.alive = alive;

    Image image = null;
    byte heightOfImage = 0;

    this.kind = kind;
      switch (this.kind) {
	case 1:
	  image = GameCanvas.balloon1Image;
	  heightOfImage = (byte)image.getHeight();
	  break;
	case 2:
	  image = GameCanvas.balloon2Image;
	  heightOfImage = (byte)image.getHeight();
	  break;
	case 3:
	  image = GameCanvas.balloon3Image;
          heightOfImage = (byte)image.getHeight();
	  break;
	case 4:
	  image = GameCanvas.balloon4Image;
          heightOfImage = (byte)image.getHeight();
	  break;
 	}

    Image image2 = Image.createImage(image.getWidth(), image.getHeight());
    Graphics g = image2.getGraphics();

							// Copy the base image
    g.drawImage(image, 0, 0, Graphics.TOP| Graphics.LEFT);
							// Text drawn over it

    String infoString = "";

    switch (infoNumber) {
      case 1:
	infoString = xorDecode("N\017");
	break;
      case 2:
	infoString = "";
	break;
      case 3:
	infoString = "";
	break;
      case 4:
	infoString = "";
	break;
      case 5:
	infoString = "";
	break;
      case 6:
	infoString = "";
	break;
    }

    Font font = g.getFont();
    g.setColor(255,255,255);
    g.drawString(infoString, (image2.getWidth()-font.stringWidth(infoString))/2, heightOfImage/2- font.getHeight()/2, Graphics.TOP|Graphics.LEFT);
    sprite = new Sprite(image2);
    sprite.x = xPosition;
    	
    GameCanvas.renderer.addSprite(sprite);
    loaded = true;
   
    sprite.y = yPosition;
    this.setEffect(infoNumber);
  }

  boolean hasEffect() {

    return (this.effect != 0);
  }

  void setEffect(byte effect) {
    this.effect = effect;
  }

  int getEffect()
  {
    return this.effect;
  }

  	// XOR with a repeating five-value key
  	private static String xorDecode (String encoded) {
	// Each character is XORed with the key picked by its index mod 5, so length is unchanged and
	// applying it twice returns the input.
	char[] enc = encoded.toCharArray();
	for (int i = 0; i < enc.length; ++i) {
	  int key;
	  switch (i % 5) {
	    case 0: key = 101; break;
	    case 1: key = 62; break;
	    case 2: key = 17; break;
	    case 3: key = 4; break;
	    default: key = 46; break;
	  }
	  enc[i] ^= (char) key;
	}
return new String(enc);
}
}
