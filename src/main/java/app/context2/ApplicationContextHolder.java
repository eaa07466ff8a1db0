/*
 * Keeps the Application passed at construction as a plain, reassignable Context.
 */
package app.context2;

import android.app.Application;
import android.content.Context;

public final class ApplicationContextHolder {

    public Context context;

    public ApplicationContextHolder(Application context) {
        this.context = context;
    }
}
