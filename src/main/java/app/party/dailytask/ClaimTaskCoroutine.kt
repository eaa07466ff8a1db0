/*
 * Asks the service to claim one daily task, identified by type.
 */
package app.party.dailytask

suspend fun PartyDailyTasksViewModel.claimTask(taskType: Int): Any? {
    // The task type travels as the "enum_value" entry of the request map.
    return service.claimDailyTask(hashMapOf<String, Any>("enum_value" to taskType))
}
