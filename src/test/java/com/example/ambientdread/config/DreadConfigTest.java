/*
 * Tests DreadConfig.load against hand-written files in the test game's config directory. Missing
 * keys are filled in from defaults and written back to the file. Malformed JSON gives the defaults
 * and leaves the file untouched. Family-friendly mode turns name whispers off and caps the
 * screen-effect strength at 0.35, but only when the configured value is higher.
 */
package com.example.ambientdread.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ambientdread.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class DreadConfigTest {

    private static Path write(String json) throws Exception {
        Path file = TestGame.CONFIG_FILE;
        // Confirms the file lies under GAME_DIR/config, so these writes land in the temporary
        // directory.
        assertEquals(TestGame.GAME_DIR.resolve("config/ambientdread.json"), file);
        Files.writeString(file, json);
        return file;
    }

    @Test
    void handEditedFileIsReadBackAndCompletedWithDefaults() throws Exception {
        Path file = write("{\"intensity\": 0.5, \"dread\": {\"dreadThreshold\": 60}}");
        DreadConfig cfg = DreadConfig.load();
        assertEquals(0.5, cfg.intensity);
        assertEquals(60, cfg.dread.dreadThreshold);
        assertEquals(25, cfg.dread.uneasyThreshold);
        // The completed config must have been written back to disk, with the default uneasy
        // threshold in it.
        assertTrue(Files.readString(file).contains("\"uneasyThreshold\": 25"));
    }

    @Test
    void malformedJsonFallsBackToDefaultsAndKeepsTheFile() throws Exception {
        Path file = write("{\"intensity\": 0.2,");
        DreadConfig cfg = DreadConfig.load();
        assertEquals(1.0, cfg.intensity);
        assertEquals("{\"intensity\": 0.2,", Files.readString(file));
    }

    @Test
    void familyFriendlyForcesNameWhispersOffAndLowersOnlyAHigherStrength() throws Exception {
        write("{\"familyFriendly\": true, \"whispers\": {\"allowNameWhispers\": true},"
                + " \"screenFx\": {\"maxStrength\": 0.9}}");
        DreadConfig cfg = DreadConfig.load();
        assertFalse(cfg.whispers.allowNameWhispers);
        // 0.9 is lowered to 0.35; the second case keeps 0.2 because it is already below the cap.
        assertEquals(0.35, cfg.screenFx.maxStrength);

        write("{\"familyFriendly\": true, \"screenFx\": {\"maxStrength\": 0.2}}");
        assertEquals(0.2, DreadConfig.load().screenFx.maxStrength);
    }
}
