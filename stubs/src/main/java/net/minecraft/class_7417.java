// Stand-in for Minecraft: TextContent, what a text holds.
package net.minecraft;

public interface class_7417 {
    String asString();
}
