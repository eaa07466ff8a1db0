/*
 * Keeps the dialog's page in step with the list: a refresh resets it to 1 and a load-more adds
 * one. That page is then requested for the current user.
 */
package app.hilt2

import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.login.LoginModel

class TitleLoadMoreListener(private val host: PartyTitleEditDialog) : OfoListView.OnLoadDataListener {
    override fun onLoadData(loadMore: Boolean) {
        if (loadMore) {
            host.page++
        } else {
            host.page = 1
        }
        host.viewModel.updateTopTitle(host.page, LoginModel.currentUser.virtual_uid, "", false)
    }
}
