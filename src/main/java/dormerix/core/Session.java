/*
 * Records the wall-clock time in milliseconds when each instance is created.
 */
package dormerix.core;

public final class Session {
    public long startTime = System.currentTimeMillis();
}
