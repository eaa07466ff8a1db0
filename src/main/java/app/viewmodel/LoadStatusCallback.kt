/*
 * Callback that sets the view model's loadStatus to true for any event it receives.
 */
package app.viewmodel

class LoadStatusCallback(private val vm: LoginViewModel) : (Any) -> Unit {

    override fun invoke(e: Any) {
        vm.loadStatus.value = true
    }

}
