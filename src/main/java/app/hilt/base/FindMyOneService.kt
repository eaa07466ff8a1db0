package app.hilt.base

import c40.f_2
import c40.t_2
import com.sylabex.ofo.network.IResult
import com.sylabex.party.findmyone.NowStateInfo
import com.sylabex.party.findmyone.RecommendInfo
import com.sylabex.party.findmyone.SelfCardInfo

interface FindMyOneService {

    /**
     * Paging values are sent under the names page_num and page_size.
     */
    @f_2("api/sns/v1/ofo/interact_card/recommend_list")
    suspend fun getRecommendList(
        @t_2("page_num") pageNum: Int, @t_2("page_size") pageSize: Int
    ): IResult<List<RecommendInfo>>

    /**
     * The target user id goes out as target_real_user_id, as in sayHi.
     */
    @f_2("api/sns/v1/ofo/interact_card/get_now_state")
    suspend fun getNowState(
        @t_2("target_real_user_id") targetUid: String
    ): IResult<NowStateInfo>

    @f_2("api/sns/v1/ofo/interact_card/say_hi")
    suspend fun sayHi(
        @t_2("target_real_user_id") targetUid: String
    ): IResult<Any>

    @f_2("api/sns/v1/ofo/interact_card/get_card")
    suspend fun getCard(): IResult<SelfCardInfo>

    /**
     * The show flag is sent under the name is_show.
     */
    @f_2("api/sns/v1/ofo/interact_card/set_is_show")
    suspend fun setIsShow(
        @t_2("is_show") show: Boolean
    ): IResult<Any>
}
