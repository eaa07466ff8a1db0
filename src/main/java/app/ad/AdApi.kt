package app.ad

import a40.b_2
import c40.f_2
import c40.t_2
import com.valdator.app.ad.bean.AdConf
import com.valdator.app.ad.bean.CheckCompleteResp
import com.sylabex.ofo.network.IResult

interface AdApi {

    /**
     * Both endpoints take source as a request parameter; check_completed also sends the item's
     * _id.
     */
    @f_2("api/sns/v1/ofo/ad/ad_conf")
    fun fetchAdConfig(@t_2("source") source: String): b_2<IResult<AdConf>>

    @f_2("api/sns/v1/ofo/ad/check_completed")
    fun checkCompleted(
        @t_2("_id") id: String,
        @t_2("source") source: String
    ): b_2<IResult<CheckCompleteResp>>
}
