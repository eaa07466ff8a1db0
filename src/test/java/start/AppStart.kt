package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: `mvn -B test -Dtest=AppStart [-Dstart.route=R] [-Dstart.type=T] [-Dstart.screens=N]`.
 * As Android does: Robolectric creates the Application that the manifest names, the manifest's launcher activity is
 * started with the launcher intent (with the `route`/`type` extras that a push or a link carries, when given), the
 * main looper runs, and each screen that the app opens in turn (up to N, 3 by default) is written to target/start/
 * as its view tree (class, id, text) and a PNG. The backend replacement runs on this machine first (see [AppRunner]).
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val out = File("target/start").apply { deleteRecursively(); mkdirs() }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(launcher, 0).firstOrNull()
            ?: error("The manifest names no launcher activity")
        var intent: Intent? = launcher.setClassName(context, info.activityInfo.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        System.getProperty("start.route")?.let { intent!!.putExtra("route", it) }
        System.getProperty("start.type")?.let { intent!!.putExtra("type", it) }
        val screens = System.getProperty("start.screens", "3").toInt()
        var n = 1
        while (intent != null && n <= screens) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            val name = "%d-%s".format(n, type.simpleName)
            val root = activity.window.decorView
            File(out, "$name.txt").writeText(StringBuilder().also { dump(root, 0, it) }.toString())
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("screen $name written to ${out.path}")
            intent = shadowOf(activity).nextStartedActivity
            n++
        }
    }

    /** Lets the main looper run, with time for the backend's answers to arrive on other threads. */
    private fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(100)
        }
    }

    private fun dump(view: View, depth: Int, sb: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        sb.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID) {
            sb.append(" #").append(runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()))
        }
        if (view is TextView && !view.text.isNullOrEmpty()) sb.append(" \"").append(view.text).append('"')
        sb.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, sb)
    }
}
