// Stand-in for Forge's Loader: the list of loaded mods that the host sets, and the loading of a
// @Mod class through its proxy and its three init events, as Forge does it.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final List<ModContainer> mods = new ArrayList<ModContainer>();

    public static Loader instance() {
        return INSTANCE;
    }

    public List<ModContainer> getModList() {
        return Collections.unmodifiableList(mods);
    }

    /** Host: the mods loaded in this game, in load order. */
    public void setModList(List<? extends ModContainer> list) {
        mods.clear();
        mods.addAll(list);
    }

    /** Host: creates the mod, fills its client proxy, then runs preInit, init and postInit. */
    public Object loadMod(Class<?> modClass, File configDir) throws Exception {
        Object mod = modClass.newInstance();
        for (Field f : modClass.getDeclaredFields()) {
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                f.setAccessible(true);
                f.set(mod, Class.forName(proxy.clientSide()).newInstance());
            }
        }
        Object[] events = {new FMLPreInitializationEvent(configDir), new FMLInitializationEvent(),
                new FMLPostInitializationEvent()};
        for (Object event : events) {
            for (Method m : modClass.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0] == event.getClass()) {
                    m.setAccessible(true);
                    m.invoke(mod, event);
                }
            }
        }
        return mod;
    }
}
