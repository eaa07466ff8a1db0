/*
 * Holds the gift combo flow as shared mutable state, which ComboClickHandler also changes. show()
 * records the gift, price and request params, attaches the combo button to the current activity's
 * decor view and starts the countdown. Each tap adds to pendingCombos, and startComboService sends
 * one request per pending combo, with the success callback chaining the next send. Failure, or
 * removing the button with nothing pending, clears everything through resetCombo, which also
 * reports the final click count.
 */
package com.sylabex.party.gift.combo

import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import analytics.GAEvent
import androidx.core.view.children
import org.greenrobot.eventbus.EventBus as EventDispatcher
import com.sylabex.ActivityHolder
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.entity.Gift
import app.party.CoroutineScopeHolder as AppScope
import party.gift2.GiftRecord
import app.util3.LogHelper as Logger
import app.network.ApiService
import app.network.launchInScope
import party.PartyApi
import app.party.PartyChatManager
import mq.ComboTimer
import app.ui2.showMessage
import unnamed.MiscUtils
import app.base.ext.ScreenUtils as DensityUtils
import json.GsonProvider
import app.base.ext.ScreenUtils as ScreenUtils2

object PartyGiftComboController {

    // 屏幕上正在显示的礼物是哪一个
    var currentGift: Gift? = null

    // 每收到一次连击，合并此值，直至此值为0，连击结束
    // 所有的连击 +点击 都需要排到队列中
    var pendingCombos = 0

    // 当前连击是否处于API请求中
    var serviceRunning = false

    var giftPrice = 0

    var comboTimer: ComboTimer? = null

    /**
     * 连击次数
     */
    var comboCount = 1

    // 埋点所需的参数
    var showPage: String = "party"

    // 礼物的接收者
    var receivers: List<UserInfo> = ArrayList()

    val requestParams = mutableMapOf<String, Any?>()

    // 缓存屏幕上的控件
    val activeViews = arrayListOf<PartyGiftComboView>()

