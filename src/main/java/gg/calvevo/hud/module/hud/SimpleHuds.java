/*
 * Groups small text HUD modules as static nested TextModule subclasses. Each builds its line in
 * text(editing), and some also narrow visible(editing). When real data is missing, several return
 * fixed samples (42 ms, a sample address, day 12, 5.61) so the module can still be placed in the
 * editor. Speed is the only one with state beyond its settings: tick() samples the player position
 * and keeps a smoothed value that text() just formats.
 */
package gg.calvevo.hud.module.hud;

import gg.calvevo.hud.Cps;
import gg.calvevo.hud.module.TextModule;
import gg.calvevo.hud.setting.BoolSetting;
import gg.calvevo.hud.setting.ModeSetting;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.class_315;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_642;
import net.minecraft.class_746;

/** Pequeños huds de texto: FPS, ping, memoria, contador de días... cada uno con sus opciones. */
public final class SimpleHuds {
    /**
     * The private constructor means the outer class is never built; it only holds the nested
     * modules.
     */
    private SimpleHuds() {}

    public static final class Fps extends TextModule {
        private final ModeSetting style = mode("style", "Formato", "123 FPS", "123 FPS", "FPS: 123", "123");

        public Fps() {
            super("fps", "FPS", "Fotogramas por segundo.", "fps", true, Anchor.TOP_LEFT);
        }

        @Override
        protected String text(boolean editing) {
            int f = mc().method_47599();
            // Any value other than the two matched strings, including the default "123 FPS", falls
            // through to the "N FPS" form.
            return switch (style.get()) {
                case "FPS: 123" -> "FPS: " + f;
                case "123" -> String.valueOf(f);
                default -> f + " FPS";
            };
        }
    }

    public static final class CpsHud extends TextModule {
        private final ModeSetting style = mode("style", "Mostrar", "Izquierdo | Derecho", "Izquierdo | Derecho", "Solo izquierdo");

        public CpsHud() {
            super("cps", "CPS", "Clics por segundo de cada botón.", "cps", true, Anchor.TOP_LEFT);
        }

        @Override
        protected String text(boolean editing) {
            // Only "Solo izquierdo" drops the right-button count. Every other option shows both,
            // for example "7 | 3 CPS".
            return style.is("Solo izquierdo") ? Cps.left() + " CPS" : Cps.left() + " | " + Cps.right() + " CPS";
        }
    }

    public static final class Ping extends TextModule {
        public Ping() {
            super("ping", "Ping", "Latencia con el servidor.", "ping", true, Anchor.TOP_LEFT);
        }

        @Override
        public boolean visible(boolean editing) {
            return editing || (mc().method_1562() != null && !mc().method_1542());
        }

        @Override
        protected String text(boolean editing) {
            class_634 handler = mc().method_1562();
            // The sample 42 ms appears when the handler or the player is missing. If the handler
            // has no entry for this player's id, an em dash replaces the number.
            if (handler == null || mc().field_1724 == null) return "42 ms";
            class_640 e = handler.method_2871(mc().field_1724.method_5667());
            return (e == null ? "—" : String.valueOf(e.method_2959())) + " ms";
        }
    }

    public static final class Status extends TextModule {
        public Status() {
            super("status", "Sprint y agachado", "Muestra si corres o vas agachado, y si está en modo toggle.", "status", true, Anchor.TOP_LEFT);
        }

        @Override
        public boolean visible(boolean editing) {
            class_746 p = mc().field_1724;
            // Outside editing, the module shows only while one of the two checked player states
            // holds.
            return editing || (p != null && (p.method_5624() || p.method_5715()));
        }

        @Override
        protected String text(boolean editing) {
            class_746 p = mc().field_1724;
            class_315 o = mc().field_1690;
            // The method_5715 state takes priority. Every other case falls to the sprint text,
            // including editing with no player. Each text gets "(toggle)" when its option's
            // method_41753 is true.
            if (p != null && p.method_5715())
                return o.method_42449().method_41753() ? "Agachado (toggle)" : "Agachado";
            return o.method_42450().method_41753() ? "Sprint (toggle)" : "Sprint";
        }
    }

