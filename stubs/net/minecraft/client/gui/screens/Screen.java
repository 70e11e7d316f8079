// Stand-in for the game's screen base: widgets, focus, input.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Minecraft f_96541_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    /**
     * Drops the title, which the game's screen keeps.
     */
    protected Screen(Component title) {}

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_232761_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void m_169413_() { widgets.clear(); }

    protected void m_232761_() {
        m_169413_();
        m_7856_();
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes without asking m_7043_, whereas the game closes on Escape only when that
        // returns true.
        if (keyCode == 256) { m_7379_(); return true; }
        return widgets.stream().anyMatch(w -> w.m_93696_() && w.m_7933_(keyCode, scanCode, modifiers));
    }

    public boolean m_5534_(char c, int modifiers) {
        return widgets.stream().anyMatch(w -> w.m_93696_() && w.m_5534_(c, modifiers));
    }

    public boolean m_6375_(double mx, double my, int button) {
        if (button != 0) return false;
        for (AbstractWidget w : widgets) {
            if (mx < w.m_252754_() || mx >= w.m_252754_() + w.m_5711_()
                    || my < w.m_252907_() || my >= w.m_252907_() + w.m_93694_()) continue;
            widgets.forEach(other -> other.m_93692_(other == w));
            // Stops here, since the click may rebuild the widgets.
            w.m_5716_(mx, my);
            return true;
        }
        return false;
    }

    public boolean m_6050_(double mx, double my, double delta) { return false; }

    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float delta) {
        widgets.forEach(w -> w.m_88315_(gfx, mouseX, mouseY, delta));
    }

    public void m_280273_(GuiGraphics gfx) {}

    public void m_7379_() { f_96541_.m_91152_(null); }

    public boolean m_7043_() { return true; }
}
