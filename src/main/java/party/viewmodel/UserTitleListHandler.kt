/*
 * Publishes one page of a user's titles, with the top title placed first whenever the response has
 * one. The has-more flag compares the raw response size with the page size of 50, and the first
 * list flag is false on page 1 and true on later pages in both branches.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.PartyUserTitle
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyUserTitleListInfo

class UserTitleListHandler(
    private val viewModel: PartyUserDetailModel,
    private val page: Int
) : (PartyUserTitleListInfo) -> Unit {
    override fun invoke(info: PartyUserTitleListInfo) {
        val topInfo = info.top_title_info
        if (topInfo != null) {
            // 有顶部显示的勋章，重排一次，保证顶部显示的勋章，返回数据中不存在
            val filterList = info.title_info_list.filter {
                it.r_id != topInfo.r_id
            }
            val src = filterList.toMutableList()
            if (page == 1) {
                viewModel.userTitles.setValue(
                    ListResult<PartyUserTitle>(
                        false, info.title_info_list.size == 50, src.apply { add(0, topInfo) })
                )
            } else {
                viewModel.userTitles.setValue(
                    ListResult<PartyUserTitle>(
                        true,
                        info.title_info_list.size == 50,
                        src.apply { add(0, topInfo) })
                )
            }
        } else {
            viewModel.userTitles.setValue(
                ListResult(
                    page != 1,
                    info.title_info_list.size == 50,
                    info.title_info_list
                )
            )
        }
    }
}
