// Stand-in for Minecraft: ClientWorld; its biome changes every 64 blocks along x.
package net.minecraft;

public class class_638 extends class_1937 {
    private static final String[] BIOMES = {"plains", "forest", "desert", "taiga", "savanna"};

    public class_638() {
        super(true);
    }

    /** getBiome */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        // Only x picks the biome here; the game reads the biome stored in the chunk.
        String name = BIOMES[Math.floorMod(Math.floorDiv(pos.x(), 64), BIOMES.length)];
        return new class_6880<>(class_2960.method_60655("minecraft", name), new class_1959());
    }
}
