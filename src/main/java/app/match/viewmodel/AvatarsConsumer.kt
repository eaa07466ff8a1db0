/*
 * Saves the received avatar list to MMKV storage and publishes it to avatars; the stored set drops
 * duplicates and order.
 */
package app.match.viewmodel

import app.match.MatchModel

class AvatarsConsumer(private val viewModel: StartMatchViewModel) : (List<String>) -> Unit {
    override fun invoke(list: List<String>) {
        MatchModel.mmkv.value.putStringSet("match_avatars", list.toSet())
        viewModel.avatars.value = list
    }
}
