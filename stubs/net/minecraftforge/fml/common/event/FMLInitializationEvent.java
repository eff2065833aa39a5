// Stand-in for Forge's FMLInitializationEvent: the init phase.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
