// Stand-in for Minecraft's ServerLevel: sea level 63, one light level.
package net.minecraft.server.level;

public record ServerLevel(int light) {
    public int getSeaLevel() {
        return 63;
    }

    public int getMaxLocalRawBrightness(ServerPlayer.BlockPos pos) {
        return light;
    }
}