    // 显示or更新屏幕上的礼物控件
    fun show(giftPrice: Int, gift: Gift, page: String, newReceivers: List<UserInfo>, params: Map<String, @JvmSuppressWildcards Any?>) {
        // 首判Activity，没有显示的必要
        if (ActivityHolder.getCurrentBaseActivity() == null) return
        if (!gift.is_combo_gift) return

        // id不同，说明切换了不同礼物了
        if (currentGift?.id != gift.id) {
            removeComboView()
            resetCombo()
        }
        if (currentGift == null) {
            currentGift = gift
            this.giftPrice = giftPrice
            // params中的combo需动态更换
            this.requestParams.putAll(params)
            // Placeholder, which startComboService overwrites with the gift's next combo number
            // before every request.
            this.requestParams["combo"] = "0"
        }

        val currentBaseActivity = ActivityHolder.getCurrentBaseActivity()!!
        try {
            // Only direct children of the decor view are searched, so an existing button is reused
            // and only a newly created one gets a click handler.
            val adderView = (currentBaseActivity.window.decorView as? ViewGroup)?.children?.find {
                it is PartyGiftComboView
            }
            if (adderView == null) {
                PartyGiftComboView(currentBaseActivity).apply {
                    this.comboClickListener = ComboClickHandler()
                }.let {
                    val params = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Places the button 215 dp above the bottom and 105 dp in from the right
                        // edge. For example, on a 2000 px tall screen at density 3 the top margin
                        // is 2000 - 645 = 1355 px.
                        topMargin = ScreenUtils2.getScreenHeight() - DensityUtils.dp2px(215f)
                        marginStart = ScreenUtils2.getScreenWidth() - DensityUtils.dp2px(105f)
                    }

                    (currentBaseActivity.window.decorView as ViewGroup).addView(it, params)

                    GAEvent("impr").apply {
                        setPage("party_name")
                        setElement("combo")
                        setSource("party")
                    }.track2()
                    logCombo("attach PartyGiftComboView")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        comboTimer?.cancel()
        comboTimer = ComboTimer(3000L, 20L).apply {
            start()
        }
        this.showPage = page
        this.receivers = newReceivers
    }

    /**
     * Runs after a send succeeds: deducts the price from the local diamond balance, bumps the
     * gift's combo so the next request asks for the following number, clears serviceRunning and
     * immediately starts the next queued send.
     */
    private val ComboSuccessCallback: (List<*>) -> Unit =
        { _: List<*> ->
            logCombo("endComboService, success")

            PaymentManager.updateDiamonds(PaymentManager.accountInfo.diamonds - giftPrice)

            // +1后，点击礼物可查接下来的礼物需要的combo是哪个
            currentGift?.let {
                it.combo++
            }

            serviceRunning = false
            startComboService()
            currentGift?.let {
                val gson = GsonProvider.getGson()
                // The JSON round trip yields a separate object, so later combo increments on
                // currentGift do not alter the posted record, which is posted only for exactly one
                // receiver.
                val cloneGift = gson.fromJson(gson.toJson(it), Gift::class.java)


                cloneGift.apply {
                    played = false
                    sendCount = 1
                    if (receivers.isNotEmpty() && receivers.size == 1) {
                        EventDispatcher.getDefault()
                            .post(GiftRecord(cloneGift, UserUtils.currentUser, receivers[0], showPage))
                    }
                }
            }
        }

    /**
     * On failure the whole combo stops. With code -156 a recharge dialog opens, otherwise the
     * error message is shown; then the button and state are cleared.
     */
    private val ComboFailureCallback: (LitNetError) -> Unit =
        {
        logCombo("endComboService, fail")

        serviceRunning = false

        if (it.code == -156) {
            ActivityHolder.getCurrentBaseActivity()?.let { activity ->
                RechargeDialogFragment.PaymentDialogLauncher.show(activity, "")
            }
        } else {
            it.message?.showMessage()
        }
        removeComboView()
        resetCombo()
    }

    // 移除屏幕上的礼物控件
    fun removeComboView() {
        val decorView = ActivityHolder.getCurrentBaseActivity()?.window?.decorView
        val group = decorView as? ViewGroup ?: return
        val adderView = group.children.find {
            it is PartyGiftComboView
        } ?: return

        group.removeView(adderView)


        // Queued sends are left to finish, so the state is reset here only when nothing is
        // pending.
        comboTimer?.cancel()
        // 先把礼物发了，再重置
        if (pendingCombos <= 0) {
            resetCombo()
        }
        logCombo("finishComboView")


        showPage = "party"
        receivers = arrayListOf()
    }

    fun resetCombo() {
        // The report is sent only for an active gift and carries the click count and the first
        // entry of the receivers request param.
        currentGift?.let {
            MiscUtils.buildRequest("pv", "party_room", "combo", "party").apply {
                putString("gift_id", currentGift?.id)
                putInt(comboCount, "combo_count")
                putString("other_virtual_uid", (requestParams["receivers"] as? ArrayList<*>)?.get(0) as String?)
                putString("party_id", PartyChatManager.getInstance().session?.room?.id)
            }.track2() // 送礼上报
        }

        currentGift = null
        requestParams.clear()
        comboCount = 1
        pendingCombos = 0
        serviceRunning = false
        showPage = "party"
        receivers = arrayListOf()
    }

    fun startComboService() {
        // With pendingCombos at 2, this call drops it to 1 and sends. The success callback calls
        // back in, drops it to 0 and sends again, and the third call returns here.
        if (pendingCombos <= 0 || currentGift == null) return
        pendingCombos--
        serviceRunning = true
        logCombo("startComboService")

        var sourceStr  = "party"
        // "chat" is sent as "im", and any unlisted page falls back to "party".
        when(showPage){
            "homepage" -> sourceStr = "homepage"
            "chat" -> sourceStr = "im"
            "party" -> sourceStr = "party"
        }
        requestParams["source"] = sourceStr
        // 发送到API
        launchInScope(AppScope, {
            val api = ApiService.api.create(PartyApi::class.java)

            // Asks for the number after the gift's current combo, e.g. combo 4 sends 5, and
            // success then raises combo to 5 for the next send.
            requestParams["combo"] = (currentGift?.combo ?: 0) + 1

            // party页面走派对送礼接口，其他页面走普通送礼接口
            if (showPage == "party") {
                api.sendPartyGifts(requestParams as MutableMap<String, Any>)
            } else {
                api.sendGifts(requestParams as MutableMap<String, Any>)
            }
        }, ComboSuccessCallback, ComboFailureCallback)
    }
}

// 拼接日志内容后输出，tag固定为PartyGiftComboController
internal fun logCombo(vararg message: String) {
    // Empty parts are skipped, and nothing is logged when every part is empty.
    val builder = StringBuilder()
    for (part in message) {
        if (!TextUtils.isEmpty(part)) {
            builder.append(part)
        }
    }
    val msg = builder.toString()
    if (!TextUtils.isEmpty("PartyGiftComboController") && !TextUtils.isEmpty(msg)) {
        Logger.log(Log.VERBOSE, "PartyGiftComboController", msg)
    }
}
