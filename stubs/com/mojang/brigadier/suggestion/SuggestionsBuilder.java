// Stand-in for Brigadier, which no registry serves here: gathers completions for the typed rest.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionsBuilder {
    private final String remaining;
    private final List<String> suggestions = new ArrayList<>();

    public SuggestionsBuilder(String remaining) {
        this.remaining = remaining;
    }

    public String getRemaining() {
        return remaining;
    }

    public SuggestionsBuilder suggest(String text) {
        suggestions.add(text);
        return this;
    }

    public List<String> build() {
        return List.copyOf(suggestions);
    }
}
