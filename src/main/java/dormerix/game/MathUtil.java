/*
 * Masks off the sign bit so randomInt returns 0 to n-1.
 */
package dormerix.game;

import java.util.Random;

public final class MathUtil {
    private static Random random = new Random();

    public static int randomInt(int n) {
        return (random.nextInt() & 0x7fffffff) % n;
    }
}
