/*
 * Declares the Retrofit call that fetches the banner package info for one position, sent as the
 * query parameter position.
 */
package packet.banner

import retrofit2.http.GET
import retrofit2.http.Query
import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyActivitiesBannerInfo

interface BannerApi {
    @GET("api/sns/v1/ofo/party_banner/target_package/packages")
    suspend fun getTargetPackageBanner(@Query("position") position: String): IResult<PartyActivitiesBannerInfo>
}
