// Stand-in for Minecraft: a render pipeline; the stand-in only names it.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {
}
