/*
 * Signed 16.16 fixed-point arithmetic: the upper 16 bits hold the integer part and the lower 16
 * the fraction, so getFixed(1) is 65536. Mul and Div widen to long so intermediate values do not
 * overflow. Sin folds the angle into the first quadrant and then evaluates a polynomial.
 */
package branora.game;

public class PNFixed {

    public static final int PI = 205887;
    public static final int PI_OVER_2 = 102943; 
    public static final int E = 178145;
    public static final int HALF = 65536;

    // sine constants
    private static final int SK1 = 498;
    private static final int SK2 = 10882;
    // cosine constants
    private static final int CK1 = 2328;
    private static final int CK2 = 32551;
    // tangent constants
    private static final int TK1 = 13323;
    private static final int TK2 = 20810;
    // arcsine, arccosine, arctangent constants
    private static final int AS1 = -1228;
    private static final int AS2 = 4866;
    private static final int AS3 = 13901;
    private static final int AS4 = 102939;

    private static int[] log2arr = {26573, 14624, 7719, 3973, 2017, 1016, 510, 256, 128, 64, 32, 16,
        8, 4, 2, 1, 0, 0, 0};
    private static int[] lnscale = {0, 45426, 90852, 136278, 181704, 227130, 272557, 317983, 363409,
        408835, 454261, 499687, 545113, 590539, 635965, 681391, 726817};

    public static int xIntersect;
    public static int yIntersect;

    public static int getInt(int a) {
        // The arithmetic shift rounds toward negative infinity: -32768, minus one half, gives -1.
        return a >> 16;
    }

    public static int getFixed(int a) {
        return a << 16;
    }

    public static int Mul(int a, int b) {
        // Mul(getFixed(3), 32768) gives 196608 * 32768 >> 16 = 98304, which is 1.5.
        return (int) (((long) a * b) >> 16);
    }

    public static int Div(int a, int b) {
        // Equal to (a << 16) / b; a zero b throws ArithmeticException. Div(getFixed(1),
        // getFixed(6)) gives 10922.
        return (int) ((((long) a << 32) / b) >> 16);
    }



    public static int Sin(int theta) {
        int xSin;
        int sign = 1;

        // Expects theta from 0 to 2 * PI. The branches fold it into 0..PI_OVER_2 and record the
        // sign, using sin(PI - x) = sin x, sin(x + PI) = -sin x and sin(2PI - x) = -sin x.
        if (theta > PI_OVER_2 && theta <= PI) {
            theta = PI - theta;
        } else if (theta > PI && theta <= (PI + PI_OVER_2)) {
            theta -= PI;
            sign = -1;
        } else if (theta > (PI + PI_OVER_2)) {
            theta = 2 * PI - theta;
            sign = -1;
        }

        // Use a polynomial to approximate the sine of this angle
        int angle2 = Mul(theta, theta);
        // Horner form of theta * (HALF + angle2 * (SK1 * angle2 - SK2)), with each product
        // rescaled by Mul.
        xSin = Mul(Mul(Mul(SK1, angle2) - SK2, angle2) + HALF, theta);
        xSin = sign * xSin;

        return xSin;
    }
}
