package app.input

/** Party text messages sent per room id in this process. */
object PartyMsgCounter {
    val sendCounts = hashMapOf<String, Int>()
}
