// Stand-in for Icepick: saves/restores a target's state through its generated "<TargetClass>$$Icepick" helper (found by name, nearest class first); a target without one is left alone.
package icepick;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class Icepick {

    private static final String SUFFIX = "$$Icepick";
    /** Helper object per target class; a missing entry means not looked up yet, NONE means there is none. */
    private static final Map<Class<?>, Object> HELPERS = new HashMap<>();
    private static final Object NONE = new Object();

    private Icepick() {
    }

    public static void saveInstanceState(@NonNull Object target, @NonNull Bundle state) {
        call(target, "save", state);
    }

    public static void restoreInstanceState(@NonNull Object target, @Nullable Bundle state) {
        if (state != null) {
            call(target, "restore", state);
        }
    }

    private static void call(Object target, String methodName, Bundle state) {
        Object helper = helperFor(target.getClass());
        if (helper == NONE) {
            return;
        }
        try {
            Method method = helper.getClass().getMethod(methodName, Object.class, Bundle.class);
            method.invoke(helper, target, state);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException("Bad Icepick helper " + helper.getClass().getName(), e);
        } catch (InvocationTargetException e) {
            // An exception thrown by the helper reaches the caller wrapped in a RuntimeException
            // here, while Icepick calls its helper directly, so the helper's own exception comes
            // through unwrapped.
            throw new RuntimeException(e.getCause());
        }
    }

    private static synchronized Object helperFor(Class<?> cls) {
        Object helper = HELPERS.get(cls);
        if (helper != null) {
            return helper;
        }
        String name = cls.getName();
        if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
            helper = NONE;
        } else {
            try {
                helper = Class.forName(name + SUFFIX, true, cls.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                Class<?> parent = cls.getSuperclass();
                helper = parent == null ? NONE : helperFor(parent);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create Icepick helper for " + name, e);
            }
        }
        HELPERS.put(cls, helper);
        return helper;
    }
}
