package party.board

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/**
 * Hosts the boards of a room screen: each board's view is added to [root], and a message sent
 * through [dispatchMessage] reaches this context (when [messageTypes] lists it) and every board
 * whose [BaseBoard.getMessageTypes] lists it, on the main thread.
 */
open class BoardContext(val root: ViewGroup, val activity: FragmentActivity) {

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The messages this context handles itself in [handleMessage]. */
    open val messageTypes: ArrayList<String>
        get() = arrayListOf()

    /**
     * Setting the list detaches the boards held so far and attaches the new ones, lowest
     * [BaseBoard.getPriority] first, so a board added later draws above those added before.
     */
    var boards: ArrayList<BaseBoard> = arrayListOf()
        set(value) {
            field.forEach { it.detach() }
            field = value
            value.sortedBy { it.getPriority() }.forEach { it.attach(this) }
        }

    open fun handleMessage(data: Any?, message: String): Boolean = false

    /**
     * Hands [message] to this context and to the boards that take it. Returns whether any of them
     * reported it handled; a call from another thread is posted to the main thread and returns
     * false.
     */
    fun dispatchMessage(data: Any?, message: String): Boolean {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { dispatchMessage(data, message) }
            return false
        }
        var handled = false
        if (messageTypes.contains(message)) {
            handled = handleMessage(data, message)
        }
        for (board in ArrayList(boards)) {
            if (board.getMessageTypes().contains(message)) {
                handled = board.handleMessage(data, message) || handled
            }
        }
        return handled
    }

    // The room's message handlers, dialogs and entries send through these names.
    fun update(data: Any?, message: String) = dispatchMessage(data, message)

    fun post(data: Any?, message: String) = dispatchMessage(data, message)

    fun send(data: Any?, message: String) = dispatchMessage(data, message)

    fun open(data: Any?, message: String) = dispatchMessage(data, message)

    fun unfoldBoard(data: Any?, message: String) = dispatchMessage(data, message)

    fun trackSwitch(data: Any?, message: String) = dispatchMessage(data, message)

    fun notifyEvent(data: Any?, message: String) = dispatchMessage(data, message)

    fun notifyChange(data: Any?, message: String) = dispatchMessage(data, message)

    fun onRoomEvent(data: Any?, message: String) = dispatchMessage(data, message)

    fun preview(data: Any?, message: String) = dispatchMessage(data, message)

    internal fun addBoardView(view: View, underContent: Boolean = false) {
        if (view.parent == null) root.addView(view, if (underContent) 0 else root.childCount)
    }

    internal fun removeBoardView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
