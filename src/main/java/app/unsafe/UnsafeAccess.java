/*
 * Obtains sun.misc.Unsafe once into UNSAFE, which ArrayAccess relies on, and maps a declared field
 * name to its object field offset. getUnsafe reads the static theUnsafe field reflectively and
 * falls back to the declared constructor. Two Unsafe method lookups run at class load.
 */
package app.unsafe;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class UnsafeAccess {
    public static final Unsafe UNSAFE = getUnsafe();

    /**
     * Converts a NoSuchFieldException into an unchecked RuntimeException wrapping it.
     */
    public static long fieldOffset(Class clz, String fieldName) throws RuntimeException {
        try {
            return UNSAFE.objectFieldOffset(clz.getDeclaredField(fieldName));
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    public static Unsafe getUnsafe() {
        try {
            Field f = Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);

            return (Unsafe) f.get((Object) null);
        } catch (Exception e) {
            // This fallback runs when reading theUnsafe fails; if it fails too, the UNSAFE
            // initialiser throws and the class cannot load.
            try {
                Constructor<Unsafe> c = Unsafe.class.getDeclaredConstructor();
                c.setAccessible(true);

                return c.newInstance();
            } catch (Exception e1) {
                throw new RuntimeException(e1);
            }
        }
    }

    // Looks the method up; a missing method is ignored.
    public static void checkGetAndSetObject() {
        try {
            Unsafe.class.getMethod("getAndSetObject", Object.class, Long.TYPE, Object.class);
        } catch (Exception exception) {
        }

    }

    // Looks the method up; a missing method is ignored.
    public static void checkGetAndAddLong() {
        try {
            Unsafe.class.getMethod("getAndAddLong", Object.class, Long.TYPE, Long.TYPE);
        } catch (Exception exception) {
        }

    }

    static {
        // UNSAFE is already assigned at this point, because static initialisers run in source
        // order.
        checkGetAndSetObject();
        checkGetAndAddLong();
    }
}
