package dormerix.system;

import dormerix.game.Game;

public final class Platform {
    // Motorola and Siemens handsets use their own soft-key codes; the others use -6 and -7
    public static void init() {
        String name = System.getProperty("microedition.platform");
        name = name != null ? name.toLowerCase() : "";
        if (name.indexOf("motorola") >= 0) {
            Game.softKeyLeft = -21;
            Game.softKeyRight = -22;
        } else if (name.indexOf("siemens") >= 0) {
            Game.softKeyLeft = -1;
            Game.softKeyRight = -4;
        }
    }
}
