/*
 * Describes a runtime setup: name, Mode, key resolution and Android Context.
 */
package app.core;

import android.content.Context;

public interface Environment {

    String getName();

    Mode getMode();

    String resolve(String key);

    Context getContext();

}
