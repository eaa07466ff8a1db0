/*
 * Holds one shared zero-length int array, which has no elements to change.
 */
package constants;

public final class ArrayConstants {

    public static final int[] EMPTY_INTS = {};
}
