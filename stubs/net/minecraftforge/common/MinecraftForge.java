// Stand-in for the host: the game bus, calling each registered object's @SubscribeEvent methods.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final Bus EVENT_BUS = new Bus();

    public static class Bus {
        private record Listener(Object target, Method method) {}

        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        public void register(Object target) {
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                    listeners.add(new Listener(target, method));
                }
            }
        }

        /**
         * Unlike Forge's bus, listeners run in registration order with no priorities or
         * cancellation, and post returns nothing.
         */
        public void post(Event event) {
            for (Listener listener : listeners) {
                if (listener.method().getParameterTypes()[0].isInstance(event)) {
                    try {
                        listener.method().invoke(listener.target(), event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
