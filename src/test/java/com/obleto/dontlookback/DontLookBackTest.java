/*
 * Ticks the server with players at set heights and light levels, then checks each player's log of
 * timestamped lines: when the first event comes, which spots count, how time outside drains, and
 * how far apart events fall.
 */
package com.obleto.dontlookback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

public class DontLookBackTest {
    /**
     * Runs once; END_SERVER_TICK is static and shared by all the test servers.
     */
    @BeforeClass
    public static void loadMods() throws Exception {
        MinecraftServer.loadMods();
    }

    /**
     * Each constructor adds its player to the server, at y 20 in light 0.
     */
    private static MinecraftServer inTheDark(int players, int ticks) {
        MinecraftServer server = new MinecraftServer();
        for (int i = 0; i < players; i++) {
            new ServerPlayer(server, 20, 0);
        }
        server.tick(ticks);
        return server;
    }

    @Test
    public void scaresAPlayerWhoStaysInTheDarkUnderground() {
        ServerPlayer player = inTheDark(1, 699).players.get(0);
        assertTrue(player.received.isEmpty());
        player.server.tick(58);
        assertTrue(player.received.size() > 0);
    }

    @Test
    public void onlyTheDarkUndergroundCounts() {
        MinecraftServer server = new MinecraftServer();
        ServerPlayer fiveBelowSeaLevel = new ServerPlayer(server, 58, 4);
        new ServerPlayer(server, 59, 0);
        new ServerPlayer(server, 20, 5);
        new ServerPlayer(server, 20, 0).spectator = true;
        server.tick(757);
        // Only y 58 (five below sea level 63) in light 4 should hear anything; y 59, light 5 and
        // the spectator stay silent.
        for (ServerPlayer player : server.players) {
            assertEquals(player == fiveBelowSeaLevel, player.received.size() > 0);
        }
    }

    @Test
    public void darknessDrainsFiveTimesAsFastOutsideTheDark() {
        ServerPlayer player = inTheDark(1, 699).players.get(0);
        // At five times the rate, 100 ticks out undo 500 of the 699; 500 back reach 699 again,
        // still silent, and 58 more reach 757.
        player.y = 70;
        player.server.tick(100);
        player.y = 20;
        player.server.tick(500);
        assertTrue(player.received.isEmpty());
        player.server.tick(58);
        assertTrue(player.received.size() > 0);
    }

    @Test
    public void eventsWaitOutTheCooldownAndStrongerOnesALongDarkness() {
        int looks = 0;
        for (ServerPlayer player : inTheDark(1000, 3000).players) {
            // Lines may share a tick, otherwise they must be over 360 ticks apart; look and
            // DARKNESS lines must come after tick 1800, then over 1100 past the last look.
            int last = -361;
            int calmUntil = 1800;
            for (String line : player.received) {
                int tick = Integer.parseInt(line.split(" ")[0]);
                boolean look = line.contains("Don't look back.");
                assertTrue(tick == last || tick > last + 360);
                assertTrue(tick > calmUntil || !look && !line.contains("DARKNESS"));
                last = tick;
                if (look) {
                    calmUntil = tick + 1100;
                    looks++;
                }
            }
        }
        assertTrue(looks > 0);
    }
}
