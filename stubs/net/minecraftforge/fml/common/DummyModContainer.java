// Stand-in for Forge's DummyModContainer: a loaded mod whose id, name and version the host gives.
package net.minecraftforge.fml.common;

public class DummyModContainer implements ModContainer {
    private final String modId;
    private final String name;
    private final String version;

    public DummyModContainer(String modId, String name, String version) {
        this.modId = modId;
        this.name = name;
        this.version = version;
    }

    @Override public String getModId() { return modId; }
    @Override public String getName() { return name; }
    @Override public String getDisplayVersion() { return version; }
}
