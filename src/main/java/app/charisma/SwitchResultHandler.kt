/*
 * Posts each switch response into switchResult with setValue, on the main thread.
 */
package app.charisma

class SwitchResultHandler(private val viewModel: CharismaCounterViewModel)
    : Function1<Any, Unit> {

    override fun invoke(it: Any) {
        viewModel.switchResult.setValue(it)
    }
}
