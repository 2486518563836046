/*
 * Shared soft-key images, plain and selected, set and cleared by Settings; any of them may be
 * null.
 */
package dormerix.system;

import dormerix.graphics.Image;

public final class SoftKeyIcons {
    public static Image ok;
    public static Image okSelected;
    public static Image cancel;
    public static Image cancelSelected;
    public static Image back;
    public static Image backSelected;
}
