/*
 * Tests the server side end to end. Server ticks raise dread for the player standing at (0, 30,
 * 0). Once the DREAD tier is reached, the scheduler breaks a torch near the player and drops it as
 * an item.
 */
package com.example.ambientdread.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ambientdread.TestGame;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ServerSideTest {

    @Test
    void serverTicksRaiseDreadAndAtDreadATorchNearThePlayerBreaks() {
        // Only torch_break (a DREAD event) is on, rolled on every tick once dread allows.
        TestGame.reset("{\"server\": {\"scheduler\": {\"minIntervalTicks\": 1, \"maxIntervalTicks\": 1,"
                + " \"masterFrequency\": 2.0}, \"doors\": {\"enabled\": false},"
                + " \"torchConvert\": {\"enabled\": false}}}");
        BlockPos torch = new BlockPos(20, 31, 0);
        TestGame.level.setBlock(torch, Blocks.TORCH.defaultBlockState(), 3);

        // 300 ticks, fifteen seconds, are not yet enough to reach DREAD, so the torch must survive
        // them; the next 200 ticks must break it.
        TestGame.serverTicks(300);
        assertEquals(Blocks.TORCH, TestGame.level.getBlockState(torch).getBlock());
        String out = TestGame.output(() -> TestGame.serverTicks(200));
        assertEquals(Blocks.AIR, TestGame.level.getBlockState(torch).getBlock());
        assertTrue(out.contains("[drop] minecraft:torch at " + torch), out);
    }
}
