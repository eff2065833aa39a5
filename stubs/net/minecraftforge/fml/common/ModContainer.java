// Stand-in for Forge's ModContainer: one loaded mod as Loader lists it.
package net.minecraftforge.fml.common;

public interface ModContainer {
    String getModId();
    String getName();
    String getDisplayVersion();
}
