// Stand-in for Minecraft: ClientPlayerInteractionManager: the game mode and the player's attacks.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class class_636 {
    private class_1934 gameMode = class_1934.field_9215;

    public class_1934 method_2920() {
        return gameMode;
    }

    public void method_2907(class_1934 mode) {
        gameMode = mode;
    }

    /** attackEntity: Fabric's AttackEntityCallback runs first and a result other than PASS stops it. */
    public void method_2918(class_1657 player, class_1297 target) {
        if (AttackEntityCallback.EVENT.invoker().interact(player, player.world, class_1268.field_5808, target,
                new class_3966(target)) != class_1269.field_5811) return;
        // The game sends an attack packet and skips the hit in spectator mode; here the damage is
        // applied directly.
        float strength = player.method_7261(0.5f);
        if (target instanceof class_1309 living) {
            living.damage((player.method_6047().method_31574(class_1802.field_8802) ? 7f : 1f) * (0.2f + 0.8f * strength * strength));
        }
        player.method_7350();
    }
}
