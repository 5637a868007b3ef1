// Stand-in for Minecraft: PlayerEntity: an inventory whose selected slot is the main hand, and the attack cooldown.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1309 {
    class_1661 inventory = new class_1661();
    /** Ticks since the last attack. */
    private int lastAttackedTicks = 100;
    private int age;

    public class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.uuid = profile.getId();
    }

    public class_1661 method_31548() {
        return inventory;
    }

    /** Server and client player hold one inventory, equipment and effect list. */
    public void shareWith(class_1657 other) {
        inventory = other.inventory;
        equipment = other.equipment;
        effects = other.effects;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(inventory.selectedSlot) : super.method_6118(slot);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) inventory.method_5447(inventory.selectedSlot, stack);
        else super.method_5673(slot, stack);
    }

    /** Ticks a full attack takes: 20 / attack speed, 1.6 with a sword and 4 with anything else. */
    private float cooldownTicks() {
        return 20f / (method_6047().method_31574(class_1802.field_8802) ? 1.6f : 4f);
    }

    /** attackCooldownProgress, 0 right after an attack and 1 once fully recharged. */
    public float method_7261(float tickDelta) {
        return Math.max(0f, Math.min(1f, (lastAttackedTicks + tickDelta) / cooldownTicks()));
    }

    /** resetLastAttackedTicks */
    public void method_7350() {
        lastAttackedTicks = 0;
    }

    /** The attack cooldown runs, and a point of health comes back every four seconds, as with a full hunger bar. */
    @Override
    public void tick() {
        super.tick();
        lastAttackedTicks++;
        if (++age % 80 == 0 && method_5805() && health < 20f) health++;
    }
}
