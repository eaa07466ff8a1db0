/*
 * Builds a named-task graph with AppStarter, starts it and registers it. In the main process a
 * stored flag decides whether eye_init_task joins the graph. The same flag goes to
 * LiteyeInitCallback, which schedules its own init step when the flag is off. Other processes run
 * a graph holding only bugly_crash_task. Both graphs use the shared cached executor.
 */
package app.startup2

import android.app.Application
import android.content.Context
import android.os.SystemClock
import app.base.StartUpState
import app.startup3.AppStarter
import app.startup3.TaskExecutorManager
import app.util3.ProcessUtils

class FastStarterAppLogic : AppLogic {

    /**
     * This is the same once-only stamp as the default logic, so the first call's elapsedRealtime
     * wins.
     */
    override fun recordStartTime() {
        if (!StartUpState.isStartUpFlagTwo) {
            StartUpState.isStartUpFlagTwo = true
            StartUpState.startTime2 = SystemClock.elapsedRealtime()
        }
    }

    override fun onAppCreate(application: Application?) {
        if (application == null) return
        val isMainProcess = ProcessUtils.isMainProcess(application)
        if (isMainProcess) {
            // 是否启用 liteye 的 开关
            val enable = application.getSharedPreferences("app_config", Context.MODE_PRIVATE)
                .getBoolean("enableFastStarter_eye_init_v2", false)

            // 我们通过Builder的形式，来组装任务。
            val builder = AppStarter.Builder().apply {
                // Inside also, this is still the builder, so the factory becomes both taskFactory
                // and taskProvider.parentTask.
                context = application
                taskFactory = StartupTaskFactory(application).also {
                    this.taskProvider.parentTask = it
                }
                // Each afterTasks call follows the addTask it belongs to and lists that task's
                // prerequisites, and the eye_init_task branch ends with build() right after
                // afterTasks. Moving a line therefore attaches its names to another task. For
                // example, api_service_task waits on kv_init_task, ga_model_init_task and
                // lit_debug_task. Since ga_model_init_task waits on kv_init_task and
                // lib_guard_task, api_service_task also follows lib_guard_task.
                addTask("bugly_crash_task")
                addTask("kv_init_task")
                addTask("log_upload_task")
                addTask("lib_guard_task")
                addTask("google_sign_task")
                afterTasks("api_service_task", "kv_init_task")
                addTask("api_service_task")
                afterTasks("kv_init_task", "ga_model_init_task", "lit_debug_task")
                addTask("router_init_task")
                afterTasks("log_upload_task", "activity_holder_task")
                addTask("im_init_task")
                addTask("ab_test_task")
                afterTasks("kv_init_task", "api_service_task", "ga_model_init_task")
                addTask("activity_holder_task")
                afterTasks("ga_model_init_task", "log_upload_task")
                addTask("clock_init")
                afterTasks("kv_init_task", "api_service_task")
                addTask("ga_model_init_task")
                afterTasks("kv_init_task", "lib_guard_task")
                addTask("apps_flyer_task")
                afterTasks("ga_model_init_task")
                addTask("firebase_init_task")
                addTask("push_task")
                afterTasks("config_model_task", "api_service_task")
                addTask("common_lowest_init_task")
                addTask("lit_debug_task")
                afterTasks("log_upload_task")
                addTask("app_info_init_task")
                afterTasks("kv_init_task")
                addTask("config_model_task")
                afterTasks("kv_init_task", "lib_guard_task")

                executor = TaskExecutorManager.instance.cachedExecutor
            }



            // With the flag on, eye_init_task waits for the config, storage and log-upload tasks.
            // With it off, the graph is built unchanged, and LiteyeInitCallback schedules its init
            // step once timing data arrives.
            val isUseLiteye =
                if (enable) {// 如果liteye初始化在FastStarter
                    builder.addTask("eye_init_task")
                    builder.afterTasks("config_model_task", "kv_init_task", "log_upload_task")
                    builder.build()
                } else {// 如果liteye初始化不在FastStarter
                    builder.build()
                }


            // The listeners are attached before start() so they are in place when the first task
            // runs.
            isUseLiteye.listeners.add(FastStarterListener())

            // 初始化liteye，利用上 TaskExecutor后，结束回调
            isUseLiteye.listener = LiteyeInitCallback(enable)
            // 开启启动器
            isUseLiteye.start()
            // 保存到 Manager里面
            AppStarter.register(isUseLiteye)
        } else {
            // A non-main process gets only bugly_crash_task, with the same factory wiring and
            // executor.
            val builder = AppStarter.Builder().apply {
                context = application
                taskFactory = StartupTaskFactory(application).also {
                    this.taskProvider.parentTask = it
                }
                addTask("bugly_crash_task")
                executor = TaskExecutorManager.instance.cachedExecutor
            }
            val otherLoader = builder.build()

            otherLoader.start()

            // 保存到 Manager里面
            AppStarter.register(otherLoader)
        }
    }
}
