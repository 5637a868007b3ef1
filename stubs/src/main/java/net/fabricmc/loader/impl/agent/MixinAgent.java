// Stand-in for Fabric Loader: the Java agent that applies the mods' mixins to the game's classes.
package net.fabricmc.loader.impl.agent;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public class MixinAgent {
    public static void premain(String args, Instrumentation inst) throws Exception {
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);

        FabricLoader.getInstance().mixinConfigs().forEach(Mixins::addConfiguration);

        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                    ProtectionDomain domain, byte[] bytes) {
                if (name == null || !(name.startsWith("net/minecraft/") || name.startsWith("gg/calvevo/"))) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    byte[] result = MixinService.transformer.transformClassBytes(dotted, dotted, bytes);
                    return result == bytes ? null : result;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
