// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;

public class ServerPlayer {
    public final List<String> received = new ArrayList<>();

    public final UUID uuid = UUID.randomUUID();

    public final MinecraftServer server;

    public final ServerLevel level;

    public int y;

    public boolean spectator;

    public ServerPlayer(MinecraftServer server, int y, int light) {
        this.server = server;
        this.y = y;
        level = new ServerLevel(light);
        server.players.add(this);
    }

    /**
     * Always alive here.
     */
    public boolean isAlive() {
        return true;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public ServerLevel level() {
        return level;
    }

    /**
     * Gives y, not a BlockPos.
     */
    public int blockPosition() {
        return y;
    }

    public int getBlockY() {
        return y;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void playNotifySound(SoundEvents sound, SoundSource source, float volume, float pitch) {
        receive(sound);
    }

    public void sendOverlayMessage(Component message) {
        receive(message);
    }

    public void addEffect(MobEffectInstance effect) {
        receive(effect);
    }

    /**
     * Each sound, message or effect is only logged as "tick y value"; nothing reaches a client.
     */
    private void receive(Object what) {
        received.add(server.tickCount + " " + y + " " + what);
    }
}
