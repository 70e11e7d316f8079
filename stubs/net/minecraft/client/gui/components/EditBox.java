// Stand-in for the game's text box: typing and Backspace only.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Component hint;

    // old, when given, hands its text on to the new box.
    public EditBox(Font font, int x, int y, int w, int h, EditBox old, Component message) {
        super(x, y, w, h, message);
        if (old != null) value = old.value;
    }

    public void m_94199_(int maxLength) { this.maxLength = maxLength; }
    public void m_257771_(Component hint) { this.hint = hint; }
    public String m_94155_() { return value; }
    /**
     * Keeps a value longer than maxLength, which the game's box cuts to maxLength.
     */
    public void m_94144_(String value) { this.value = value; }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (value.length() >= maxLength) return false;
        value += c;
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 259 || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    protected String label() { return value.isEmpty() ? hint.getString() : value; }
}
