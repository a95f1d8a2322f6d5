// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

public record ServerLevel(int light) {
    public int getSeaLevel() {
        return 63;
    }

    /**
     * Ignores pos; light is fixed.
     */
    public int getMaxLocalRawBrightness(int pos) {
        return light;
    }
}
