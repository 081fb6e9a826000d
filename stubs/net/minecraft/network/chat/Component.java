// Stand-in for Minecraft, which no registry serves here: a chat text with its styles.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

public final class Component {
    private final String text;
    private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting... formats) {
        style.addAll(Set.of(formats));
        return this;
    }

    public String getString() {
        return text;
    }

    /**
     * Unlike Minecraft, this prints the text and then its style set.
     */
    @Override
    public String toString() {
        return style.isEmpty() ? text : text + " " + style;
    }
}
