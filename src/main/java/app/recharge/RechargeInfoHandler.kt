/*
 * Callback that stores each received UrgeRechargeInfo in the view model's urgeRechargeLiveData
 * through setValue.
 */
package app.recharge

import com.sylabex.bill.PayViewModel
import com.sylabex.bill.UrgeRechargeInfo

class RechargeInfoHandler(private val viewModel: PayViewModel) : Function1<UrgeRechargeInfo, Unit> {
    override operator fun invoke(info: UrgeRechargeInfo) {
        viewModel.urgeRechargeLiveData.setValue(info)
    }

}
