package app.viewmodel

class ClearUserInfoCallback(private val vm: LoginViewModel) : (Any) -> Unit {

    /**
     * When no user is set, null is posted again.
     */
    override fun invoke(e: Any) {
        // post an unchanged copy so observers get a new instance
        vm.userInfo.value = vm.userInfo.value?.copy()
    }

}
