/*
 * Holds a fixed set of small 2D points as two parallel byte arrays. Each set is built in one step
 * by the constructor whose arity matches the point count, from one up to fifteen points. Every
 * constructor narrows its int arguments to byte, so values from -128 to 127 are kept as given and
 * anything else wraps modulo 256. The arrays are public and are not checked after construction,
 * but each constructor gives xs and ys the same length, so point k is read from the same index in
 * both.
 */
package app.j2me.projects.jumpingBallons;

class PointArray {

    /**
     * X coordinates; point k lives at index k-1, and every constructor sizes this array to match
     * ys.
     */
    public byte[] xs;
    /**
     * Y coordinates, indexed in step with xs, so point k is (xs[k-1], ys[k-1]).
     */
    public byte[] ys;
    /**
     * Compile-time byte constants numbered 1 to 6, kept separate from the point data held in xs
     * and ys.
     */
    public static final byte BALL_KIND_1 = 1;
    public static final byte BALL_KIND_2 = 2;
    public static final byte BALL_KIND_3 = 3;
    public static final byte BALL_KIND_4 = 4;
    public static final byte BALL_KIND_5 = 5;
    public static final byte BALL_KIND_6 = 6;

    /**
     * Single point: both arrays get length 1. The cast keeps only the low 8 bits, so an x of 200
     * is stored as -56 (200 - 256).
     */
    PointArray(int p1x, int p1y) {
        this.xs = new byte[1];
        this.ys = new byte[1];
        this.xs[0] = (byte) p1x;
        this.ys[0] = (byte) p1y;
    }

    /**
     * Two points, stored as xs = {p1x, p2x} and ys = {p1y, p2y}. All x values are written before
     * the y values, which has no effect on the result.
     */
    PointArray(int p1x, int p1y, int p2x, int p2y) {
        this.xs = new byte[2];
        this.ys = new byte[2];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
    }

