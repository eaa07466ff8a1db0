/*
 * Maps startup task names to StartupTask instances for the startup3 factory interface. Each call
 * builds a new task object; most tasks get the stored context, and a few take no arguments. An
 * unknown name returns null instead of throwing, so callers must handle a missing task.
 */
package app.startup2

import android.content.Context
import com.daldetec.fast.starter.StartupTask
import com.sylabex.startup.task.AbTestInitTask
import com.sylabex.startup.task.ActivityHolderTask
import com.sylabex.startup.task.ApiServiceTask
import com.sylabex.startup.task.AppInfoTask
import com.sylabex.startup.task.AppsFlyerInitTask
import com.sylabex.startup.task.BuglyCrashTask
import com.sylabex.startup.task.CommonLowestInitTask
import com.sylabex.startup.task.ConfigModelTask
import com.sylabex.startup.task.EyeInitTask
import com.sylabex.startup.task.FirebaseInitTask
import com.sylabex.startup.task.GAModelInitTask
import com.sylabex.startup.task.GoogleSignInTask
import com.sylabex.startup.task.ImInitTask
import com.sylabex.startup.task.KvTask
import com.sylabex.startup.task.LibGuardTask
import com.sylabex.startup.task.LitDebugTask
import com.sylabex.startup.task.LogUpLoadTask
import com.sylabex.startup.task.PushTask
import com.sylabex.startup.task.RouterInitTask
import com.sylabex.startup.task.SntpClockInitTask

/**
 * The context is kept for the factory's lifetime and handed to every task constructor that takes
 * one.
 */
class StartupTaskFactory(val context: Context) :
    app.startup3.StartupTaskFactory {
    /**
     * Names are matched exactly and case-sensitively: "clock_init" yields SntpClockInitTask, while
     * "clock_init_task" falls to else and returns null.
     */
    override fun createTask(taskName: String): StartupTask? {
        // Branch order does not matter because every name is distinct; a new task is reachable
        // only once its name is added here.
        return when(taskName) {
            "lib_guard_task" -> LibGuardTask(context)
            "activity_holder_task" -> ActivityHolderTask(context)
            "eye_init_task" -> EyeInitTask()
            "common_lowest_init_task" -> CommonLowestInitTask(context)
            "config_model_task" -> ConfigModelTask()
            "app_info_init_task" -> AppInfoTask(context)
            "kv_init_task"-> KvTask(context)
            "apps_flyer_task" -> AppsFlyerInitTask(context)
            "firebase_init_task" -> FirebaseInitTask(context)
            "ab_test_task" -> AbTestInitTask()
            "google_sign_task" -> GoogleSignInTask(context)
            "ga_model_init_task" ->GAModelInitTask(context)
            "api_service_task" -> ApiServiceTask()
            "router_init_task" -> RouterInitTask()
            "im_init_task" -> ImInitTask(context)
            "bugly_crash_task" ->BuglyCrashTask(context)
            "clock_init" -> SntpClockInitTask(context)
            "lit_debug_task" -> LitDebugTask(context)
            "push_task" -> PushTask(context)
            "log_upload_task" -> LogUpLoadTask(context)
            else -> null
        }
    }
}
