// Stand-in for the Minecraft server, loading mods as Fabric Loader does.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    public final List<ServerPlayer> players = new ArrayList<>();

    public int tickCount;

    public static void loadMods() throws Exception {
        String json = new String(MinecraftServer.class.getResourceAsStream("/fabric.mod.json").readAllBytes());
        // Runs one class named by a "main" key in fabric.mod.json; Fabric Loader reads all
        // entrypoints.
        String main = json.replaceAll("(?s).*\"main\"\\s*:\\s*\\[?\\s*\"([^\"]+).*", "$1");
        ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
    }

    /**
     * Returns the server itself, not a PlayerList.
     */
    public MinecraftServer getPlayerList() {
        return this;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tickCount++;
            ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.accept(this));
        }
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        MinecraftServer server = new MinecraftServer();
        for (int i = 1; i < args.length; i++) {
            String[] spot = args[i].split(":");
            new ServerPlayer(server, Integer.parseInt(spot[0]), Integer.parseInt(spot[1]));
        }
        server.tick(Integer.parseInt(args[0]));
        server.players.forEach(player -> player.received.forEach(System.out::println));
    }
}
