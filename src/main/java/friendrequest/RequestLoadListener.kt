/*
 * When the likes list loads without headInit, it resets the keyword and tab to null and 0 before
 * reading them. It then launches the likes request, whose handler and error handler also receive
 * the same keyword.
 */
package friendrequest

import home.viewmodel.GetMyLikesListCoroutine
import home.viewmodel.MyLikesListHandler
import home.viewmodel.PostListResultOnError
import com.sylabex.ofo.business.components.OfoListView

class RequestLoadListener(private val fragment: MyLikesFragment) :
    OfoListView.OnLoadDataListener {
    override fun onLoadData(headInit: Boolean) {
        if (!headInit) {
            fragment.keyword = null
            fragment.selectedTab = 0
        }
        val requestViewModel = fragment.requestViewModel
        val keyword = fragment.keyword
        val selectedTab = fragment.selectedTab
        requestViewModel.launchRequest(GetMyLikesListCoroutine(requestViewModel, keyword, selectedTab, null), MyLikesListHandler(requestViewModel, keyword), PostListResultOnError(requestViewModel, keyword))
    }
}
