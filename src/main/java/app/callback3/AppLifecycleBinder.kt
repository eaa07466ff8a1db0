/*
 * Registers the given watcher on the lifecycle at construction and exposes it as watcher.
 */
package app.callback3

import androidx.lifecycle.Lifecycle

/**
 * 将 watcher 绑定到应用生命周期.
 */
class AppLifecycleBinder(
    applicationStateWatcher: AppStateWatcher,
    appLifecycle: Lifecycle,
) {

    val watcher: AppStateWatcher = applicationStateWatcher

    init {
        appLifecycle.addObserver(applicationStateWatcher)
    }

}
