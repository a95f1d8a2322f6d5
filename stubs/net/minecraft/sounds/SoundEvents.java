// Stand-in for Minecraft's sounds.
package net.minecraft.sounds;

public enum SoundEvents {
    STONE_STEP,
    ENDERMAN_STARE,
    WOODEN_DOOR_CLOSE,
    WARDEN_HEARTBEAT
}
