// Stand-in for Minecraft: MinecraftClient, the game itself: screens, options, the world, ticks and frames.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public final class_315 field_1690;
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    public class_636 field_1761;
    public class_638 field_1687;
    public final File field_1697;

    public final class_312 mouse = new class_312(this);
    public final class_309 keyboard = new class_309(this);
    public final class_757 gameRenderer = new class_757(this);
    final class_338 chat = new class_338();
    private final class_340 debugHud = new class_340();
    private final class_374 toasts = new class_374();
    private final class_1071 skins = new class_1071();
    /**
     * The player name here comes from a system property with a fixed default, while Minecraft
     * takes the session from the launcher's arguments.
     */
    private final class_320 session = new class_320(System.getProperty("sweat.username", "Jugador"));
    private final class_276 framebuffer;
    private final class_9779 tickCounter = new class_9779();
    /** Work handed to the game thread, such as the window's input events. */
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    private int windowWidth, windowHeight, scale;
    private volatile boolean running = true;
    public volatile boolean focused;
    private int fps, framesThisSecond;
    private long fpsSecond = System.currentTimeMillis();
    private List<class_332.Drawn> frameStrings = List.of();

    private class_1132 server;
    private boolean singleplayer;
    private class_634 networkHandler;
    private class_642 serverEntry;
    private class_1309 mob;
    private boolean sprintToggle, sneakToggle;
    private long pingSent;

    /** Creates the client and, as Fabric does, runs every mod's client entrypoint. */
    public class_310(File gameDir, int width, int height) {
        instance = this;
        field_1697 = gameDir.getAbsoluteFile();
        field_1697.mkdirs();
        field_1690 = new class_315(field_1697);
        windowWidth = width;
        windowHeight = height;
        framebuffer = new class_276(width, height);
        method_15993();
        FabricLoader.getInstance().invokeClientEntrypoints();
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen: with no world, no screen means the title screen. */
    public void method_1507(class_437 screen) {
        if (screen == null && field_1687 == null) screen = new class_442();
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) {
            class_304.unpressAll();
            screen.init(this, scaledWidth(), scaledHeight());
        }
    }

    public class_340 method_53526() {
        return debugHud;
    }

    public int method_47599() {
        return fps;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public boolean method_1542() {
        return singleplayer;
    }

    public class_642 method_1558() {
        return serverEntry;
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public boolean method_1569() {
        return focused;
    }

    /** scheduleStop: the loop ends after this pass. */
    public void method_1592() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** onResolutionChanged: picks the GUI scale and lays the open screen out again. */
    public void method_15993() {
        int max = 1;
        while (max < windowWidth / 320 && max < windowHeight / 240) max++;
        int chosen = field_1690.method_42474().method_41753();
        scale = chosen == 0 ? max : Math.min(chosen, max);
        if (field_1755 != null) field_1755.init(this, scaledWidth(), scaledHeight());
    }

    public void resize(int width, int height) {
        windowWidth = Math.max(1, width);
        windowHeight = Math.max(1, height);
        framebuffer.resize(windowWidth, windowHeight);
        method_15993();
    }

    public int scaledWidth() {
        return windowWidth / scale;
    }

    public int scaledHeight() {
        return windowHeight / scale;
    }

    public int guiScale() {
        return scale;
    }

    public class_374 method_1566() {
        return toasts;
    }

    public class_1132 method_1576() {
        return singleplayer ? server : null;
    }

    public class_1071 method_1582() {
        return skins;
    }

    public GameProfile method_53462() {
        return session.profile();
    }

    public class_320 method_1548() {
        return session;
    }

    public class_338 chat() {
        return chat;
    }

    /** The strings the last frame drew, in order. */
    public List<class_332.Drawn> frameStrings() {
        return frameStrings;
    }

    /** Runs {@code task} on the game thread at the start of the next pass. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
    }

    // ---- worlds ---------------------------------------------------------

    /** Joins a world: the integrated server's with no entry, a remote server's with one. */
    public void joinWorld(class_642 entry) {
        // Everything is built here at once with no connection, whereas Minecraft builds the client
        // world and player from the server's join packets.
        singleplayer = entry == null;
        serverEntry = entry;
        server = new class_1132();
        field_1687 = new class_638();
        GameProfile profile = session.profile();
        field_1724 = new class_746(field_1687, profile);
        field_1724.method_5814(0.5, 64, 0.5);
        class_3222 serverPlayer = new class_3222(server.world, profile);
        serverPlayer.shareWith(field_1724);
        server.method_3760().players.add(serverPlayer);
        field_1761 = new class_636();
        networkHandler = new class_634();
        networkHandler.players.put(profile.getId(), new class_640());
        mob = new class_1309(field_1687);
        sprintToggle = sneakToggle = false;
        toasts.add(class_2477.get("tutorial.move.title"));
        method_1507(null);
    }

    /** Leaves the world for the title screen. */
    public void leaveWorld() {
        field_1687 = null;
        field_1724 = null;
        field_1761 = null;
        networkHandler = null;
        serverEntry = null;
        server = null;
        singleplayer = false;
        mob = null;
        method_1507(null);
    }

    // ---- ticks ----------------------------------------------------------

    /** One client tick: key bindings, the world, the open screen, then END_CLIENT_TICK. */
    public void tick() {
        if (field_1687 != null) tickWorld();
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    private void tickWorld() {
        class_746 p = field_1724;
        class_315 o = field_1690;
        while (o.field_1886.method_1436()) {
            if (mob.method_5805()) field_1761.method_2918(p, mob);
        }
        while (o.field_1867.method_1436()) sprintToggle = !sprintToggle;
        while (o.field_1832.method_1436()) sneakToggle = !sneakToggle;
        // Sneak, sprint and motion are worked out here straight from the bindings at fixed speeds;
        // in Minecraft the player's input handling and physics do this.
        boolean sneak = o.method_42449().method_41753() ? sneakToggle : o.field_1832.method_1434();
        boolean sprintKey = o.method_42450().method_41753() ? sprintToggle : o.field_1867.method_1434();
        float forward = (o.field_1894.method_1434() ? 1 : 0) - (o.field_1881.method_1434() ? 1 : 0);
        float strafe = (o.field_1913.method_1434() ? 1 : 0) - (o.field_1849.method_1434() ? 1 : 0);
        p.method_5660(sneak);
        p.method_5728(sprintKey && forward > 0 && !sneak);
        double speed = 0.2158 * (p.method_5624() ? 1.3 : 1) * (sneak ? 0.3 : 1);
        double yaw = Math.toRadians(p.method_36454());
        double len = Math.max(1, Math.hypot(forward, strafe));
        double dx = (strafe * Math.cos(yaw) - forward * Math.sin(yaw)) / len * speed;
        double dz = (forward * Math.cos(yaw) + strafe * Math.sin(yaw)) / len * speed;
        p.method_5814(p.method_23317() + dx, p.method_23318(), p.method_23321() + dz);
        p.tick();

        field_1687.tick();
        // The mob stands two and a half blocks in front of the player, and every five seconds strikes back.
        mob.method_5814(p.method_23317() - Math.sin(yaw) * 2.5, p.method_23318(), p.method_23321() + Math.cos(yaw) * 2.5);
        mob.tick();
        if (!mob.method_5805() && mob.field_6235 == 0) mob = new class_1309(field_1687);
        if (field_1687.method_8532() % 100 == 0 && mob.method_5805() && p.damage(1f)) {
            p.fireTicks = 40;
            chat.addMessage(class_2561.method_43470("<Zombi> ¡Te he dado!"));
        }
        // The latency is the time a keep-alive takes to come back from the server.
        if (field_1687.method_8532() % 20 == 0) {
            pingSent = System.nanoTime();
            class_640 entry = networkHandler.method_2871(p.method_5667());
            // Here the entry's latency is a round trip through the server's task queue, while
            // Minecraft sets it from the server's player list updates.
            server.execute(() -> execute(() -> entry.latency = (int) ((System.nanoTime() - pingSent) / 1_000_000L)));
        }
        server.tick();
    }

    // ---- frames ---------------------------------------------------------

    /** One frame: the world and HUD while in one, then the open screen and the toasts. */
    public void render(float tickDelta) {
        tickCounter.tickProgress = tickDelta;
        List<class_332.Drawn> strings = new ArrayList<>();
        class_332 ctx = new class_332(framebuffer, scale, strings);
        int w = scaledWidth(), h = scaledHeight();
        if (field_1687 != null) {
            renderWorld(ctx, w, h, tickDelta);
            class_329.render(this, ctx, tickCounter);
        } else {
            ctx.method_25294(0, 0, w, h, 0xFF000000);
        }
        if (field_1755 != null) {
            field_1755.method_25394(ctx, (int) (mouse.x / scale), (int) (mouse.y / scale), tickDelta);
        }
        toasts.render(ctx, field_1772);
        frameStrings = strings;
        framesThisSecond++;
        long now = System.currentTimeMillis();
        if (now - fpsSecond >= 1000) {
            fps = framesThisSecond;
            framesThisSecond = 0;
            fpsSecond = now;
        }
    }

    private void renderWorld(class_332 ctx, int w, int h, float tickDelta) {
        // Sky brightest at noon (6000), dark at midnight.
        float day = (float) (0.5 + 0.5 * Math.cos((field_1687.method_8532() % 24000 - 6000) / 24000.0 * 2 * Math.PI));
        // The world is drawn here as flat filled rectangles, unlike Minecraft, which renders it in
        // 3D through its game renderer.
        ctx.method_25294(0, 0, w, h / 2, 0xFF000000 | Math.round(40 + 80 * day) << 8 | Math.round(60 + 180 * day));
        ctx.method_25294(0, h / 2, w, h, 0xFF3F7A2A);
        // The mob: the narrower the field of view, the larger it is drawn.
        float zoom = 70f / gameRenderer.getFov(tickDelta);
        int size = Math.round(40 * zoom);
        int color = mob.field_6235 > 0 ? 0xFFD04040 : 0xFF3E8E3E;
        ctx.method_25294(w / 2 - size / 2, h / 2 - size, w / 2 + size / 2, h / 2 + size, color);
        if (!field_1690.method_31044().method_31034()) {
            // Seen from outside: the player stands at the bottom middle.
            ctx.method_25294(w / 2 - 8, h - 70, w / 2 + 8, h - 30, 0xFF3050C0);
        }
        float rain = field_1687.getRainGradient(tickDelta);
        if (rain > 0) {
            int a = Math.round(160 * rain);
            for (int i = 0; i < w; i += 7) {
                int y = (int) ((i * 37 + field_1687.method_8532() * 9) % h);
                ctx.method_25294(i, y, i + 1, y + 8, a << 24 | 0x8090D0);
            }
        }
        class_4603.renderOverlays(this, new class_4587(), (x0, y0, x1, y1, argb) ->
                ctx.method_25294(Math.round((x0 + 1) / 2 * w), Math.round((1 - y1) / 2 * h),
                        Math.round((x1 + 1) / 2 * w), Math.round((1 - y0) / 2 * h), argb));
    }
}
