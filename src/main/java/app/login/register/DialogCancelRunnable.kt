/*
 * Shows the host's loading dialog and, when one is returned, makes it non-cancelable and ignores
 * outside touches.
 */
package app.login.register

class DialogCancelRunnable(private val host: StepPictureSingleFragment) : Runnable {
    override fun run() {
        host.showLoadingDialog()?.run {
            isCancelable = false
            dialog?.setCanceledOnTouchOutside(false)
        }
    }
}
