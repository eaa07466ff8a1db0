package packet.banner

import c40.f_2
import c40.t_2
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyActivitiesBannerInfo

interface BannerApi {
    /**
     * Fetches the banner config for one position, sent as the "position" parameter.
     */
    @f_2("api/sns/v1/ofo/party_banner/target_package/packages")
    suspend fun getTargetPackageBanner(@t_2("position") position: String): IResult<PartyActivitiesBannerInfo>
}
