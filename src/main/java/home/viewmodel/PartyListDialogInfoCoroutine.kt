package home.viewmodel

class PartyListDialogInfoCoroutine(private val model: MainHomeViewModel) {
    /**
     * Banner activities for the party list window slot, returned as is.
     */
    suspend fun run() =
        model.service.fetchBannerActivities("party_list_window")
}
