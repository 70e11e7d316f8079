package com.valvadex;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
            mc.m_91152_(new KeybindScreen(null));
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
        return button >= 0 && button < 3 ? List.of("LMB", "RMB", "MMB").get(button) : "Mouse " + (button + 1);
    }
}
