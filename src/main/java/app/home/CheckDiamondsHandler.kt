package app.home

import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.home.entity.CheckDiamonds
import app.inject.PhotoRemovedDialog
import app.ui2.showFragment

/**
 * Updates the shown coins and tells the user when a photo was removed.
 */
internal class CheckDiamondsHandler(private val homeFragment: MainHomeFragment) : (CheckDiamonds) -> Unit {
    @Override
    override fun invoke(checkDiamonds: CheckDiamonds) {
        // The coins come from PaymentManager's account info, not from checkDiamonds.
        homeFragment.updateCoins(PaymentManager.accountInfo.diamonds)
        if (checkDiamonds.not_first_deleted_photo) {
            val dialog = PhotoRemovedDialog()
            // requireContext throws if the fragment is no longer attached.
            homeFragment.requireContext().showFragment(dialog)
        }
    }
}
