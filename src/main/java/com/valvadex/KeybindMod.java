package com.valvadex;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.Gson;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(KeybindMod.MODID)
public class KeybindMod {

    public static final String MODID = "keybindmod";

    public static final List<Bind> BINDS = new ArrayList<>();

    // Relative to the working directory, which is the game directory in game.
    private static final Path FILE = Path.of("config", MODID + ".json");
    private static final Gson GSON = new Gson();

    private final KeyMapping openKey = new KeyMapping("Open Macro Keybinds", 75, "Macro Keybinds"); // K
    // Held keys and mouse buttons, kept whether or not a screen is open.
    private final Set<Integer> heldKeys = new HashSet<>(), heldMouse = new HashSet<>();

    public static class Bind {
        public String text;
        public List<Integer> keys; // GLFW key codes
        public List<Integer> mouseButtons; // null when the file lacks it, then treated as empty
        public boolean enabled;
    }

    public KeybindMod() {
        load();
        FMLJavaModLoadingContext.get().getModEventBus()
                .addListener((RegisterKeyMappingsEvent event) -> event.register(openKey));
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onKey(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        if (event.getAction() == 1 && mc.f_91080_ == null && openKey.m_90832_(event.getKey(), event.getScanCode())) {
            // The open screen then keeps this press from running a macro.
            mc.m_91152_(new KeybindScreen(null));
        }
        onInput(heldKeys, event.getKey(), event.getAction());
    }

    @SubscribeEvent
    public void onMouse(InputEvent.MouseButton.Pre event) {
        onInput(heldMouse, event.getButton(), event.getAction());
    }

    // On a press in game, runs each enabled bind that is now fully held and holds the code just pressed.
    private void onInput(Set<Integer> held, int code, int action) {
        if (action == 0) held.remove(code);
        if (action != 1) return;
        held.add(code);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ != null || mc.m_91403_() == null) return;
        for (Bind bind : BINDS) {
            List<Integer> mouse = bind.mouseButtons == null ? List.of() : bind.mouseButtons;
            if (bind.enabled && heldKeys.containsAll(bind.keys) && heldMouse.containsAll(mouse)
                    && (held == heldKeys ? bind.keys : mouse).contains(code)) {
                if (bind.text.startsWith("/")) mc.m_91403_().m_246623_(bind.text.substring(1));
                else mc.m_91403_().m_246175_(bind.text);
            }
        }
    }

    static void load() {
        BINDS.clear();
        if (!Files.exists(FILE)) return;
        try {
            BINDS.addAll(Arrays.asList(GSON.fromJson(Files.readString(FILE), Bind[].class)));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(BINDS));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Keys, then mouse buttons, as the screen's formatCaptured does.
    public static String formatBind(Bind bind) {
        List<String> names = new ArrayList<>();
        for (int k : bind.keys) names.add(keyName(k));
        if (bind.mouseButtons != null) for (int m : bind.mouseButtons) names.add(mouseName(m));
        return String.join(" + ", names);
    }

    public static String keyName(int key) {
        if (key == 32) return "Space";
        // Printable GLFW keys (digits, letters, punctuation) carry their own character code.
        if (key > 32 && key <= 96) return String.valueOf((char) key);
        if (key >= 290 && key <= 314) return "F" + (key - 289);
        return switch (key) {
            case 340 -> "LShift"; case 344 -> "RShift";
            case 341 -> "LCtrl"; case 345 -> "RCtrl";
            case 342 -> "LAlt"; case 346 -> "RAlt";
            default -> "Key " + key;
        };
    }

    public static String mouseName(int button) {
        return button < 3 ? List.of("LMB", "RMB", "MMB").get(button) : "Mouse " + (button + 1);
    }
}
