/*
 * Builds a GlideModule by reflection from a fully qualified class name, using its no-argument
 * constructor. Reflection failures come back as unchecked exceptions that keep the cause, so
 * callers see no checked exceptions.
 */
package app.modules;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {
    public static GlideModule loadModule(String className) {
        // Declared outside the try so the catch blocks can name the class in their message; it is
        // null only when forName fails, and that case has its own handler.
        Class<?> uncheckedCast = null;
        try {
            Class<?> clazz = Class.forName(className);
            uncheckedCast = clazz;
            Object result = clazz.getDeclaredConstructor().newInstance();
            if (result instanceof GlideModule) {
                return (GlideModule) result;
            } else {
                // This RuntimeException matches none of the catch clauses below, so it reaches the
                // caller unwrapped.
                throw new RuntimeException("Expected instanceof GlideModule, but found: " + result);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        } catch (InstantiationException e) {
            reportFailure(uncheckedCast, e);
            // reportFailure always throws, so this is never reached; it only lets the branch end
            // under Java's return rules.
            throw null;
        } catch (IllegalAccessException e) {
            reportFailure(uncheckedCast, e);
            throw null;
        } catch (NoSuchMethodException e) {
            reportFailure(uncheckedCast, e);
            throw null;
        } catch (InvocationTargetException e) {
            // An exception thrown inside the module's constructor arrives here wrapped in
            // InvocationTargetException.
            reportFailure(uncheckedCast, e);
            throw null;
        }
    }

    // Always throws.
    public static void reportFailure(Class<?> uncheckedCast, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for "
                + uncheckedCast, e);
    }
}
