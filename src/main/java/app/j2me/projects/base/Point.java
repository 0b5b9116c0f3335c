/*
 * Stores a mutable integer position in two public short fields; constructors and setters narrow
 * int arguments to short, while copy, copyFrom and the copy constructor duplicate both
 * coordinates.
 */
package app.j2me.projects.base;

public class Point {

  public void translate(int dx, int dy)
  {
    // Compound assignment casts back to short implicitly, so sums past 32767 wrap into negatives.
    x += dx;
    y += dy;
  }

  public Point(int x, int y) {
    // The cast keeps the low 16 bits: 40000 is stored as -25536.
    this.x = (short)x;
    this.y = (short)y;
  }

  public Point() {
    x=0;
    y=0;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public void setLocation(int x, int y) {
    this.x = (short) x;
    this.y = (short) y;
  }

  public Point copy() {
    return new Point(this);
  }

  public Point(Point point) {
    x=point.x;
    y=point.y;
  }

  public void setPosition(int x, int y) {
    this.x=(short) x;
    this.y=(short) y;
  }

  public void copyFrom(Point point) {
    x=point.x;
    y=point.y;
  }

	public String toString () {
		return (xorDecode("")+x+xorDecode("")+y);
	}
	
  public short x,y;

	// XOR with a repeating five-value key
	private static String xorDecode (String encoded) {
	char[] enc = encoded.toCharArray();
	for (int i = 0; i < enc.length; ++i) {
	  int key;
	  switch (i % 5) {
	    case 0: key = 95; break;
	    case 1: key = 24; break;
	    case 2: key = 14; break;
	    case 3: key = 105; break;
	    default: key = 101; break;
	  }
	  enc[i] ^= (char) key;
	}
return new String(enc);
}
}
