/*
 * init has an empty body and does nothing when it is called.
 */
package app.util2;

public final class Hooks {

    public static void init() {

    }
}
