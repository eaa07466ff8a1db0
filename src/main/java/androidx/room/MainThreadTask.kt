/*
 * Bundles unrelated deferred actions into one Runnable, selected by an integer kind, so callers
 * can schedule a single object type. The caller must pair each kind with a target of the type that
 * branch casts to. run performs one action per call: releasing a latch, posting message events to
 * EventBus, focusing inputs, invoking a callback, showing a toast, reshaping a bottom sheet,
 * hiding a board, or handing an outfit board to another task.
 */
package androidx.room

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.charisma.CharismaCounterDialog
import app.core2.ThreadUtils
import app.util3.LogManager
import app.util3.TaskRunnable
import party.bomb.OutfitEnterBoard
import party.dialog.AnnouncementEditDialog
import app.bio.EditBioDialog
import party.bomb.BombNumberBoard
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import app.ui2.ImageUrlUtils
import org.greenrobot.eventbus.EventBus
import im.model.ContentBox
import im.model.MessageArrivedEvent
import im.model.TargetRef
import io.rong.imlib.model.Message
import java.util.concurrent.CountDownLatch

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class MainThreadTask(val target: Any, val kind: Int): Runnable {
    /**
     * Each value of kind expects target to be one particular type. A mismatched pair throws
     * ClassCastException.
     */
    override fun run() {
        // Kinds 20 through 28, except 23, have their own branch; every other value, 23 included,
        // falls to else and needs an OutfitEnterBoard.
        when(kind){
            20 -> {
                val latch = target as CountDownLatch
                // Waiting threads are released only once the latch's count reaches zero, so this
                // may be one of several required countdowns.
                latch.countDown()
            }
            21 -> {
                val message = target as Message
                EventBus.getDefault().post(MessageArrivedEvent())
                EventBus.getDefault().post(ContentBox(message.targetId))
                // Every message posts the first two events; TargetRef is posted for any targetId
                // except this fixed one, and TextUtils.equals tolerates a null id.
                if (!TextUtils.equals("135461", message.targetId)) {
                    EventBus.getDefault().post(TargetRef(message.targetId))
                }
            }
            22 -> {
                val editBioDialog = target as EditBioDialog
                editBioDialog.binding.etBio.requestFocus()
            }
            24 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as Function0<Unit>
                // The callback takes no arguments and its result is discarded.
                callback.invoke()
            }
            25 -> {
                val baseActivity = target as BaseActivity
                ImageUrlUtils.showMessage(baseActivity.getString(R.string.right_slide_ad_failed_toast), 0, 7)
            }
            26 -> {
                val charismaCounterDialog = target as CharismaCounterDialog
                val bottomSheetBehavior = charismaCounterDialog.bottomSheetBehavior
                // Without a behavior the sheet is left unchanged.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.state = 3
                    // Peek height matches the dialog's view height, falling back to 0 when the
                    // view is null.
                    bottomSheetBehavior.peekHeight = charismaCounterDialog.view?.height ?: 0
                    bottomSheetBehavior.skipCollapsed = true
                }
            }
            27 -> {
                val announcementEditDialog = target as AnnouncementEditDialog
                // Focus is requested first so the soft input attaches to this field.
                val input = announcementEditDialog.binding.inputView
                input.requestFocus()
                val inputMethodManager = announcementEditDialog.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }
            28 -> {
                val bombNumberBoard = target as BombNumberBoard
                // GONE also frees the board's layout space, unlike INVISIBLE.
                bombNumberBoard.binding.root.visibility = View.GONE
            }
            else -> {
                val outfitEnterBoard = target as OutfitEnterBoard
                // The board is handed to ThreadUtils inside a kind-4 TaskRunnable; the log line is
                // written after scheduling, not after the task finishes.
                ThreadUtils.execute(TaskRunnable(outfitEnterBoard, 4))
                LogManager.debug(null, "play_next_enter_anim")
            }
        }
    }
}
