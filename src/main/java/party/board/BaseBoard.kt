package party.board

import android.view.View
import android.view.ViewGroup

/**
 * One layer of a room screen held by a [BoardContext]: it inflates its view into the context's
 * root, binds it, takes the messages that [getMessageTypes] lists, and lets go in [onDetach].
 */
abstract class BaseBoard {

    lateinit var boardContext: BoardContext
        private set

    /** The view group the board's view goes into; null until the board is attached. */
    val parentView: ViewGroup?
        get() = if (this::boardContext.isInitialized) boardContext.root else null

    fun getHost(): BoardContext = boardContext

    open fun getMessageTypes(): ArrayList<String> = arrayListOf()

    /**
     * Boards of lower priority are attached first and so lie below the others; a board of priority 0 (the room's
     * background) lies below the root's own content too.
     */
    open fun getPriority(): Int = 1

    /** Returns the board's view, inflating it on the first call. */
    abstract fun createView(): View

    open fun bindViews() {}

    abstract fun handleMessage(data: Any?, message: String): Boolean

    open fun onDetach() {}

    /** Hides the board's view; a later message may show it again. */
    fun hideBoard() {
        createView().visibility = View.GONE
    }

    internal fun attach(context: BoardContext) {
        boardContext = context
        context.addBoardView(createView(), getPriority() < 1)
        bindViews()
    }

    internal fun detach() {
        onDetach()
        if (this::boardContext.isInitialized) boardContext.removeBoardView(createView())
    }
}
