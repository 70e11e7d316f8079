// Stand-in for the game's font: a type only, since nothing is drawn.
package net.minecraft.client.gui;

public class Font {
}
