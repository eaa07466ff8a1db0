/*
 * Shared static raw map plus an interface that formats keys from an Environment.
 */
package app.core;

import java.util.HashMap;

public final class Registry {

    public static final HashMap entries = new HashMap<>();

    public interface KeyFormatter {

        String format(Environment env);

    }

}
