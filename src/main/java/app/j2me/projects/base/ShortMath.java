/*
 * Small integer helpers on short values: power, integer square root, absolute value and truncated
 * distance between two points.
 */
package app.j2me.projects.base;

public final class ShortMath {
  public static short pow(short base, short exponent) {
    short result = 1;

    if (exponent == 0) {
      return result;
    }

    for (short i = 0; i < exponent; i++) {
      // Multiplication wraps on short overflow; a negative exponent skips the loop and yields 1.
      result *= base;
    }
    
    return result;
  }

  public static short sqrt(short value) {
    short i;
    final int maxPowered = 46341;

    for (i = 0; i <= maxPowered; i++) {
      if (pow(i, (short)2) == value) {
        return i;
      }

      // Stops at the first i whose successor squared exceeds value, giving the floor root: for 10,
      // i is 3 since 16 > 10.
      if (value >= (i + 1) * (i + 1)) {
        continue;
      }
      else {
        return i;
      }
    }
  
    return i;
  } 

  public static short abs(short value) {
    if (value < 0) {
      return (short)(value * -1);
    } 
    else {
      return value;
    }
  }

  public static short distance(Point A, Point B) {
    return (short) Math.sqrt(
		(double) (A.x - B.x) * (A.x - B.x) + 
		(double) (A.y - B.y) * (A.y - B.y)
    );
  }
}
