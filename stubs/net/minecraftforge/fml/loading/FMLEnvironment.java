package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** Stand-in for FML's environment: the side this game runs as, set by the launcher. */
public class FMLEnvironment {
    /**
     * Null until assigned; FML sets it at launch.
     */
    public static Dist dist;
}
