package party.viewmodel

/**
 * Suspend lambda returning the getLoveStatus result, typed only as Any?.
 */
class StatusListLoadCoroutine(val statusListModel: LoveStatusViewModel) : suspend () -> kotlin.Any? {
    override suspend fun invoke(): kotlin.Any? =
        statusListModel.service.getLoveStatus()
}
