// Stand-in for the game's font: a type only.
package net.minecraft.client.gui;

public class Font {
}
