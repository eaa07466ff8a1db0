/*
 * Handles a tap on one status row: it logs the tapped tag, closes the dialog if that status is
 * already selected, and otherwise moves the selection locally, redraws the list and asks the
 * dialog's view model to save the new tag. On success the chosen item is posted on EventBus and a
 * toast shown; on failure a toast shows the error message; both outcomes dismiss the dialog.
 */
package app.party.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analytics.GAEvent
import party.viewmodel.ClickCallbackAdapter
import party.viewmodel.SetLoveStatusContinuation
import app.dispatch2.ToastUtils
import com.sylabex.ofo.network.LitNetError
import com.youth.banner.adapter.BannerAdapter
import org.greenrobot.eventbus.EventBus

class StatusClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick; the only constructor sets it to 0.
     */
    val type: Int

    val adapter: RecyclerView.Adapter<*>
    val index: Int
    val `object`: Any?

    constructor(adapter: PartyStatusDialog.StatusAdapter, index: Int, `object`: PartyStatusDialog) {
        type = 0
        this.adapter = adapter
        this.index = index
        this.`object` = `object`
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Smart casts let this branch use the adapter's list and the dialog's viewModel
                // and dismiss.
                adapter as PartyStatusDialog.StatusAdapter
                `object` as PartyStatusDialog
                // Sent on every tap before any request, including taps on the status that is
                // already selected.
                val tab = GAEvent("impr")
                tab.setPageName("homepage")
                tab.setPageElement("status_success")
                tab.setCampaign("party")
                tab.putString("status_name", (adapter).statusList[index].tag)
                tab.track2()

                val statusList = adapter.statusList
                // 选中标签
                if (statusList[index].selected) {
                    // 选择同一个标签直接退出
                    `object`.dismiss()
                } else {
                    // After this loop only the tapped index is selected; items are replaced with
                    // copies rather than changed in place.
                    for (i in statusList.indices) {
                        if (index == i) {
                            statusList[i] = statusList[i].copy(selected = true)
                        } else if (statusList[i].selected) {
                            statusList[i] = statusList[i].copy(selected = false)
                        }
                    }

                    // refresh status
                    adapter.notifyDataSetChanged()

                    val position = PartyStatusDialog.INITIAL_SELECTION
                    val viewModel = `object`.viewModel
                    val tag = statusList[index].tag
                    val map = mapOf(
                        "love_status_value" to tag
                    )

                    viewModel.launchWithResult(
                        SetLoveStatusContinuation(viewModel, map, null),
                        ClickCallbackAdapter {
                            EventBus.getDefault().post(adapter.statusList[index])
                            ToastUtils.show("changed successfully", 0, 7)
                            `object`.dismiss()
                        }, { e: LitNetError ->
                            ToastUtils.show("changed failed: " + e.message, 0, 7)
                            `object`.dismiss()
                        })
                }
            }
        }
    }
}
