package app.route

import com.didi.drouter.utils.RouterLogger
import java.util.concurrent.LinkedBlockingQueue

object RouteHistory {
    /**
     * Holds at most 50 routes; add on a full queue throws IllegalStateException, so addHistory
     * evicts the oldest entries to make room.
     */
    @JvmField val historyQueue = LinkedBlockingQueue<String>(50)

    // 如果队列中存在相同的 historyRoute, 移除队列中的对象
    @JvmStatic fun addHistory(historyRoute: String) {
        historyQueue.let {
            // Removing the duplicate first moves the route to the tail, so the order follows the
            // latest visit.
            if (it.contains(historyRoute)) {
                it.remove(historyRoute)
            }
            while (!it.offer(historyRoute)) {
                it.poll()
            }
        }
    }
    @JvmStatic fun isIgnored(route: String): Boolean {
        if (RouteState.ignoreRoutes.size == 0) {
            RouterLogger.getCoreLogger().w("ignoreRoutes is empty")
        }
        for (ignoreUri in RouteState.ignoreRoutes) {
            // Substring match, so ignoring "/a" also ignores "/ab/c".
            if (route == ignoreUri || route.contains(ignoreUri)) {
                return true
            }
        }
        return false
    }
}
