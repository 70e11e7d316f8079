// Stand-in for the loader's key registration event. The stand-in game has no controls screen to list keys in.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;

public class RegisterKeyMappingsEvent {
    public void register(KeyMapping key) {}
}
