/*
 * Runs a per-player fear meter on the server, checked for each living, non-spectator player after
 * every server tick. The meter grows while the player is at least five blocks below sea level in
 * light of 4 or less, and drains otherwise. Once it reaches 700 ticks and no cooldown is running,
 * a random roll may fire one sound, message or effect event, after which a new cooldown starts.
 * Both counters live in a static map keyed by player UUID.
 */
package com.obleto.dontlookback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class DontLookBack implements ModInitializer {
    /**
     * Keyed by UUID, so a player's counters survive reconnects for as long as the server runs.
     */
    private static final Map<UUID, FearState> STATES = new HashMap<>();

    @Override
    public void onInitialize() {
        ServerTickEvents.END_SERVER_TICK.register((MinecraftServer server) -> {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                tickPlayer(player);
            }
        });
    }

    private static void tickPlayer(ServerPlayer player) {
        if (!player.isAlive() || player.isSpectator()) {
            return;
        }

        ServerLevel level = player.level();
        int light = level.getMaxLocalRawBrightness(player.blockPosition());
        // With a sea level of 63, the player must be at Y 58 or lower.
        boolean underground = player.getBlockY() <= level.getSeaLevel() - 5;
        boolean vulnerable = underground && light <= 4;
        FearState state = STATES.computeIfAbsent(player.getUUID(), ignored -> new FearState());

        // Darkness builds up slowly and fades five times as fast in the light.
        if (vulnerable) {
            state.darkTicks++;
        } else {
            state.darkTicks = Math.max(0, state.darkTicks - 5);
        }

        // This check comes after the meter update, so darkness keeps building or draining during a
        // cooldown.
        if (state.cooldown > 0) {
            state.cooldown--;
            return;
        }

        if (state.darkTicks < 20 * 35) {
            return;
        }

        // The longer the player stays in the dark, the likelier an event becomes.
        int chance = Math.min(800, 220 + state.darkTicks / 20);
        // The roll passes when it is below chance out of 1,200. At 700 dark ticks chance is 255,
        // about 21% per tick, and it reaches its 800 cap at 11,600 ticks.
        if (ThreadLocalRandom.current().nextInt(1_200) >= chance) {
            return;
        }

        triggerEvent(player, state);
        // The cooldown lasts 360 to 1,040 ticks, which is 18 to 52 seconds.
        state.cooldown = 20 * (18 + ThreadLocalRandom.current().nextInt(35));
    }

    private static void triggerEvent(ServerPlayer player, FearState state) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        // The stronger events only become possible after a long time in the dark.
        int event = random.nextInt(state.darkTicks > 20 * 90 ? 5 : 3);

        // Events 3 and 4 can only be drawn once darkTicks exceeds 1,800; before that, event is 0
        // to 2.
        switch (event) {
            case 0:
                // The sound is sent only to this player, with a pitch between 0.55 and 0.8.
                player.playNotifySound(SoundEvents.STONE_STEP, SoundSource.PLAYERS, 0.75F, 0.55F + random.nextFloat() * 0.25F);
                if (random.nextInt(3) == 0) {
                    player.sendOverlayMessage(Component.literal("...").withStyle(ChatFormatting.DARK_GRAY));
                }
                break;
            case 1:
                player.playNotifySound(SoundEvents.ENDERMAN_STARE, SoundSource.PLAYERS, 0.22F, 0.55F);
                break;
            case 2:
                player.playNotifySound(SoundEvents.WOODEN_DOOR_CLOSE, SoundSource.PLAYERS, 0.45F, 0.6F);
                if (random.nextBoolean()) {
                    player.sendOverlayMessage(Component.literal("Did that come from behind you?").withStyle(ChatFormatting.DARK_GRAY));
                }
                break;
            case 3:
                // Darkness lasts 60 ticks at amplifier 0, with no particles or icon.
                player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, false, false, false));
                player.playNotifySound(SoundEvents.WARDEN_HEARTBEAT, SoundSource.PLAYERS, 0.45F, 0.8F);
                break;
            case 4:
                player.sendOverlayMessage(Component.literal("Don't look back.").withStyle(ChatFormatting.DARK_RED));
                player.playNotifySound(SoundEvents.ENDERMAN_STARE, SoundSource.PLAYERS, 0.38F, 0.45F);
                // Dropping back to the 700-tick threshold turns off events 3 and 4 until the meter
                // passes 1,800 again.
                state.darkTicks = 20 * 35;
                break;
            default:
                throw new IllegalStateException("Unexpected fear event: " + event);
        }
    }

    /**
     * Both fields count ticks; darkTicks never drops below zero.
     */
    private static final class FearState {
        private int darkTicks;
        private int cooldown;
    }
}
