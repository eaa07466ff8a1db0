/*
 * Runs one task on whatever thread calls run(): it waits for predecessors, times the execute call,
 * and then releases successors and the latch. The order matters. Successors are counted down only
 * after onFinish, and the finished count is raised last, so the final-completion branch runs
 * exactly once, on the thread whose task is last to finish.
 */
package app.startup3

import android.os.Looper
import android.os.Process
import android.os.SystemClock
import threads.MainThread
import com.daldetec.fast.starter.StartupTask

internal class TaskRunner(val app: AppStarter, val task: StartupTask) : Runnable{
  override fun run() {
    // Applies to the calling thread, which is the main thread for main-thread tasks.
    Process.setThreadPriority(task.priority())
    // 等待前驱任务
    task.await()
    // 通知任务开始
    task.onStart()
    // 记录耗时
    val time = SystemClock.elapsedRealtime()
    // 执行任务
    task.execute()
    val cost = SystemClock.elapsedRealtime() - time
    // 记录任务耗时
    app.stats.taskCosts[task.getTaskName()] = cost
    // 通知任务完成
    task.onFinish()
    // 后继任务计数减一
    app.taskChildMap[task.getTaskName()]?.forEach {
      // Counts down each dependent through taskMap, which lets that task's await return once all
      // its predecessors are done.
      app.taskMap[it.getTaskName()]?.countdown()
    }
    // 有等待任务完成则信号量减一
    if (!task.isRunOnMainThread() && task.needWait()){
      app.latch?.countDown()
    }
    app.listeners.forEach { listener->
      listener.onTaskFinished(task.getTaskName())
    }
    // 更新完成数量
    if (app.finishedCount.incrementAndGet() == app.totalCount){
      // 全部任务完成了，记录全部耗时
      app.stats.totalCost = System.currentTimeMillis() - app.stats.startTime
      val notifyFinish = Runnable {
        app.listener?.onStartFinish(app.stats, app.stats.errorMessages)
      }
      // 在主线程回调
      if (Looper.getMainLooper() == Looper.myLooper()) {
        notifyFinish.run()
      } else {
        // From a pool thread the summary is posted, so onAllFinished below may run before it.
        MainThread.handler.post(notifyFinish)
      }
      app.listeners.forEach { listener->
        listener.onAllFinished()
      }
    }
  }
}
