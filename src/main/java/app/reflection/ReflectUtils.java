package app.reflection;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

/**
 * Utility class for creating dynamic proxies and reflection operations
 */
public class ReflectUtils {
    /**
     * Creates a new proxy instance for the specified interface with the given handler
     *
     * @param interfaceClass The interface class to create a proxy for
     * @param handler The invocation handler for the proxy
     * @return A proxy instance implementing the interface, or null if handler is null
     */
    @Nullable
    public static <T> T newProxy(@NonNull Class<T> interfaceClass, @Nullable InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // The proxy is defined in this class's loader, so interfaceClass must be visible from it
        // or Proxy throws IllegalArgumentException. The cast only restates the type, since the
        // proxy always implements interfaceClass.
        return interfaceClass.cast(Proxy.newProxyInstance(
                ReflectUtils.class.getClassLoader(),
                new Class[]{interfaceClass},
                handler));
    }

    /**
     * Checks if a collection contains an item, or on debug builds its ":dev" variant
     *
     * @param set The collection of items to check
     * @param item The item to look for
     * @return true if the item (or, on debug builds, its ":dev" version) is in the collection
     */
    public static boolean containsOrDebugOverride(@NonNull Collection<String> set, @NonNull String item) {
        // On debug builds, item "x" also matches an entry "x:dev". On other builds only the exact
        // string counts.
        return set.contains(item) || (isDebugBuild() && set.contains(item + ":dev"));
    }

    /**
     * Creates an invocation handler that forwards calls to the specified target
     *
     * @param target The target object to forward method calls to
     * @return An invocation handler that forwards to target, or null if target is null
     */
    @Nullable
    public static InvocationHandler createHandler(@Nullable Object target) {
        if (target == null) {
            return null;
        }
        return new ForwardingHandler(target);
    }

    /**
     * Resolves a method by loading its declaring class through the given class loader
     *
     * @param declaredMethod The method template from the interface
     * @param targetClassLoader The class loader of the target class
     * @return The resolved method
     * @throws ClassNotFoundException if the target class cannot be found
     * @throws NoSuchMethodException if the method cannot be found in the target class
     */
    @NonNull
    public static Method resolveMethod(@NonNull Method declaredMethod, @NonNull ClassLoader targetClassLoader)
            throws ClassNotFoundException, NoSuchMethodException {
        // The method's declaring class, which for a proxy call is the interface, is looked up by
        // name in the target's loader and initialised. The target must implement that copy of the
        // interface, not the caller's.
        Class<?> targetClass = Class.forName(declaredMethod.getDeclaringClass().getName(), true, targetClassLoader);
        Class<?>[] paramClasses = declaredMethod.getParameterTypes();
        // Parameter types are compared as Class objects, so each must be the same class in both
        // loaders. Only methods declared directly on that class are found, not inherited ones.
        return targetClass.getDeclaredMethod(declaredMethod.getName(), paramClasses);
    }

    /**
     * Unwraps a ForwardingHandler to get its target
     *
     * @param handler The handler to unwrap
     * @return The target object, or null if handler is null
     */
    @Nullable
    public static Object unwrap(@Nullable InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // This throws ClassCastException for any handler not made by createHandler.
        return ((ForwardingHandler) handler).getTarget();
    }

    /**
     * Invocation handler that forwards calls to a target reflectively
     */
    public static class ForwardingHandler implements InvocationHandler {
        public final Object target;

        public ForwardingHandler(@NonNull Object target) {
            this.target = target;
        }

        @NonNull
        public Object getTarget() {
            return target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The method is resolved again on every call; nothing is cached.
            ClassLoader targetClassLoader = target.getClass().getClassLoader();
            try {
                Method targetMethod = resolveMethod(method, targetClassLoader);
                return targetMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                // The exception the target threw is rethrown as is, so callers see it rather than
                // the reflective wrapper.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Lookup failures become unchecked. A checked exception the interface doesn't
                // declare would reach the caller as UndeclaredThrowableException.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }

    /**
     * Checks if the device is running a debug build
     *
     * @return true if running a debug build
     */
    public static boolean isDebugBuild() {
        String buildType = Build.TYPE;
        // Only "eng" and "userdebug" count, so "user" and any other type are treated as release.
        return "eng".equals(buildType) || "userdebug".equals(buildType);
    }
}
