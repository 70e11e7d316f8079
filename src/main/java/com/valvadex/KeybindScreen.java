/*
 * Lists the macro binds in KeybindMod.BINDS and lets the user add, edit, toggle or delete them.
 * One screen has two modes, chosen by modalOpen: the list built by initMain and the editor built
 * by initModal. openModal copies a bind's keys and mouse buttons into capturedKeys and
 * capturedMouse. While capturing is true, the key and mouse handlers append codes to those lists
 * instead of passing events on. saveMacro writes the lists into a new or existing Bind, calls
 * KeybindMod.save, and closeModal rebuilds the list.
 */
package com.valvadex;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class KeybindScreen extends Screen {

    private final Screen parent;

    /**
     * Number of binds skipped from the top of the list; m_6050_ clamps it between 0 and the bind
     * count minus the rows that fit.
     */
    private int scroll = 0;

    // ── Modal state ──
    private boolean modalOpen = false;
    private EditBox modalInput;
    /**
     * Distinct codes in press order; the handlers check contains before adding, so pressing a key
     * twice records it once.
     */
    private final ArrayList<Integer> capturedKeys  = new ArrayList<>();
    private final ArrayList<Integer> capturedMouse = new ArrayList<>();
    private boolean capturing = false;
    /**
     * Null makes saveMacro create a new Bind; otherwise saveMacro overwrites this Bind in place.
     */
    private KeybindMod.Bind editingBind = null;

    private Button triggerButton;

    /**
     * Each row takes CARD_H + CARD_GAP = 30 px; initMain's layout and m_6050_'s scroll limit both
     * rely on this sum.
     */
    private static final int CARD_H = 26;
    private static final int CARD_GAP = 4;

    public KeybindScreen(Screen parent) {
        super(Component.m_237113_("Macro Keybinds"));
        this.parent = parent;
    }

    /**
     * Builds the widgets for whichever mode modalOpen selects, so a rebuild while editing keeps
     * the modal.
     */
    @Override
    protected void m_7856_() {
        if (modalOpen) {
            initModal();
        } else {
            initMain();
        }
    }

    // ── Main screen ─────────────────────────────────────────────────────────────
    private void initMain() {
        // Rows are 308 px wide: label 200, gap 4, toggle 40, gap 4, delete 60. Rows start at y 40
        // and must end above height - 40.
        int cx = this.f_96543_ / 2;
        int btnY = this.f_96544_ - 30;

        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> m_7379_())
                .m_252987_(cx - 154, btnY, 150, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Add Macro"), b -> openModal(null))
                .m_252987_(cx + 4, btnY, 150, 20).m_253136_());

        int listTop = 40;
        int listBottom = this.f_96544_ - 40;
        int rowW = 308;
        int rowX = cx - rowW / 2;

        int y = listTop;
        int idx = 0;
        for (KeybindMod.Bind bind : new ArrayList<>(KeybindMod.BINDS)) {
            // The first scroll entries are skipped; with scroll 2, drawing starts at the third
            // bind.
            if (idx < scroll) { idx++; continue; }
            // With height 240, listBottom is 200: rows at 40, 70, 100, 130 and 160 fit, and 190 +
            // 26 > 200 stops, giving 5 rows.
            if (y + CARD_H > listBottom) break;

            String label = truncate(bind.text, 24);

            this.m_142416_(Button.m_253074_(
                    Component.m_237113_(label + "  §7[" + KeybindMod.formatBind(bind) + "]"),
                    b -> openModal(bind))
                    .m_252987_(rowX, y, 200, 20).m_253136_());

            // Flips enabled, persists at once, then calls m_232761_, the same call m_6050_ makes
            // after changing scroll.
            this.m_142416_(Button.m_253074_(
                    Component.m_237113_(bind.enabled ? "ON" : "OFF"),
                    b -> { bind.enabled = !bind.enabled; KeybindMod.save(); m_232761_(); })
                    .m_252987_(rowX + 204, y, 40, 20).m_253136_());

            // Removes the bind from BINDS and saves with no confirmation step.
            this.m_142416_(Button.m_253074_(
                    Component.m_237113_("X"),
                    b -> { KeybindMod.BINDS.remove(bind); KeybindMod.save(); m_232761_(); })
                    .m_252987_(rowX + 248, y, 60, 20).m_253136_());

            y += CARD_H + CARD_GAP;
            idx++;
        }
    }

    // ── Modal ───────────────────────────────────────────────────────────────────
    private void initModal() {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        // Command EditBox, keeping the old box's text when a resize re-initialises the modal
        int inputY = cy - 30;
        // modalInput is null after closeModal, so a freshly opened modal starts with an empty box.
        modalInput = new EditBox(this.f_96547_, cx - 150, inputY, 300, 20, modalInput, Component.m_237113_(""));
        modalInput.m_94199_(256);
        modalInput.m_257771_(Component.m_237113_("/spawn  or  hello world"));
        // Fills in the bind's text only when the box is empty, so text the user edited survives a
        // rebuild.
        if (editingBind != null && modalInput.m_94155_().isEmpty()) {
            modalInput.m_94144_(editingBind.text);
        }
        this.m_142416_(modalInput);

        // Trigger button
        int triggerY = cy + 25;
        triggerButton = Button.m_253074_(Component.m_237113_(triggerLabel()), b -> startCapture())
                .m_252987_(cx - 100, triggerY, 200, 20).m_253136_();
        this.m_142416_(triggerButton);

        // Save / Cancel
        int btnY = this.f_96544_ - 30;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save Macro"), b -> saveMacro())
                .m_252987_(cx - 154, btnY, 150, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), b -> closeModal())
                .m_252987_(cx + 4, btnY, 150, 20).m_253136_());
    }

    /**
     * Covers four cases: capturing with nothing yet, capturing with codes wrapped in "> … <", idle
     * with nothing bound, and idle showing the captured trigger.
     */
    private String triggerLabel() {
        if (capturing) {
            if (capturedKeys.isEmpty() && capturedMouse.isEmpty()) return "> Press keys... <";
            return "> " + formatCaptured() + " <";
        }
        if (capturedKeys.isEmpty() && capturedMouse.isEmpty()) return "Click to bind";
        return formatCaptured();
    }

    /**
     * Lists keys first and mouse buttons after, joined by " + "; two keys and one button give "key
     * + key + button", with names from KeybindMod.
     */
    private String formatCaptured() {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (int k : capturedKeys) {
            if (!first) sb.append(" + ");
            sb.append(KeybindMod.keyName(k));
            first = false;
        }
        for (int m : capturedMouse) {
            if (!first) sb.append(" + ");
            sb.append(KeybindMod.mouseName(m));
            first = false;
        }
        return sb.toString();
    }

    private void updateTriggerLabel() {
        // triggerButton exists only after initModal has run.
        if (triggerButton != null) triggerButton.m_93666_(Component.m_237113_(triggerLabel()));
    }

    // ── Flow ─────────────────────────────────────────────────────────────────────
    private void startCapture() {
        // Clearing both lists makes a new capture replace the old trigger instead of extending it.
        capturing = true;
        capturedKeys.clear();
        capturedMouse.clear();
        if (modalInput != null) modalInput.m_93692_(false);
        updateTriggerLabel();
    }

    /**
     * Copies the bind's lists rather than sharing them. mouseButtons is null-checked but keys is
     * not.
     */
    private void openModal(KeybindMod.Bind edit) {
        modalOpen = true;
        editingBind = edit;
        capturing = false;
        capturedKeys.clear();
        capturedMouse.clear();
        if (edit != null) {
            capturedKeys.addAll(edit.keys);
            if (edit.mouseButtons != null) capturedMouse.addAll(edit.mouseButtons);
        }
        this.m_169413_();
        initModal();
        if (edit != null && modalInput != null) {
            // Sets the text even if initModal already did; openModal does this every time it is
            // given a bind.
            modalInput.m_94144_(edit.text);
        }
    }

    private void closeModal() {
        // Resets every piece of modal state so the next openModal starts clean.
        modalOpen = false;
        capturing = false;
        capturedKeys.clear();
        capturedMouse.clear();
        editingBind = null;
        modalInput = null;
        this.m_169413_();
        initMain();
    }

    private void saveMacro() {
        String text = modalInput.m_94155_().trim();
        // A blank command or an empty trigger makes Save do nothing, and the modal stays open.
        if (text.isEmpty()) return;
        if (capturedKeys.isEmpty() && capturedMouse.isEmpty()) return;

        if (editingBind != null) {
            editingBind.text = text;
            // Copies are required because closeModal clears capturedKeys and capturedMouse, which
            // would otherwise empty the saved bind's lists.
            editingBind.keys = new ArrayList<>(capturedKeys);
            editingBind.mouseButtons = new ArrayList<>(capturedMouse);
        } else {
            KeybindMod.Bind bind = new KeybindMod.Bind();
            bind.text = text;
            bind.keys = new ArrayList<>(capturedKeys);
            bind.mouseButtons = new ArrayList<>(capturedMouse);
            bind.enabled = true;
            KeybindMod.BINDS.add(bind);
        }
        KeybindMod.save();
        closeModal();
    }

    // ── Input ────────────────────────────────────────────────────────────────────
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While capturing, every key is consumed. Esc and Enter both end capture and keep what was
        // captured, so neither can be part of a trigger.
        if (capturing) {
            if (keyCode == 256) { // ESC
                capturing = false;
                updateTriggerLabel();
                return true;
            }
            if (keyCode == 257) { // Enter
                capturing = false;
                updateTriggerLabel();
                return true;
            }
            if (!capturedKeys.contains(keyCode)) {
                capturedKeys.add(keyCode);
                updateTriggerLabel();
            }
            return true;
        }
        // Outside capture, Esc closes only the modal; on the list, the key goes to super.
        if (modalOpen && keyCode == 256) { closeModal(); return true; }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // While capturing, every click is consumed, so Save, Cancel and the text box react only
        // after Enter or Esc ends the capture.
        if (capturing) {
            // Ignore a left click on the trigger button while nothing has been captured yet
            if (triggerButton != null
                    && mx >= triggerButton.m_252754_() && mx <= triggerButton.m_252754_() + triggerButton.m_5711_()
                    && my >= triggerButton.m_252907_() && my <= triggerButton.m_252907_() + triggerButton.m_93694_()
                    && button == 0 && capturedKeys.isEmpty() && capturedMouse.isEmpty()) {
                // Don't add a click to capture while just clicking the button
                return true;
            }
            if (!capturedMouse.contains(button)) {
                capturedMouse.add(button);
                updateTriggerLabel();
            }
            return true;
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float delta) {
        // The header is drawn only in list mode; super draws the widgets, and renderModal draws
        // afterwards, on top of them.
        this.m_280273_(gfx);
        if (!modalOpen) {
            gfx.m_280137_(this.f_96547_, "§lMacro Keybinds", this.f_96543_ / 2, 14, 0xFFFFFF);
            // One bind reads "1 macro"; zero or several read "0 macros", "3 macros".
            String sub = KeybindMod.BINDS.size() + " macro" + (KeybindMod.BINDS.size() == 1 ? "" : "s");
            gfx.m_280137_(this.f_96547_, "§7" + sub, this.f_96543_ / 2, 26, 0xAAAAAA);

            if (KeybindMod.BINDS.isEmpty()) {
                gfx.m_280137_(this.f_96547_, "§7No macros yet — click \"Add Macro\" below",
                        this.f_96543_ / 2, this.f_96544_ / 2, 0xAAAAAA);
            }
        }
        super.m_88315_(gfx, mouseX, mouseY, delta);
        if (modalOpen) renderModal(gfx);
    }

    private void renderModal(GuiGraphics gfx) {
        // The overlay has alpha 0xC0 and is drawn after super, so it also covers the modal's own
        // widgets. The labels below line up with initModal's input at cy - 30 and trigger at cy +
        // 25.
        gfx.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xC0000000);

        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        gfx.m_280137_(this.f_96547_, "§lCreate Macro", cx, cy - 80, 0xFFFFFF);

        gfx.m_280137_(this.f_96547_, "Command", cx, cy - 50, 0xCCCCCC);
        gfx.m_280137_(this.f_96547_, "§7Use / for commands  •  plain text for chat",
                cx, cy - 5, 0x888888);

        gfx.m_280137_(this.f_96547_, "Trigger", cx, cy + 10, 0xCCCCCC);

        // The status line shows capture instructions, a prompt when no trigger is set, or a ready
        // note.
        if (capturing) {
            gfx.m_280137_(this.f_96547_,
                    "§ePress keys/mouse  §7•  §fEnter§7 to finish  •  §fEsc§7 to cancel",
                    cx, cy + 50, 0xFFFFFF);
        } else if (capturedKeys.isEmpty() && capturedMouse.isEmpty()) {
            gfx.m_280137_(this.f_96547_, "§7Click button above to bind keys", cx, cy + 50, 0x888888);
        } else {
            gfx.m_280137_(this.f_96547_, "§aReady to save", cx, cy + 50, 0xAAFFAA);
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────────────────
    private String truncate(String s, int max) {
        // A 30-character text becomes its first 24 characters plus "…".
        return s.length() > max ? s.substring(0, max) + "…" : s;
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        // Returns false in the modal, so scrolling leaves the modal unchanged.
        if (modalOpen) {
            return false;
        }
        int listTop = 40;
        int listBottom = this.f_96544_ - 40;
        // With height 240, visible = 160 / 30 = 5; with 8 binds, max is 3. The int cast drops a
        // fractional delta, so 0.5 does not scroll.
        int visible = Math.max(1, (listBottom - listTop) / (CARD_H + CARD_GAP));
        int max = Math.max(0, KeybindMod.BINDS.size() - visible);
        scroll = Math.max(0, Math.min(max, scroll - (int) delta));
        this.m_232761_();
        return true;
    }

    @Override
    public void m_7379_() {
        if (modalOpen) { closeModal(); return; }
        if (this.f_96541_ != null) this.f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
