// Stand-in for the game client, always in a world, with a 320 x 240 window.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private final ClientPacketListener connection = new ClientPacketListener();

    public static Minecraft m_91087_() { return INSTANCE; }

    // null goes back to the game.
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 320, 240);
    }

    public ClientPacketListener m_91403_() { return connection; }
}
