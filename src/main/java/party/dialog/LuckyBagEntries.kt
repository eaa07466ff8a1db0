package party.dialog

import android.view.LayoutInflater
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.sylabex.app.R
import com.sylabex.party.entity.UnpayLuckyBagInfo
import com.sylabex.party.view.LuckyBagCountDownTimer
import com.sylabex.party.view.PartyFuncContainerView
import com.sylabex.party.view.PaidGiftBagEntryView
import com.sylabex.party.view.UnpayLuckyBagCountDownTimer
import com.sylabex.party.view.UnpayLuckyBagEntryView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The room's corner entries of the unpaid lucky bag and the small gift pack, at the end of the room's function
 * column: a bag whose dialog was closed unbought waits there, counting down, until it is bought or its time runs
 * out. Lives as long as the room screen.
 */
class LuckyBagEntries(private val column: PartyFuncContainerView, owner: LifecycleOwner) : DefaultLifecycleObserver {
    private val container = column.binding.linearLayout
    private var unpayEntry: UnpayLuckyBagEntryView? = null
    private var paidEntry: PaidGiftBagEntryView? = null

    init {
        owner.lifecycle.addObserver(this)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)
    }

    /** Shows the unpaid lucky bag's entry while [info] has rewards and time left; else removes it. */
    fun showUnpay(info: UnpayLuckyBagInfo?) {
        container.removeView(unpayEntry)
        unpayEntry = null
        val left = timeLeft(info) ?: return refreshColumn()
        val view = LayoutInflater.from(container.context).inflate(R.layout.pay_unpay_lucky_bag_entry, container, false) as UnpayLuckyBagEntryView
        view.unpayLuckyBagInfo = info
        view.countdownTimer = UnpayLuckyBagCountDownTimer(left, view).also { it.start() }
        container.addView(view)
        unpayEntry = view
        refreshColumn()
    }

    /** Shows the small gift pack's entry while [info] has rewards and time left; else removes it. */
    fun showPaid(info: UnpayLuckyBagInfo?) {
        container.removeView(paidEntry)
        paidEntry = null
        val left = timeLeft(info) ?: return refreshColumn()
        val view = LayoutInflater.from(container.context).inflate(R.layout.pay_paid_gift_bag_entry, container, false) as PaidGiftBagEntryView
        view.unpayLuckyBagInfo = info
        view.countDownTimer = LuckyBagCountDownTimer(left, view).also { it.start() }
        container.addView(view)
        paidEntry = view
        refreshColumn()
    }

    /** The column's tag follows the bags it holds, so it shows while one waits. */
    private fun refreshColumn() {
        if (unpayEntry != null || paidEntry != null) column.entryTags.add(PartyFuncContainerView.EntryType.LuckyBag)
        else column.entryTags.remove(PartyFuncContainerView.EntryType.LuckyBag)
        column.refreshLayout()
    }

    private fun timeLeft(info: UnpayLuckyBagInfo?): Long? {
        if (info?.rewards_info.isNullOrEmpty()) return null
        return (info!!.count_down_end_time - System.currentTimeMillis()).takeIf { it > 0 }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnpayClosed(event: UnpayLuckyBagInfoUpdateEvent) = showUnpay(event.luckyBagInfo)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnpayBought(event: BuyLuckyBagSuccessEvent) = showUnpay(null)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnpayEnded(event: UnpayLuckyBagTimeoutEvent) = showUnpay(null)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaidClosed(event: PaidGiftBagCloseEvent) = showPaid(event.luckyBagInfo)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaidBought(event: SmallGiftPackSuccessEvent) = showPaid(null)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaidEnded(event: LuckyBagHolder) = showPaid(null)
}
