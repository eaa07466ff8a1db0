package app.handlers

import y1.g0

suspend fun g0.selectionGestureInput(handler: SelectionController,
                                     state: m0.l_2) {
    val viewConfiguration = viewConfiguration
    val clickCounter = ClickCounter(viewConfiguration)
    b0.p_2.b(this) {
        val down = awaitDown()
        // A precise pointer press that nothing has consumed yet starts a mouse selection;
        // any other pointer goes through touch selection.
        if (isPrecisePointer(down) && (down.c and 0x21) != 0 && down.a.all { !it.b() }) {
            mouseSelection(handler, clickCounter, down)
        } else if (!isPrecisePointer(down)) {
            touchSelection(state, down)
        }
    }
}
