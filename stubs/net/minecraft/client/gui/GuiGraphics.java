// Stand-in for the game's drawing context. It is no renderer: drawing records text by its row.
package net.minecraft.client.gui;

import java.util.TreeMap;

public class GuiGraphics {
    public final TreeMap<Integer, String> rows = new TreeMap<>();

    public void m_280137_(Font font, String text, int centreX, int y, int colour) { rows.merge(y, text + "\n", String::concat); }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {}
}
