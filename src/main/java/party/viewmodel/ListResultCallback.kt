/*
 * Error callback that posts a ListResult built from the flag, false, an empty list and the error.
 */
package party.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.ofo.network.LitNetError

public class ListResultCallback(
    private val model: PartyMemberGroupViewModel,
    private val flag: Boolean,
) : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        model.listResult.postValue(ListResult(flag, false, emptyList(), error))
    }
}
