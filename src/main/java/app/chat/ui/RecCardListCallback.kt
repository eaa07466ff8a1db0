package app.chat.ui

import com.sylabex.ofo.network.IResult
import com.sylabex.party.entity.PartyRecCardListInfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecCardListCallback(private val provider: PartyRecConversationProvider) : Callback<IResult<PartyRecCardListInfo>>{
    override fun onResponse(call: Call<IResult<PartyRecCardListInfo>>, response: Response<IResult<PartyRecCardListInfo>>) {
        // The placeholder is removed and loading is cleared on every outcome, so the next scroll
        // can request again.
        provider.adapter?.removeLoadingItem()
        val result = response.body()
        if (response.raw().isSuccessful && result != null) {
            // When the response has no has_next, the provider's hasMore is used instead.
            provider.adapter?.hasNext = result.data?.has_next ?: provider.hasMore
            // Parties already in the adapter are skipped by id, so overlapping pages add no
            // duplicates.
            val pagePartiesIdSet =
                provider.adapter?.data?.map { it.id }?.toSet() ?: emptySet()
            val newParties =
                result.data?.parties_info?.filterTo(mutableListOf()) { it.id !in pagePartiesIdSet }
            provider.adapter?.data?.addAll(newParties ?: mutableListOf())
        }
        provider.loading = false
    }

    override fun onFailure(call: Call<IResult<PartyRecCardListInfo>>, t: Throwable) {
        provider.adapter?.removeLoadingItem()
        provider.loading = false
    }
}
