package com.valvadex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

// Plays the stand-in game's lines, clicking widgets where `show` puts them.
class KeybindModTest {
    static final Path FILE = Path.of("config", "keybindmod.json");
    static final Minecraft MC = Minecraft.m_91087_();

    @BeforeAll
    static void start() {
        // Posting the event runs the mod-bus listener added for openKey.
        new KeybindMod();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent());
    }

    @BeforeEach
    void reset() throws Exception {
        // With no file, load only clears BINDS.
        Files.deleteIfExists(FILE);
        KeybindMod.load();
        MC.m_91152_(null);
        MC.m_91403_().sent.clear();
    }

    /**
     * type keeps trailing spaces, so a part reading "type  " types one space.
     */
    static void run(String lines) {
        for (String line : lines.split(";")) Main.handle(line);
    }

    static void shows(String lines, String expected) {
        run(lines);
        String shown = Main.handle("show");
        assertTrue(shown.contains(expected), shown);
    }

    static KeybindMod.Bind bind(String text, List<Integer> mouse, Integer... keys) {
        KeybindMod.Bind b = new KeybindMod.Bind();
        b.text = text;
        b.keys = List.of(keys);
        b.mouseButtons = mouse;
        b.enabled = true;
        KeybindMod.BINDS.add(b);
        return b;
    }

    /**
     * load replaces BINDS with objects read back from the file, so this shows what save wrote.
     */
    static KeybindMod.Bind reloaded(int index) {
        KeybindMod.load();
        return KeybindMod.BINDS.get(index);
    }

    @Test
    void openKeyOpensTheListAndDoneOrEscGoesBack() {
        shows("press 75", "Macro Keybinds");
        shows("click 10 215 0", "no screen open");
        shows("press 75;press 256", "no screen open");
    }

    @Test
    void listShowsCountHintAndRows() {
        shows("press 75", "0 macros\nNo macros yet");
        bind("/give @p minecraft:diamond_sword 1", List.of(2), 341, 74);
        bind("hi", null, 32).enabled = false;
        // Rows are expected 30 apart from y 40, each with ON or OFF at x 210 and X at 254.
        shows("press 256;press 75", "2 macros\n[/give @p minecraft:diamo…  [LCtrl + J + MMB]] @6,40 200x20\n"
                + "[ON] @210,40 40x20\n[X] @254,40 60x20\n[hi  [Space]] @6,70 200x20\n[OFF]");
        KeybindMod.BINDS.remove(1);
        shows("", "1 macro\n");
    }

    @Test
    void addSavesANewEnabledBindAtTheEnd() {
        bind("first", null, 65);
        // Adds /home with trigger LShift (340), J (74) and mouse button 2, then Enter (257) and
        // Done; the stub screen ignores the non-left click, so only the mod's mouse handler sees
        // it.
        run("press 75;click 200 215 0;click 20 95 0;type /home;click 100 150 0;press 340;press 74;click 0 0 2;"
                + "press 257;click 10 215 0");
        KeybindMod.Bind b = reloaded(1);
        assertEquals("/home [340, 74] [2] true", b.text + " " + b.keys + " " + b.mouseButtons + " " + b.enabled);
    }

    @Test
    void blankCommandOrNoTriggerKeepsTheFormAndCancelOrEscDiscards() {
        // One typed space counts as blank, so Enter is expected to keep the form.
        shows("press 75;click 200 215 0;click 20 95 0;type  ;click 100 150 0;press 74;press 257;click 10 215 0",
                "Create Macro");
        shows("click 20 95 0;type x;click 100 150 0;press 257;click 10 215 0", "Create Macro");
        shows("click 100 150 0;press 74;press 257;click 200 215 0", "0 macros");
        shows("click 200 215 0;click 20 95 0;type x;click 100 150 0;press 74;press 257;press 256", "0 macros");
        assertFalse(Files.exists(FILE));
    }

    @Test
    void editOverwritesTheBindInPlace() {
        KeybindMod.Bind old = bind("/spawn", List.of(), 72);
        bind("other", null, 65);
        shows("press 75;click 20 45 0", "[/spawn] @10,90");
        shows("", "[H] @60,145");
        // Three Backspaces (259) turn /spawn into /sp, and typing ar gives /spar.
        run("click 20 95 0;press 259;press 259;press 259;type ar;click 100 150 0;press 74;press 257;click 10 215 0");
        // Editing is expected to change the existing object, not add one.
        assertSame(old, KeybindMod.BINDS.get(0));
        KeybindMod.Bind b = reloaded(0);
        assertEquals("/spar [74] 2", b.text + " " + b.keys + " " + KeybindMod.BINDS.size());
    }

    @Test
    void onOffFlipsAndSaves() {
        bind("a", null, 65);
        // 220,45 falls inside ON at 210,40, sized 40x20.
        shows("press 75;click 220 45 0", "[OFF] @210,40");
        assertFalse(reloaded(0).enabled);
    }

    @Test
    void deleteRemovesAndSaves() {
        bind("a", null, 65);
        bind("b", null, 66);
        shows("press 75;click 260 45 0", "1 macro\n[b  [B]] @6,40");
        KeybindMod.load();
        assertEquals(1, KeybindMod.BINDS.size());
    }

    @Test
    void scrollStopsWithTheEighthMacroOnTop() {
        for (int i = 0; i < 12; i++) bind("m" + i, null, 65);
        // m7 on top and m11 at 160 mean five rows are shown, so scrolling stops at 12 - 5 = 7.
        shows("press 75;scroll -100", "[m7  [A]] @6,40");
        shows("", "[m11  [A]] @6,160");
        shows("scroll 1", "[m6  [A]] @6,40");
    }

    @Test
    void savedFileLoadsAfterARestartEvenWithoutMouseButtons() throws Exception {
        Files.createDirectories(FILE.getParent());
        // Gson leaves the absent mouseButtons null, which formatBind skips.
        Files.writeString(FILE, "[{\"text\":\"/home\",\"keys\":[72],\"enabled\":true}]");
        KeybindMod.load();
        shows("press 75", "[/home  [H]] @6,40");
    }

    @Test
    void keyAndMouseNames() {
        KeybindMod.Bind b = bind("x", List.of(2, 5), 32, 48, 290, 314, 344, 999);
        // 290 and 314 become F1 and F25 by subtracting 289; button 5 shows as Mouse 6.
        assertEquals("Space + 0 + F1 + F25 + RShift + Key 999 + MMB + Mouse 6", KeybindMod.formatBind(b));
    }

    @Test
    void heldTriggerSendsItsCommandOrChat() {
        bind("/spawn", null, 341, 72);
        bind("hello world", List.of(1), 71);
        // The chat bind fires on the click, which adds button 1 while 71 is held.
        run("press 341;press 72;release 72;release 341;press 71;click 5 5 1;unclick 1;release 71");
        assertEquals(List.of("command: spawn", "chat: hello world"), MC.m_91403_().sent);
    }

    @Test
    void disabledPartialOrScreenOpenSendsNothingAndANewPressRunsAgain() {
        bind("/off", null, 341, 72).enabled = false;
        bind("/spawn", null, 341, 72);
        bind("/k", null, 75);
        // 72 alone is partial; 341 then 72 sends spawn, /off being disabled; 74 belongs to no
        // bind; a fresh 72 sends again; 75 opens the screen before onInput runs, so /k and the
        // next 72 send nothing.
        run("press 72;release 72;press 341;press 72;press 74;release 72;press 72;release 72;press 75;press 72;release 72;"
                + "release 341;press 256;release 75");
        assertEquals(List.of("command: spawn", "command: spawn"), MC.m_91403_().sent);
    }
}
