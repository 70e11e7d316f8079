// Stand-in for the game's key mapping, without rebinding.
package net.minecraft.client;

public class KeyMapping {
    private final int key;

    public KeyMapping(String name, int key, String category) { this.key = key; }

    public boolean m_90832_(int key, int scanCode) { return key == this.key; }
}
