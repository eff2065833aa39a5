// Stand-in for the game's SoundHandler: there is no sound here.
package net.minecraft.client.audio;

public class SoundHandler {
}
