/*
 * Turns masked indexes into raw byte offsets within an Object[] and reads or writes elements at
 * those offsets through UnsafeAccess.UNSAFE. The static block picks the shift from the runtime's
 * reference size.
 */
package app.unsafe;

import unnamed.ViewUtils2;

public final class ArrayAccess {
    public static int indexShift;

    public static final long baseOffset;

    static {
        final int scale = UnsafeAccess.UNSAFE.arrayIndexScale(Object[].class);
        // A reference slot of 4 bytes gives shift 2, and 8 bytes gives shift 3; any other size
        // fails class initialisation.
        if (4 == scale) {
            indexShift = 2;
        } else if (8 == scale) {
            indexShift = 3;
        } else {
            throw new IllegalStateException(ViewUtils2.concatInt("Unknown pointer size: ", scale));
        }
        baseOffset = (long) UnsafeAccess.UNSAFE.arrayBaseOffset(Object[].class);
    }

    public static long offset(final long index, long mask) {
        // With base 16, mask 7, index 9 and shift 2, this gives 16 + ((9 & 7) << 2) = 20.
        return baseOffset + ((index & mask) << indexShift);
    }

    /**
     * The long argument here and in putOrdered is a byte offset as offset() returns, not an
     * element index.
     */
    public static <E> E getVolatile(final E[] elements, final long index) {
        //noinspection unchecked
        return (E) UnsafeAccess.UNSAFE.getObjectVolatile(elements, index);
    }

    public static <E> void putOrdered(final E[] elements, final long index, final E e) {
        UnsafeAccess.UNSAFE.putOrderedObject(elements, index, e);
    }

    public static void clearElement(final Object[] elements, final long offset) {
        UnsafeAccess.UNSAFE.putObject(elements, offset, null);
    }
}
