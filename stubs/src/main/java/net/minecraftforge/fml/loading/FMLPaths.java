// Stand-in for Forge 47: the game folder (run/, or the folder that the system property forge.gameDir names) and its config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR, CONFIGDIR;

    public Path get() {
        // Read on each call; Forge fixes these paths at startup.
        Path game = Path.of(System.getProperty("forge.gameDir", "run")).toAbsolutePath();
        return this == GAMEDIR ? game : game.resolve("config");
    }
}
