package app.fragment.tracking;

import rv.l_2;
import rv.r_2;

/**
 * Default router; a() returns null for every span name.
 */
public final class NullRouter implements r_2 {

    @Override
    public final l_2 a(String s) {
        return null;
    }
}
