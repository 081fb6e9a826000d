package com.example.ambientdread.config;

import com.example.ambientdread.AmbientDread;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * User-facing settings. Single source of truth for everything tunable.
 *
 * Loaded from config/ambientdread.json via Gson.
 * <p>
 * Nested classes are public with public fields and literal defaults — they map
 * directly onto nested JSON objects so users can edit the file by hand.
 */
public class DreadConfig {

    // ---- Global ----
    /** Master switch. */
    public boolean enabled = true;

    /** Global intensity scalar multiplied into every effect, 0.0..1.0. */
    public double intensity = 1.0;

    /** Force name-whispers off and clamp screen flashes. */
    public boolean familyFriendly = false;

    /** Show the debug dread readout on screen. Off by default. */
    public boolean debugReadout = false;

    // ---- Subsystem toggles ----
    public Dread dread = new Dread();
    /**
     * Every section has a non-null default. Gson builds through the no-arg constructor, so keys
     * missing from the JSON keep these values, while an explicit null replaces them.
     */
    public Scheduler scheduler = new Scheduler();
    public Sounds sounds = new Sounds();
    public Glitches glitches = new Glitches();
    public ScreenFx screenFx = new ScreenFx();
    public Fog fog = new Fog();
    public Whispers whispers = new Whispers();
    public Server server = new Server();

    public static class Dread {
        /** Dread thresholds 0..100. */
        public int uneasyThreshold = 25;
        public int afraidThreshold = 50;
        public int dreadThreshold = 75;

        /** Passive decay, in dread points per second. */
        public double decayPerSecond = 3.0;

        /** Rise rates while a condition applies, in dread points per second. */
        public double darknessRise = 2.0;
        /** Light level below which darkness counts. */
        public int darknessLightLevel = 4;

        /** Being underground (below undergroundY). */
        public double undergroundRise = 1.0;
        public int undergroundY = 50;

        /** Being out at night. */
        public double nightRise = 0.8;

        /** Being alone. */
        public double isolationRise = 0.3;
        public double isolationDistance = 24.0;

        /** Low hunger. */
        public double lowHungerRise = 0.5;
        public int lowHungerLevel = 6;

        /** Low health. */
        public double lowHealthRise = 1.0;
        public double lowHealthLevel = 8.0;

        /** Time spent away from the sun, ramping up over noSunRampSeconds. */
        public double noSunRise = 0.4;
        public double noSunRampSeconds = 300.0;

        /** Limit on how far dread may change in a single tick. */
        public double maxPerTickDelta = 0.5;
    }

    public static class Scheduler {
        public boolean enabled = true;
        /** The random idle scheduler wakes within this tick window. ~10/~30 s. */
        public int minIntervalTicks = 200;
        public int maxIntervalTicks = 600;
        /** Minimum gap between ANY two events. */
        public int globalCooldownTicks = 120;
        /** Global frequency multiplier (>1 = more events). */
        public double masterFrequency = 1.0;
    }

    public static class Sounds {
        public boolean enabled = true;
        public double frequency = 1.0;
        /** Maximum distance of ambient sounds from the player. */
        public double maxDistance = 12.0;
    }

    public static class Glitches {
        public boolean enabled = true;
        public double frequency = 1.0;
    }

    public static class ScreenFx {
        public boolean enabled = true;
        public double frequency = 1.0;
        public double maxStrength = 1.0;
    }

    public static class Fog {
        public boolean enabled = true;
        public double maxStrength = 1.0;
    }

    public static class Whispers {
        public boolean enabled = true;
        public double frequency = 1.0;
        /**
         * load forces this back to false when familyFriendly is set.
         */
        public boolean allowNameWhispers = false; // calls you by name; off by default
        /**
         * Shown verbatim. Unlike nameLines, these are not format strings.
         */
        public String[] lines = {
                "did you hear that?",
                "behind you.",
                "it's cold down here.",
                "you're not alone.",
                "keep moving.",
                "don't look up.",
                "so far from the sun.",
                "the walls are listening.",
                "it remembers you.",
                "almost."
        };
        /**
         * Each entry is passed to String.format with the player name as its only argument.
         */
        public String[] nameLines = {
                "%s...",
                "come back, %s.",
                "%s, don't turn around."
        };
    }

