// Stand-in for Minecraft: SharedConstants.
package net.minecraft;

public final class class_155 {
    /**
     * The version is fixed here, where vanilla reads version.json.
     */
    private static final class_6489 VERSION = new class_6489("1.21.8");

    private class_155() {}

    public static class_6489 method_16673() {
        return VERSION;
    }
}
