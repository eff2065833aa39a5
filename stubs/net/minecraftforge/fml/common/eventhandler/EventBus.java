// Stand-in for Forge's EventBus: register finds @SubscribeEvent methods, post calls each one whose
// parameter type the event is.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object> targets = new ArrayList<Object>();
    private final List<Method> methods = new ArrayList<Method>();

    public void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes().length == 1) {
                targets.add(target);
                methods.add(m);
            }
        }
    }

    public boolean post(Event event) {
        // Listeners run in registration order only; Forge also orders them by priority.
        for (int i = 0; i < methods.size(); i++) {
            Method m = methods.get(i);
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(targets.get(i), event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Always false; Forge's post returns whether the event was cancelled.
        return false;
    }
}
