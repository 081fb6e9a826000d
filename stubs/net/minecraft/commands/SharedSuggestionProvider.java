// Stand-in for Minecraft, which no registry serves here: suggests the candidates that start with what
// was typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.List;

public interface SharedSuggestionProvider {
    static List<String> suggest(Iterable<String> candidates, SuggestionsBuilder builder) {
        for (String candidate : candidates) {
            if (candidate.startsWith(builder.getRemaining())) builder.suggest(candidate);
        }
        return builder.build();
    }
}
