/*
 * Builds a java.lang.reflect.Proxy for one listener interface and forwards each interface call, by
 * method name, to a public method on a plain target object. The handler answers Object's own
 * methods itself. For any other call it scans the target's public methods with the same name and
 * asks adapt for an argument array that fits each candidate, then invokes the first candidate that
 * fits. wrap lets primitive parameters accept boxed arguments. defaultValue supplies the return
 * value the proxy must give for the interface method's declared type, because the target's own
 * result is discarded.
 */
package com.ads.sdk.channel.methodproxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Makes a network listener interface out of a plain target object: each call goes to the target's
 * public method of the same name. Arguments pass as they are when the types fit; an error object
 * passed where the target takes (int, String) is given as its getErrorCode()/getErrorMsg(); a
 * target method without parameters ignores them. Calls the target has no method for do nothing.
 */
public class Invoker<T> {
    @SuppressWarnings("unchecked")
    public T getInstance(Class<T> listenerInterface, final Object target) {
        return (T) Proxy.newProxyInstance(listenerInterface.getClassLoader(), new Class<?>[]{listenerInterface}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Proxy sends only equals, hashCode and toString here from Object, so the default
                // branch is toString; answering them locally keeps the proxy usable in hash maps
                // and logs without calling the target.
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            // Equality is identity of the proxy itself, so two proxies over the
                            // same target are unequal.
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return "Invoker(" + target + ")";
                    }
                }
                // Proxy passes null for a no-argument call; an empty array lets adapt compare
                // lengths without a null check.
                Object[] values = args == null ? new Object[0] : args;
                // getMethods also returns inherited public methods, and its order is unspecified,
                // so with overloads the first fitting one found is the one that runs.
                for (Method m : target.getClass().getMethods()) {
                    if (!m.getName().equals(method.getName())) {
                        continue;
                    }
                    Object[] adapted = adapt(m.getParameterTypes(), values);
                    if (adapted != null) {
                        try {
                            // A public method of a non-public class, such as an anonymous
                            // subclass, is otherwise refused by reflection.
                            m.setAccessible(true);
                            m.invoke(target, adapted);
                        } catch (InvocationTargetException e) {
                            // Unwraps the reflection wrapper so the proxy's caller sees the
                            // target's own exception.
                            throw e.getCause();
                        }
                        // Only one matching method runs per call.
                        break;
                    }
                }
                // For example, an interface method returning boolean yields false, and one
                // returning an object yields null, whatever the target returned.
                return defaultValue(method.getReturnType());
            }
        });
    }

    /**
     * Returns the array to pass, or null when this candidate cannot take the call. A parameterless
     * target method is checked first, so it accepts a call of that name with any arguments. After
     * that come an exact fit and then the error-object split.
     */
    private static Object[] adapt(Class<?>[] types, Object[] args) {
        if (types.length == 0) {
            return new Object[0];
        }
        if (types.length == args.length) {
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                // null fits only a reference parameter, because invoke cannot unbox it. A non-null
                // value is tested against the boxed type, so a Long fits long, but an Integer does
                // not fit long, since there is no widening.
                fits = args[i] == null ? !types[i].isPrimitive() : wrap(types[i]).isInstance(args[i]);
            }
            if (fits) {
                return args;
            }
        }
        // Example: a network onNoAD(errorObject) call reaching a target onNoAD(int, String) has
        // one non-null argument, so the code and message are read from it by reflection.
        if (types.length == 2 && types[0] == int.class && types[1] == String.class && args.length == 1 && args[0] != null) {
            try {
                Object code = args[0].getClass().getMethod("getErrorCode").invoke(args[0]);
                Object msg = args[0].getClass().getMethod("getErrorMsg").invoke(args[0]);
                // String.valueOf turns a null message into "null".
                return new Object[]{((Number) code).intValue(), String.valueOf(msg)};
            } catch (ReflectiveOperationException e) {
                // If either getter is missing, this candidate is skipped and the scan goes on.
                return null;
            }
        }
        return null;
    }

    /**
     * Gives isInstance a class that boxed arguments can match; for parameter types, char is the
     * only primitive left at the final return.
     */
    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }

    /**
     * Proxy cannot return null for a primitive return type, so each primitive gets its zero value;
     * int is what remains at the end.
     */
    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == void.class || !type.isPrimitive()) return null;
        if (type == char.class) return '\0';
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        return 0;
    }
}
