/*
 * Small value type for a numeric mode, with five shared constants numbered 0 to 4. Equality and
 * hash depend only on the number, so new Mode(2) equals READY and hashes like it.
 */
package app.core;

import java.util.Arrays;

public final class Mode {

    public static final Mode IDLE = new Mode(0);
    public static final Mode LOADING = new Mode(1);
    public static final Mode READY = new Mode(2);
    public static final Mode ERROR = new Mode(3);
    public static final Mode CLOSED = new Mode(4);

    public final int value;

    public Mode(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && getClass() == obj.getClass() && value == ((Mode) obj).value);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{value});
    }
}
