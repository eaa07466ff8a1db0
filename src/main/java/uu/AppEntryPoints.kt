/*
 * Finds the Application behind a Context and asks Hilt's EntryPoints for the given entry point
 * from it. When applicationContext is not itself an Application, it unwraps ContextWrapper layers
 * to find one.
 */
package uu

import dagger.hilt.EntryPoints
import android.app.Application
import android.content.Context

/**
 * 从 Context 中取得 Application 级入口点
 */
object AppEntryPoints {

    @JvmStatic
    fun <T> fromApplication(context: Context, entryPoint: Class<T>): T {
        // 剥离 Context 嵌套，取得 Application
        var appContext = context.applicationContext
        if (appContext !is Application) {
            var currentContext = appContext
            // Follows baseContext through the wrappers and stops at the first Application; a
            // context that is not a wrapper ends the walk.
            while (currentContext is android.content.ContextWrapper) {
                if (currentContext is Application) {
                    break
                }
                currentContext = currentContext.baseContext
            }
            if (currentContext is Application) {
                appContext = currentContext
            } else {
                // Thrown when the chain ends without reaching an Application.
                throw IllegalStateException("Could not find an Application in the given context: $appContext")
            }
        }
        return EntryPoints.get(appContext, entryPoint)
    }
}
