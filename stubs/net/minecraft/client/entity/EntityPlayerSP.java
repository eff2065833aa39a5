// Stand-in for the game's EntityPlayerSP: the local player, by name.
package net.minecraft.client.entity;

public class EntityPlayerSP {
    private final String name;

    public EntityPlayerSP(String name) {
        this.name = name;
    }

    public String func_70005_c_() {
        return name;
    }
}
