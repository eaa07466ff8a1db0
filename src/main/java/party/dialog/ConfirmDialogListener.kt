package party.dialog

import app.base.third.ConfirmDialogFragment
import party.music.dialog.MusicListDialog
import app.ui.LiteEyeUtils

/**
 * @param adapter an [PartyMenuFragment.MenuAdapter] instance
 * @param dialog a [PartyMenuFragment] instance
 */
class ConfirmDialogListener(
    private val adapter: PartyMenuFragment.MenuAdapter,
    private val dialog: PartyMenuFragment
) : ConfirmDialogFragment.DialogCallback {

    /**
     * Opens the music list with the adapter's context first, then closes the menu without
     * state-loss checks.
     */
    override fun onConfirm() {
        LiteEyeUtils.showDialogSafely(adapter.context, MusicListDialog())
        dialog.dismissAllowingStateLoss()
    }

    override fun onCancel() {
        // do nothing
    }
}
