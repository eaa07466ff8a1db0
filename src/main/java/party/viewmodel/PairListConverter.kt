/*
 * Turns each single-entry tag map into a (tab, index) pair and publishes the list to the owner's
 * subTabs.
 */
package party.viewmodel

class PairListConverter(val owner: PartyHomeModel) : Function1<List<Map<String, Number>>, Unit> {
    override fun invoke(it: List<Map<String, Number>>) {
        val result = mutableListOf<Pair<String, Int>>()
        it.forEach {
            var tab = ""
            var index = 0
            // Only the last entry of each map survives, and an empty map yields ("", 0).
            it.forEach {
                tab = it.key
                // toInt truncates any fractional value, so 2.7 becomes 2.
                index = it.value.toInt()
            }
            result.add(Pair(tab, index))
        }
        owner.subTabs.setValue(result)
    }
}
