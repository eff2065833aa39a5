// Stand-in for Forge's FMLPostInitializationEvent: the postInit phase.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
