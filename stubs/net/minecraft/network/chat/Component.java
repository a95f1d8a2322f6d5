// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text, ChatFormatting style) {
    public static Component literal(String text) {
        return new Component(text, null);
    }

    /**
     * Returns a copy; Minecraft mutates in place.
     */
    public Component withStyle(ChatFormatting style) {
        return new Component(text, style);
    }
}