    public static class Server {
        /** Master switch for all server-side world effects. */
        public boolean enabled = true;

        /** Server-side scheduler; its defaults are slower than the client one. */
        public ServerScheduler scheduler = new ServerScheduler();

        public Doors doors = new Doors();
        public TorchBreak torchBreak = new TorchBreak();
        public TorchConvert torchConvert = new TorchConvert();
    }

    public static class ServerScheduler {
        public boolean enabled = true;
        public int minIntervalTicks = 300;
        public int maxIntervalTicks = 900;
        public int globalCooldownTicks = 200;
        public double masterFrequency = 1.0;
    }

    /** A nearby door you didn't touch swings. */
    public static class Doors {
        public boolean enabled = true;
        public double frequency = 1.0;
        public int horizontalRadius = 50;
        public int verticalRadius = 8;
    }

    /** Occasionally a nearby torch breaks. */
    public static class TorchBreak {
        public boolean enabled = true;
        public double frequency = 1.0;
        public int horizontalRadius = 32;
        public int verticalRadius = 8;
    }

    /** Occasionally a nearby torch is converted in place. */
    public static class TorchConvert {
        public boolean enabled = true;
        public double frequency = 1.0;
        public int horizontalRadius = 32;
        public int verticalRadius = 8;
    }

    // ---- Serialization ----

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /** Current config instance. */
    private static DreadConfig INSTANCE = new DreadConfig();

    /**
     * Returns whichever instance load last installed. A caller keeping the result will not see a
     * later reload, so effects fetch it per use.
     */
    public static DreadConfig get() {
        return INSTANCE;
    }

    private static Path path() {
        return FMLPaths.CONFIGDIR.get().resolve("ambientdread.json");
    }

    /** Creates the config with defaults if absent. */
    public static synchronized DreadConfig load() {
        Path p = path();
        try {
            if (Files.exists(p)) {
                String json = Files.readString(p);
                DreadConfig loaded = GSON.fromJson(json, DreadConfig.class);
                // Gson returns null for an empty file, which falls through to writing fresh
                // defaults.
                if (loaded != null) {
                    INSTANCE = loaded;
                    // The clamp runs before save, so the rewritten file already holds the clamped
                    // values.
                    INSTANCE.applyFamilyFriendly();
                    // Rewriting adds fields introduced since the file was written, with their
                    // defaults.
                    save(); // rewrite to normalize any new fields
                    AmbientDread.LOGGER.info("Ambient Dread: config loaded.");
                    return INSTANCE;
                }
            }
        } catch (IOException | JsonSyntaxException e) {
            // A malformed file is left on disk for the user to fix; defaults apply until then.
            AmbientDread.LOGGER.warn("Ambient Dread: failed to read config, using defaults.", e);
            INSTANCE = new DreadConfig();
            return INSTANCE;
        }
        INSTANCE = new DreadConfig();
        INSTANCE.applyFamilyFriendly();
        save();
        return INSTANCE;
    }

    public static synchronized void save() {
        Path p = path();
        try {
            // Creates the config directory on first run, since writeString does not create
            // parents.
            Files.createDirectories(p.getParent());
            Files.writeString(p, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            AmbientDread.LOGGER.warn("Ambient Dread: failed to write config.", e);
        }
    }

    private void applyFamilyFriendly() {
        if (!familyFriendly) return;
        whispers.allowNameWhispers = false;
        // Keeps a lower user value and only lowers a higher one. Applied in load only, so toggling
        // familyFriendly at runtime takes effect on the next load.
        screenFx.maxStrength = Math.min(screenFx.maxStrength, 0.35);
    }
}
