// Stand-in for the loader's key registration; the stand-in game has no controls screen.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;

public class RegisterKeyMappingsEvent {
    public void register(KeyMapping key) {}
}
