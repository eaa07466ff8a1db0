package app.chat.ui

import im.model.GreetingList
import org.greenrobot.eventbus.EventBus

/**
 * Posts the quick greetings loaded for a conversation on the EventBus, as a GreetingList.
 */
object ListPostAction : (List<String>) -> Unit {
    override operator fun invoke(greetings: List<String>) {
        EventBus.getDefault().post(GreetingList(greetings))
    }
}
