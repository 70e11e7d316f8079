// Stand-in for the game's start: loads the mods named as arguments, then plays input lines.
package net.minecraft.client.main;

import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    public static void main(String[] args) throws Exception {
        for (String mod : args) Class.forName(mod).getConstructor().newInstance();
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterKeyMappingsEvent());
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) System.out.print(handle(in.nextLine()));
    }

    // Handles one line and returns what it prints.
    public static String handle(String line) {
        String[] w = line.trim().split("\\s+");
        Screen screen = Minecraft.m_91087_().f_91080_;
        switch (w[0]) {
            case "show" -> {
                if (screen == null) return "no screen open: in game\n";
                GuiGraphics gfx = new GuiGraphics();
                screen.m_88315_(gfx, 0, 0, 0);
                return String.join("", gfx.rows.values()).replaceAll("§.", "");
            }
            case "press", "release" -> {
                int key = Integer.parseInt(w[1]), action = w[0].equals("press") ? 1 : 0;
                // Releases never reach the screen here, though the game passes them to it too.
                if (screen != null && action == 1) screen.m_7933_(key, 0, 0);
                MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action));
            }
            case "type" -> {
                String text = line.stripLeading().substring(5);
                if (screen != null) for (char c : text.toCharArray()) screen.m_5534_(c, 0);
            }
            case "click" -> {
                int button = Integer.parseInt(w[3]);
                MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, 1));
                if (screen != null) screen.m_6375_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), button);
            }
            case "unclick" -> MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(Integer.parseInt(w[1]), 0));
            case "resize" -> {
                int width = Integer.parseInt(w[1]), height = Integer.parseInt(w[2]);
                if (screen != null) screen.m_6575_(Minecraft.m_91087_(), width, height);
            }
            case "scroll" -> { if (screen != null) screen.m_6050_(0, 0, Double.parseDouble(w[1])); }
            default -> { return "unknown line\n"; }
        }
        return "";
    }
}
