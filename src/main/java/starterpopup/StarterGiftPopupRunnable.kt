package starterpopup

import android.content.Context
import androidx.core.os.bundleOf
import starter.StarterDialogFragment

/**
 * Opens the starter gift dialog as the automatic popup (argument "auto"), queued behind any
 * higher-priority dialog that is showing.
 */
class StarterGiftPopupRunnable(private val context: Context) : Runnable {
    override fun run() {
        StarterDialogFragment().apply {
            arguments = bundleOf("auto" to true)
        }.showOrQueue(context)
    }
}
