/*
 * Holds the starter screen's state as LiveData: tasks, gift packs, a countdown end time and the
 * last network error. It registers with the default EventBus on construction and unregisters in
 * onCleared, so purchase events remove bought packs for as long as it lives.
 */
package starter

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.dialog.starter.StarterGiftPack
import com.sylabex.party.dialog.starter.StarterTask
import im.model.IdHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class StarterViewModel : BaseViewModel() {

    val repository by lazy { StarterGiftHelper.api }

    val tasks = MutableLiveData<List<StarterTask>>()

    val gifts = MutableLiveData<List<StarterGiftPack>>()

    val countdown = MutableLiveData(0L)

    val error = MutableLiveData<LitNetError>()

    init {
        EventBus.getDefault().register(this)
    }

    fun loadTasks() {
        launchWithResult({
            repository.getTaskList()
        }, { list ->
            list.forEach { packTask ->
                packTask.task.forEach {
                    it.enable_complete = packTask.enable_complete
                }
            }
            tasks.value = list
        })
    }

    @Subscribe
    fun onBuyEvent(event: IdHolder) {
        gifts.value = gifts.value?.toMutableList()?.apply {
            // Drops every pack whose product_id matches the event id; a null gift list stays null.
            removeAll {
                it.product_id == event.id
            }
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
