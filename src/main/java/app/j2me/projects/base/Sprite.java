/*
 * Plain holder for an image plus its position, draw layer and visibility flag; Balloon sets its
 * public fields directly.
 */
package app.j2me.projects.base;

import javax.microedition.lcdui.Image;

public class Sprite {  
  public int layer = 0;
  public int x = 0;
  public int y = 0;

  public Image image;
  public boolean visible = true;

	public Sprite (Image image) 
	{
    this.image = image;
  }

  public void setVisible(boolean visibility) {
    visible = visibility;
  }

  public void setLayer(int layer) {
    this.layer = layer;
  }

  public boolean isVisible() {
    return visible;
  }

}
