package app.login.register

/**
 * Resets the value held in [state] to 0.
 */
class ResetSelectionAction(val state : androidx.compose.runtime.MutableState<Int>) :()-> Unit{
    /**
     * Writes 0 whatever the current value, so repeated calls leave 0.
     */
    override fun invoke(){
        state.value = 0
    }
}
