package giftpanel

import app.base.ext.BaseDialogFragment

/**
 * The gift panel, shown in steps from 1. Its back click (ClickActionListener kind 23) returns from
 * step 2 to step 1 and closes the panel on any other step.
 */
class GiftPanelDialog : BaseDialogFragment() {
    var step = 1
        private set

    /** What the step shown was opened with, handed on when the step changes. */
    private var stepData: Any? = null

    fun currentStepData(): Any? = stepData

    fun switchStep(step: Int, data: Any?) {
        this.step = step
        stepData = data
    }
}
