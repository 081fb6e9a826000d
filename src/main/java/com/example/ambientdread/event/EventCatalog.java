package com.example.ambientdread.event;

import java.util.List;

/**
 * Catalog of the dread event vocabulary, used for command listing, suggestions
 * and trigger validation.
 */
public final class EventCatalog {

    public enum Side { CLIENT, SERVER }

    /**
     * @param id        stable identifier of the event
     * @param side      which side generates the event
     * @param tier      minimum tier name (informational)
     * @param intensity whether the event scales with intensity strength
     */
    public record Entry(String id, Side side, String tier, boolean intensity) {
    }

    /**
     * Ids must be unique, since lookups take the first match. SERVER ids must equal a ServerEvent
     * id(), or triggering reports no target. The tier is a display string and is never parsed.
     */
    public static final List<Entry> ALL = List.of(
            // Client ambient audio
            new Entry("footstep_stone", Side.CLIENT, "Uneasy", true),
            new Entry("footstep_gravel", Side.CLIENT, "Uneasy", true),
            new Entry("cave_wrong", Side.CLIENT, "Uneasy", true),
            new Entry("wood_creak", Side.CLIENT, "Uneasy", true),
            new Entry("slow_breath", Side.CLIENT, "Afraid", true),
            new Entry("whisper_drone", Side.CLIENT, "Afraid", true),
            new Entry("far_door", Side.CLIENT, "Afraid", true),
            new Entry("footstep_deepslate", Side.CLIENT, "Afraid", true),
            new Entry("low_drone", Side.CLIENT, "Afraid", true),
            new Entry("heartbeat", Side.CLIENT, "Dread", true),
            new Entry("stare", Side.CLIENT, "Dread", true),
            new Entry("curse", Side.CLIENT, "Dread", true),
            new Entry("distant_growl", Side.CLIENT, "Dread", true),
            new Entry("shriek", Side.CLIENT, "Dread", true),
            // Client advanced (visual + audio)
            new Entry("phantom_tick", Side.CLIENT, "Uneasy", true),
            new Entry("phantom_lever", Side.CLIENT, "Uneasy", true),
            new Entry("torch_sputter", Side.CLIENT, "Uneasy", true),
            new Entry("flame_flicker", Side.CLIENT, "Afraid", true),
            new Entry("cold_spot", Side.CLIENT, "Afraid", true),
            // Further client events
            new Entry("flicker", Side.CLIENT, "Uneasy", true),
            new Entry("whisper", Side.CLIENT, "Afraid", false),
            new Entry("whisper_name", Side.CLIENT, "Dread", false),
            // Server world changes
            new Entry("torch_convert", Side.SERVER, "Uneasy", false),
            new Entry("door", Side.SERVER, "Afraid", false),
            new Entry("torch_break", Side.SERVER, "Dread", false)
    );

    private EventCatalog() {
    }

    /**
     * Linear, case-sensitive match on the id.
     */
    public static boolean exists(String id) {
        return ALL.stream().anyMatch(e -> e.id().equals(id));
    }

    /**
     * Decides whether the command fires the event on the server or sends it to the client.
     */
    public static boolean isServer(String id) {
        return ALL.stream().anyMatch(e -> e.id().equals(id) && e.side() == Side.SERVER);
    }

    /**
     * Order follows ALL, which fixes the order of command suggestions.
     */
    public static List<String> ids() {
        return ALL.stream().map(Entry::id).toList();
    }
}
