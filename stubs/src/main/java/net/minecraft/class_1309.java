// Stand-in for Minecraft: LivingEntity: health, hurt time, equipment and status effects.
package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    /** hurtTime: 10 when hurt, then one less each tick. */
    public int field_6235;
    protected float health = 20f;
    Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

    public class_1309(class_1937 world) {
        super(world);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public Collection<class_1293> method_6026() {
        return effects.values();
    }

    /** addStatusEffect: replaces the instance of the same effect. */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public float method_6032() {
        return health;
    }

    /** damage: takes health and starts the hurt time; false while still hurt or dead. */
    public boolean damage(float amount) {
        // Any hit is refused while hurtTime is running. The game tracks invulnerability apart from
        // hurtTime and, during that time, still applies the amount by which a stronger hit exceeds
        // the last one.
        if (field_6235 > 0 || !method_5805()) return false;
        health = Math.max(0, health - amount);
        field_6235 = 10;
        return true;
    }

    @Override
    public boolean method_5805() {
        return health > 0;
    }

    @Override
    public void tick() {
        super.tick();
        if (field_6235 > 0) field_6235--;
        effects.values().removeIf(e -> !e.tick());
    }
}