    public static final class Clock extends TextModule {
        private final ModeSetting format = mode("format", "Formato", "24 h", "24 h", "12 h");
        private final BoolSetting seconds = bool("seconds", "Segundos", false);

        public Clock() {
            super("clock", "Reloj", "La hora de tu ordenador.", "clock", false, Anchor.TOP_CENTER);
        }

        @Override
        protected String text(boolean editing) {
            // These are DateTimeFormatter patterns. "h" with "a" gives a 12-hour time plus the
            // locale's AM/PM marker, while "HH" gives 24-hour time, such as "14:05".
            String p = format.is("12 h")
                    ? (seconds.get() ? "h:mm:ss a" : "h:mm a")
                    : (seconds.get() ? "HH:mm:ss" : "HH:mm");
            return LocalTime.now().format(DateTimeFormatter.ofPattern(p));
        }
    }

    public static final class Server extends TextModule {
        public Server() {
            super("server", "Servidor", "La dirección del servidor en el que juegas.", "server", false, Anchor.TOP_LEFT);
        }

        @Override
        public boolean visible(boolean editing) {
            return editing || mc().method_1558() != null;
        }

        @Override
        protected String text(boolean editing) {
            class_642 s = mc().method_1558();
            // field_3761 is shown as it is. The sample address appears only when method_1558 is
            // null, which visible allows only while editing.
            return s == null ? "play.ejemplo.com" : s.field_3761;
        }
    }

    public static final class Memory extends TextModule {
        public Memory() {
            super("memory", "Memoria", "RAM que usa el juego.", "memory", false, Anchor.TOP_LEFT);
        }

        @Override
        protected String text(boolean editing) {
            Runtime r = Runtime.getRuntime();
            // Used heap is total minus free memory, converted to MiB (1048576 = 1024²) with
            // integer division. Math.max stops a zero max from dividing by zero. For example, used
            // 1536 and max 4096 give "RAM 37% · 1536/4096 MB".
            long used = (r.totalMemory() - r.freeMemory()) / 1048576L;
            long max = r.maxMemory() / 1048576L;
            return "RAM " + (used * 100 / Math.max(1, max)) + "% · " + used + "/" + max + " MB";
        }
    }

    public static final class DayCounter extends TextModule {
        public DayCounter() {
            super("day", "Contador de días", "Días que han pasado en el mundo.", "day", false, Anchor.TOP_LEFT);
        }

        @Override
        protected String text(boolean editing) {
            class_638 w = mc().field_1687;
            // Integer division by 24000 means the count only rises on each full 24000, so 50000
            // gives "Día 2". With no world loaded, it shows the sample day 12.
            return "Día " + (w == null ? 12L : w.method_8532() / 24000L);
        }
    }

    public static final class Speed extends TextModule {
        /**
         * The last sampled x and z and the smoothed speed are kept between ticks; all three start
         * at zero.
         */
        private double lastX, lastZ, speed;

        public Speed() {
            super("speed", "Velocidad", "Tu velocidad horizontal en bloques por segundo.", "speed", false, Anchor.TOP_LEFT);
        }

        @Override
        public void tick() {
            class_746 p = mc().field_1724;
            if (p == null) return;
            double dx = p.method_23317() - lastX, dz = p.method_23321() - lastZ;
            // Horizontal distance moved since the last tick, times 20 to give a per-second figure.
            // For example, 0.28 moved gives 5.6.
            double now = Math.sqrt(dx * dx + dz * dz) * 20;
            // Los saltos bruscos (teletransportes) se ignoran; el resto se suaviza
            speed = now > 100 ? speed : speed * 0.5 + now * 0.5;
            lastX = p.method_23317();
            lastZ = p.method_23321();
        }

        @Override
        protected String text(boolean editing) {
            // The 5.61 sample shows only while editing with no player. Output has two decimals and
            // uses the default locale's separator.
            return String.format("%.2f m/s", editing && mc().field_1724 == null ? 5.61 : speed);
        }
    }
}
