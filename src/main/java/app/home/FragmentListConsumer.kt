/*
 * Shows the daily recommendation dialog when a recommendation list arrives. This happens only
 * while the fragment is added, no DialogFragment is open in the fragment or its activity, and no
 * rejoin-room dialog is showing.
 */
package app.home

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle

import app.inject.DailyRecommendDialog
import party.dialog.RejoinRoomDialog

class FragmentListConsumer(val fragment: HomeFragment) : Function1<List<Any?>, Unit> {
    override fun invoke(recommendations: List<Any?>) {
        if (!fragment.isAdded) {
            return
        }
        val currentFragments = fragment.childFragmentManager.fragments
        if (currentFragments.any { it is DialogFragment }) {
            return
        }
        val activityFragments = fragment.activity?.supportFragmentManager?.fragments
        if (!activityFragments.isNullOrEmpty() && activityFragments.any { it is DialogFragment }) {
            return
        }

        // Requires exactly 6 entries and a resumed fragment. Only RecommendBean items are handed
        // to the dialog; other types are dropped.
        if (recommendations.size == 6 && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (RejoinRoomDialog.currentInstance?.isShowing == true) {
                return
            }
            val recommendlayDialog = DailyRecommendDialog()
            recommendlayDialog.recommendations = recommendations.filterIsInstance<com.sylabex.ofo.business.home.tipsdialog.RecommendBean>().toMutableList()
            recommendlayDialog.show(fragment.childFragmentManager, "")
        }
    }
}
