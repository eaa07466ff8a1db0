/*
 * One static array of eleven ints; final fixes the reference, not the elements.
 */
package app.theme;

public final class ThemeAttrs {
   public static final int[] ATTRS = new int[]{16842927, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969417, 2130969574};
}
