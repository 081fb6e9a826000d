/*
 * Runs /dread through TestGame's dispatcher as an operator player, in a fresh world with the
 * scheduler off, and captures what each command prints. It covers the list, server events that
 * change blocks or report no target, and client events that only fire once queued client tasks
 * run. It also covers id completion and the failures: unknown ids, intensities out of range, too
 * little permission and a console source.
 */
package com.example.ambientdread.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ambientdread.TestGame;
import com.example.ambientdread.event.EventCatalog;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DreadCommandTest {
    private CommandSourceStack op;
    /**
     * The return value of the last command run through run; tests read it after each call.
     */
    private int result;

    @BeforeEach
    void newWorld() {
        TestGame.reset("{\"scheduler\": {\"enabled\": false}}");
        op = TestGame.source(TestGame.player, Commands.LEVEL_GAMEMASTERS);
    }

    /** Runs a command as the operator and returns what it printed. */
    private String run(String command) {
        return TestGame.output(() -> {
            try {
                result = TestGame.DISPATCHER.execute(command, op);
            } catch (CommandSyntaxException e) {
                // A syntax error fails the test here, so the failure cases call the dispatcher
                // directly to expect one.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    void listNamesEveryCatalogEvent() {
        String out = run("dread list");
        assertEquals(1, result);
        // Each id must sit on its own line, indented two spaces and followed by two spaces and an
        // opening bracket.
        for (String id : EventCatalog.ids()) assertTrue(out.contains("\n  " + id + "  ["), id);
    }

    @Test
    void serverEventsChangeTheWorldOrReportNoTarget() {
        // No torch has been placed yet, so the command returns 0 and reports in chat that it found
        // no target.
        String none = run("dread trigger torch_break");
        assertEquals(0, result);
        assertTrue(none.contains("[chat error] Ambient Dread: 'torch_break' found no target nearby"), none);

        // Both halves of an oak door go ten blocks north of the player at foot level, and both
        // must end up open.
        BlockPos lower = new BlockPos(0, 30, -10);
        TestGame.level.setBlock(lower, Blocks.OAK_DOOR.defaultBlockState(), 3);
        TestGame.level.setBlock(lower.above(), Blocks.OAK_DOOR.defaultBlockState()
                .setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), 3);
        assertTrue(run("dread trigger door").contains("server event 'door' fired"));
        assertEquals(1, result);
        assertTrue(TestGame.level.getBlockState(lower).getValue(DoorBlock.OPEN));
        assertTrue(TestGame.level.getBlockState(lower.above()).getValue(DoorBlock.OPEN));

        // A wall torch facing east, three blocks east of the player and one above foot level; the
        // conversion must keep its facing.
        BlockPos torch = new BlockPos(3, 31, 0);
        TestGame.level.setBlock(torch, Blocks.WALL_TORCH.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST), 3);
        run("dread trigger torch_convert");
        assertEquals(Blocks.REDSTONE_WALL_TORCH.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.EAST), TestGame.level.getBlockState(torch));
    }

    @Test
    void clientEventsTravelThroughTheChannelAndFireOnTheNextClientTick() {
        String sent = run("dread trigger whisper");
        // The action bar text must not appear yet: sending only queues client work, which runs
        // when runAllTasks is called.
        assertFalse(sent.contains("[action bar]"), sent);
        String fired = TestGame.output(() -> Minecraft.getInstance().runAllTasks());
        assertTrue(fired.startsWith("[action bar] "), fired);

        run("dread trigger heartbeat 50");
        String heartbeat = TestGame.output(() -> Minecraft.getInstance().runAllTasks());
        // Reads the volume from the printed heartbeat sound line.
        Matcher volume = Pattern.compile("entity.warden.heartbeat .* volume ([0-9.]+)").matcher(heartbeat);
        assertTrue(volume.find(), heartbeat);
        // At 100 the heartbeat plays at 0.35 to 0.50.
        assertTrue(Double.parseDouble(volume.group(1)) <= 0.25, heartbeat);
    }

    @Test
    void eventIdsAreSuggestedByWhatWasTyped() throws CommandSyntaxException {
        // Only ids starting with "fo" are offered, and in exactly this order.
        assertEquals(List.of("footstep_stone", "footstep_gravel", "footstep_deepslate"),
                TestGame.DISPATCHER.getCompletionSuggestions("dread trigger fo", op));
    }

    @Test
    void badIdsIntensitiesSourcesAndTheConsoleFail() {
        String unknown = run("dread trigger nosuchevent");
        assertEquals(0, result);
        assertTrue(unknown.contains("unknown event 'nosuchevent'. Try /dread list"), unknown);

        // 0 and 101 both lie outside the accepted range, so parsing fails before any command runs.
        assertThrows(CommandSyntaxException.class, () -> TestGame.DISPATCHER.execute("dread trigger heartbeat 0", op));
        assertThrows(CommandSyntaxException.class, () -> TestGame.DISPATCHER.execute("dread trigger heartbeat 101", op));
        // One level below gamemaster fails the requirement, so the dread literal is not found for
        // that source.
        assertThrows(CommandSyntaxException.class, () -> TestGame.DISPATCHER.execute("dread list",
                TestGame.source(TestGame.player, Commands.LEVEL_GAMEMASTERS - 1)));
        // A console source fails even at owner level, because there is no player.
        assertThrows(CommandSyntaxException.class, () -> TestGame.DISPATCHER.execute("dread trigger door",
                TestGame.source(null, Commands.LEVEL_OWNERS)));
    }
}
