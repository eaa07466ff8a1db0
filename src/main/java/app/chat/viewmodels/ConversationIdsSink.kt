package app.chat.viewmodels

/**
 * Hands the quick greetings fetched for the other user on to listResult.
 */
class ConversationIdsSink(private val model: ConversationModel) : (List<String>) -> Unit {
    override operator fun invoke(greetings: List<String>) {
        model.listResult.postValue(greetings)
    }
}
