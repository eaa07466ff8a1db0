/*
 * Handles the clear-history confirmation.
 */
package app.party.search

import com.sylabex.party.search.PartyHomeSearchActivity
import app.base.third.ConfirmDialogFragment
import app.util3.MmkvStore

class ClearHistoryConfirmListener(
    @JvmField val activity: PartyHomeSearchActivity
) : ConfirmDialogFragment.DialogCallback {

    /**
     * Empties the in-memory list, removes the stored copy under the activity's key, then redraws;
     * cancel does nothing.
     */
    override fun onConfirm() {
        activity.historyList.clear()
        MmkvStore.remove(activity.historyKey)
        activity.refreshHistory()
    }

    override fun onCancel() {}
}
