/*
 * Abstract supplier of an Android Context and an Environment.
 */
package app.core;

import android.content.Context;

abstract public class AppContextProvider {

    abstract public Context getContext();

    abstract public Environment getEnvironment();

}