    /**
     * Three points. An argument of 128 wraps to -128 and 255 wraps to -1, since narrowing keeps
     * only the low byte.
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y) {
        this.xs = new byte[3];
        this.ys = new byte[3];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
    }

    /**
     * Four points. Index i of each array holds point i+1, so p4x lands in xs[3] and p4y in ys[3].
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y) {
        this.xs = new byte[4];
        this.ys = new byte[4];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
    }

    /**
     * Five points. Negative inputs wrap too: -129 becomes 127, and -200 becomes 56 (-200 + 256).
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y, int p5x, int p5y) {
        this.xs = new byte[5];
        this.ys = new byte[5];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.xs[4] = (byte) p5x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
        this.ys[4] = (byte) p5y;
    }

    /**
     * Six points. The arrays are allocated fresh on each call, so two instances built from the
     * same numbers share no storage.
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y, int p5x, int p5y, int p6x, int p6y) {
        this.xs = new byte[6];
        this.ys = new byte[6];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.xs[4] = (byte) p5x;
        this.xs[5] = (byte) p6x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
        this.ys[4] = (byte) p5y;
        this.ys[5] = (byte) p6y;
    }

    /**
     * Seven points. Inputs 256 and 512 both store as 0 because their low byte is zero, so distinct
     * arguments can end up as equal coordinates.
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y, int p5x, int p5y, int p6x, int p6y, int p7x, int p7y) {
        this.xs = new byte[7];
        this.ys = new byte[7];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.xs[4] = (byte) p5x;
        this.xs[5] = (byte) p6x;
        this.xs[6] = (byte) p7x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
        this.ys[4] = (byte) p5y;
        this.ys[5] = (byte) p6y;
        this.ys[6] = (byte) p7y;
    }

    /**
     * Eight points. Reading xs[i] back gives the signed byte, so an input of 150 reads as -106.
     * Masking with 0xFF turns it back into 150.
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y, int p5x, int p5y, int p6x, int p6y, int p7x, int p7y,
            int p8x, int p8y) {
        this.xs = new byte[8];
        this.ys = new byte[8];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.xs[4] = (byte) p5x;
        this.xs[5] = (byte) p6x;
        this.xs[6] = (byte) p7x;
        this.xs[7] = (byte) p8x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
        this.ys[4] = (byte) p5y;
        this.ys[5] = (byte) p6y;
        this.ys[6] = (byte) p7y;
        this.ys[7] = (byte) p8y;
    }

    /**
     * Nine points. Inputs already within -128..127, such as 0 or -5, round-trip unchanged.
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y, int p5x, int p5y, int p6x, int p6y, int p7x, int p7y,
            int p8x, int p8y, int p9x, int p9y) {
        this.xs = new byte[9];
        this.ys = new byte[9];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.xs[4] = (byte) p5x;
        this.xs[5] = (byte) p6x;
        this.xs[6] = (byte) p7x;
        this.xs[7] = (byte) p8x;
        this.xs[8] = (byte) p9x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
        this.ys[4] = (byte) p5y;
        this.ys[5] = (byte) p6y;
        this.ys[6] = (byte) p7y;
        this.ys[7] = (byte) p8y;
        this.ys[8] = (byte) p9y;
    }

    /**
     * Ten points. p10x and p10y go to index 9, the last slot in each length-10 array.
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y, int p5x, int p5y, int p6x, int p6y, int p7x, int p7y,
            int p8x, int p8y, int p9x, int p9y, int p10x, int p10y) {
        this.xs = new byte[10];
        this.ys = new byte[10];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.xs[4] = (byte) p5x;
        this.xs[5] = (byte) p6x;
        this.xs[6] = (byte) p7x;
        this.xs[7] = (byte) p8x;
        this.xs[8] = (byte) p9x;
        this.xs[9] = (byte) p10x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
        this.ys[4] = (byte) p5y;
        this.ys[5] = (byte) p6y;
        this.ys[6] = (byte) p7y;
        this.ys[7] = (byte) p8y;
        this.ys[8] = (byte) p9y;
        this.ys[9] = (byte) p10y;
    }

    /**
     * Eleven points. An x of 300 is stored as 44 (300 - 256), and 1000 is stored as -24 (1000 - 4
     * * 256).
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y, int p5x, int p5y, int p6x, int p6y, int p7x, int p7y,
            int p8x, int p8y, int p9x, int p9y, int p10x, int p10y,
            int p11x, int p11y) {
        this.xs = new byte[11];
        this.ys = new byte[11];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.xs[4] = (byte) p5x;
        this.xs[5] = (byte) p6x;
        this.xs[6] = (byte) p7x;
        this.xs[7] = (byte) p8x;
        this.xs[8] = (byte) p9x;
        this.xs[9] = (byte) p10x;
        this.xs[10] = (byte) p11x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
        this.ys[4] = (byte) p5y;
        this.ys[5] = (byte) p6y;
        this.ys[6] = (byte) p7y;
        this.ys[7] = (byte) p8y;
        this.ys[8] = (byte) p9y;
        this.ys[9] = (byte) p10y;
        this.ys[10] = (byte) p11y;
    }

    /**
     * Twelve points. The arguments are interleaved x then y in the signature but are split into
     * the two arrays by coordinate.
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y, int p5x, int p5y, int p6x, int p6y, int p7x, int p7y,
            int p8x, int p8y, int p9x, int p9y, int p10x, int p10y,
            int p11x, int p11y, int p12x, int p12y) {
        this.xs = new byte[12];
        this.ys = new byte[12];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.xs[4] = (byte) p5x;
        this.xs[5] = (byte) p6x;
        this.xs[6] = (byte) p7x;
        this.xs[7] = (byte) p8x;
        this.xs[8] = (byte) p9x;
        this.xs[9] = (byte) p10x;
        this.xs[10] = (byte) p11x;
        this.xs[11] = (byte) p12x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
        this.ys[4] = (byte) p5y;
        this.ys[5] = (byte) p6y;
        this.ys[6] = (byte) p7y;
        this.ys[7] = (byte) p8y;
        this.ys[8] = (byte) p9y;
        this.ys[9] = (byte) p10y;
        this.ys[10] = (byte) p11y;
        this.ys[11] = (byte) p12y;
    }

    /**
     * Thirteen points. Out-of-range values raise no exception and simply wrap: 130 becomes -126.
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y, int p5x, int p5y, int p6x, int p6y, int p7x, int p7y,
            int p8x, int p8y, int p9x, int p9y, int p10x, int p10y,
            int p11x, int p11y, int p12x, int p12y, int p13x,
            int p13y) {
        this.xs = new byte[13];
        this.ys = new byte[13];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.xs[4] = (byte) p5x;
        this.xs[5] = (byte) p6x;
        this.xs[6] = (byte) p7x;
        this.xs[7] = (byte) p8x;
        this.xs[8] = (byte) p9x;
        this.xs[9] = (byte) p10x;
        this.xs[10] = (byte) p11x;
        this.xs[11] = (byte) p12x;
        this.xs[12] = (byte) p13x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
        this.ys[4] = (byte) p5y;
        this.ys[5] = (byte) p6y;
        this.ys[6] = (byte) p7y;
        this.ys[7] = (byte) p8y;
        this.ys[8] = (byte) p9y;
        this.ys[9] = (byte) p10y;
        this.ys[10] = (byte) p11y;
        this.ys[11] = (byte) p12y;
        this.ys[12] = (byte) p13y;
    }

    /**
     * Fourteen points, filling indexes 0 through 13 of both arrays.
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y, int p5x, int p5y, int p6x, int p6y, int p7x, int p7y,
            int p8x, int p8y, int p9x, int p9y, int p10x, int p10y,
            int p11x, int p11y, int p12x, int p12y, int p13x, int p13y,
            int p14x, int p14y) {
        this.xs = new byte[14];
        this.ys = new byte[14];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.xs[4] = (byte) p5x;
        this.xs[5] = (byte) p6x;
        this.xs[6] = (byte) p7x;
        this.xs[7] = (byte) p8x;
        this.xs[8] = (byte) p9x;
        this.xs[9] = (byte) p10x;
        this.xs[10] = (byte) p11x;
        this.xs[11] = (byte) p12x;
        this.xs[12] = (byte) p13x;
        this.xs[13] = (byte) p14x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
        this.ys[4] = (byte) p5y;
        this.ys[5] = (byte) p6y;
        this.ys[6] = (byte) p7y;
        this.ys[7] = (byte) p8y;
        this.ys[8] = (byte) p9y;
        this.ys[9] = (byte) p10y;
        this.ys[10] = (byte) p11y;
        this.ys[11] = (byte) p12y;
        this.ys[12] = (byte) p13y;
        this.ys[13] = (byte) p14y;
    }

    /**
     * Fifteen points, the largest count any constructor accepts. Its arrays have length 15 and
     * indexes 0 to 14.
     */
    PointArray(int p1x, int p1y, int p2x, int p2y, int p3x, int p3y, int p4x,
            int p4y, int p5x, int p5y, int p6x, int p6y, int p7x, int p7y,
            int p8x, int p8y, int p9x, int p9y, int p10x, int p10y,
            int p11x, int p11y, int p12x, int p12y, int p13x, int p13y,
            int p14x, int p14y, int p15x, int p15y) {
        this.xs = new byte[15];
        this.ys = new byte[15];
        this.xs[0] = (byte) p1x;
        this.xs[1] = (byte) p2x;
        this.xs[2] = (byte) p3x;
        this.xs[3] = (byte) p4x;
        this.xs[4] = (byte) p5x;
        this.xs[5] = (byte) p6x;
        this.xs[6] = (byte) p7x;
        this.xs[7] = (byte) p8x;
        this.xs[8] = (byte) p9x;
        this.xs[9] = (byte) p10x;
        this.xs[10] = (byte) p11x;
        this.xs[11] = (byte) p12x;
        this.xs[12] = (byte) p13x;
        this.xs[13] = (byte) p14x;
        this.xs[14] = (byte) p15x;
        this.ys[0] = (byte) p1y;
        this.ys[1] = (byte) p2y;
        this.ys[2] = (byte) p3y;
        this.ys[3] = (byte) p4y;
        this.ys[4] = (byte) p5y;
        this.ys[5] = (byte) p6y;
        this.ys[6] = (byte) p7y;
        this.ys[7] = (byte) p8y;
        this.ys[8] = (byte) p9y;
        this.ys[9] = (byte) p10y;
        this.ys[10] = (byte) p11y;
        this.ys[11] = (byte) p12y;
        this.ys[12] = (byte) p13y;
        this.ys[13] = (byte) p14y;
        this.ys[14] = (byte) p15y;
    }
}
