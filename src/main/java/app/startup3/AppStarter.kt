/*
 * Builds a dependency-ordered set of startup tasks and runs them. Builder creates tasks by name
 * and records each task's predecessors, then build() sorts them topologically and splits them into
 * main-thread and background lists. AppStarter keeps the maps built there and shares them with
 * TaskRunner, which uses them to count down successors and the latch when a task finishes. start()
 * must be called on the main thread after build(), and awaitLatch then blocks for at most ten
 * seconds for the background tasks that ask to be waited on.
 */
package app.startup3

import android.content.Context
import android.os.Looper
import metrics.StartupStats
import metrics.TaskListener
import com.daldetec.fast.starter.StartupTask
import errors.StartupException
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class AppStarter(builder: Builder) {

  val context = builder.context

  // 总任务数量
  val totalCount = builder.tasks.size

  // 完成了的任务数量
  val finishedCount = AtomicInteger()

  /**
   * Falls back to the process-wide bounded pool when the builder sets no executor.
   */
  val executor = builder.executor ?: TaskExecutorManager.instance.boundedExecutor

  var listener: TaskListener? = null

  /**
   * The copy-on-write list lets TaskRunner threads iterate over it while other threads add
   * listeners.
   */
  val listeners = CopyOnWriteArrayList<StartupListener>()

  val taskMap = builder.taskMap

  val taskChildMap = builder.taskChildMap

  /**
   * Counted down once per background task whose needWait() is true, which matches the counter that
   * addTask keeps.
   */
  val latch = builder.latch

  val mainThreadTasks = builder.mainThreadTasks

  val asyncTasks = builder.asyncTasks

  val stats = StartupStats()

  companion object{
    /** Every starter that was started, in order (FastStarterAppLogic registers them). */
    @JvmField
    val starters = CopyOnWriteArrayList<AppStarter>()

    @JvmStatic
    fun register(starter: AppStarter) {
      starters.add(starter)
    }

    // 等待需要同步的任务完成，最多等待10秒
    @JvmStatic
    fun awaitLatch(starter: AppStarter) {
      // The boolean from await is ignored, so the caller goes on after ten seconds even if tasks
      // are still pending; a null latch returns at once.
      starter.latch?.await(10000L, TimeUnit.MILLISECONDS)
    }
  }

  fun start(){
    if (Looper.getMainLooper() != Looper.myLooper()) {
      throw StartupException("--start方法必须在主线程调用--")
    }
    stats.startTime = System.currentTimeMillis()
    listeners.forEach{
      it.onStartupBegin()
    }
    // Background tasks are queued first so that they run in parallel while the main-thread tasks
    // below run one after another inline, in sorted order.
    asyncTasks.forEach {
      executor.execute(TaskRunner(this,it))
    }
    mainThreadTasks.forEach {
      TaskRunner(this,it).run()
    }
  }

  class Builder {

    /**
     * 任务执行器
     */
    var executor: ExecutorService? = null

    /***
     * context
     */
    var context: Context? = null

    /**
     * latch，等待需要同步的任务完成
     */
    var latch: CountDownLatch? = null

    /**
     * 已添加的任务
     */
    val tasks = arrayListOf<StartupTask>()

    /**
     * 外部提供的任务工厂
     */
    var taskFactory: StartupTaskFactory? = null

    init {
      CopyOnWriteArrayList<StartupListener>()
    }

    /**
     * 任务的提供工厂
     */
    val taskProvider by lazy { CachingTaskFactory(taskFactory) }

    /**
     * 根据名字映射出任务
     */
    val taskMap = hashMapOf<String, StartupTask>()

    /**
     * 通过类映射对应的后继任务们
     */
    val taskChildMap = hashMapOf<String, ArrayList<StartupTask>>()

    // 主线程执行的任务
    val mainThreadTasks = arrayListOf<StartupTask>()

    // 异步任务不需要等待所以存着
    val asyncTasks = arrayListOf<StartupTask>()

    val counter = AtomicInteger()

    /**
     * Holds the task most recently added; afterTasks attaches predecessors to it, so each
     * afterTasks call belongs to the addTask just before it.
     */
    var currentTask:StartupTask? = null

    /**
     * taskProvider is created on the first call, so taskFactory must be set before the first
     * addTask. A null result throws. Background tasks that need waiting are counted here to size
     * the latch in build().
     */
    fun addTask(taskName: String){
      val task = taskProvider.createTask(taskName) ?: throw StartupException("could not create Task, taskName is $taskName")
      currentTask = task
      tasks.add(task)
      task.onAdd()
      if (!task.isRunOnMainThread() && task.needWait()){
        counter.incrementAndGet()
      }
    }

    fun afterTasks(vararg taskNames:String){
      // 当前任务必须不能为空，否则没法向后继添加
      val task = currentTask ?: throw StartupException("should be call addTask first")
      // 一步步映射出任务添加到后继
      taskNames.forEach {
        // Only checks that the name resolves; the predecessor is stored on the current task by
        // name.
        taskProvider.createTask(it) ?: throw StartupException("could not find StartupTask, taskName is $it")
        task.afterTask(it)
      }
    }

    /**
     * Kahn's sort. Example: A has no predecessors, B after A, C after A and B. In-degrees are A=0,
     * B=1, C=2 and the queue is [A]. Popping A lowers B to 0 (queued) and C to 1; popping B lowers
     * C to 0; the result is A, B, C.
     */
    fun build(): AppStarter{
      // 利用拓扑排序，对任务排序
      val result = mutableListOf<StartupTask>()
      val flagMap = hashMapOf<String, Int>()
      val zeroQueue = ArrayDeque<StartupTask>()

      // 入度初始化
      tasks.forEach{
        val taskName = it.getTaskName()
        // Two tasks with the same name throw before any map is filled.
        if (flagMap.containsKey(taskName)) {
          throw RuntimeException("task is repeat, task is $it, list is $tasks")
        }
        // The in-degree is the number of predecessor names, with null counting as zero.
        val dependsSize = it.getDependsTaskList()?.size ?: 0
        flagMap[taskName] = dependsSize
        taskMap[taskName] = it
        if (dependsSize == 0) {
          zeroQueue.offer(it)
        }
      }

      // 获取父任务的子任务列表
      tasks.forEach{
        val dependsList = it.getDependsTaskList()
        // taskChildMap maps each predecessor name to the tasks that wait for it.
        dependsList?.forEach { child->
          var dependTasks = taskChildMap[child]
            if (dependTasks == null) {
            dependTasks = arrayListOf()
          }
          dependTasks.add(it)
          taskChildMap[child] = dependTasks
        }
      }

      while (!zeroQueue.isEmpty()){
        val current = zeroQueue.pop()
        result += current
        val dependTasks = taskChildMap[current.getTaskName()]
        dependTasks?.forEach{child->
          val name = child.getTaskName()
          var degree = flagMap[name]
          if (degree == null){
            degree = 0
          }
          degree--
          if (degree == 0){
            zeroQueue.offer(child)
          }
          flagMap[name] = degree
        }
      }
      // A cycle leaves its tasks above zero, and so does a predecessor name that was never added:
      // X after an unknown Y stays at 1, so the sizes differ and this throws.
      if (tasks.size != result.size) {
        throw StartupException("Cyclic dependency，check task list is " + tasks + ", result is " + result)
      }
      result.forEach{
        if (it.isRunOnMainThread()){
          mainThreadTasks += it
        }else{
          asyncTasks += it
        }
      }
      // Sized from addTask's count so that each waited background task releases one permit.
      latch = CountDownLatch(counter.get())
      return AppStarter(this)
    }
  }
}
