// Stand-in for the game's widget base, drawn as its label with its bounds.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected int x, y, w, h;
    private Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int w, int h, Component message) {
        this.x = x; this.y = y; this.w = w; this.h = h; this.message = message;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public int m_5711_() { return w; }
    public int m_93694_() { return h; }
    public void m_93692_(boolean focused) { this.focused = focused; }
    public boolean m_93696_() { return focused; }
    public void m_93666_(Component message) { this.message = message; }

    public void m_5716_(double mx, double my) {}
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }
    public boolean m_5534_(char c, int modifiers) { return false; }

    protected String label() { return message.getString(); }

    /**
     * In this stub, rendering only records the label and bounds as one text row and tracks no
     * hover, unlike the game's widget, which draws itself.
     */
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float delta) {
        gfx.m_280137_(null, "[" + label() + "] @" + x + "," + y + " " + w + "x" + h, x + w / 2, y, -1);
    }
}
