// Stand-in for icepick.Icepick (Icepick), called members only.
package icepick;

import android.os.Bundle;

import java.lang.reflect.Method;

/**
 * Saves and restores a target's annotated fields through the helper class that Icepick's annotation
 * processor writes next to it (Target$$Icepick); a target without one has nothing to keep.
 */
public final class Icepick {

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        invoke("save", target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state != null) invoke("restore", target, state);
    }

    private static void invoke(String name, Object target, Bundle state) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            try {
                Class<?> helper = Class.forName(type.getName() + "$$Icepick", true, type.getClassLoader());
                Object instance = helper.getDeclaredConstructor().newInstance();
                for (Method method : helper.getMethods()) {
                    if (method.getName().equals(name) && method.getParameterTypes().length == 2) {
                        method.invoke(instance, target, state);
                        return;
                    }
                }
            } catch (ClassNotFoundException e) {
                // no annotated fields at this level: try the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to " + name + " state for " + target, e);
            }
        }
    }
}
