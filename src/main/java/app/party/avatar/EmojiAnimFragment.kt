/*
 * Fragment that shows the avatar emoji animations for one tab in a four-column grid and lets the
 * user send or buy them in the current party session. The view model loads every animation, and
 * the observer filters the list by avatar_type for the tab. EventBus registration happens in
 * onViewCreated. Animation-end events are handled on the main handler. onDestroy unregisters and
 * drops any pending handler work. Paid items go through a server purchase before the send message
 * is posted.
 */
package app.party.avatar

import analytics.GAEvent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.network.ApiService
import app.network.launchInScope
import app.party.AvatarAnimSentEvent
import app.party.PartyChatManager
import app.party.PartySession
import party.gift.anim.AvatarAnimEvent as AvatarAnimMessage
import app.screens.MultiDispatchListener
import app.ui.binding.PartyAvatarAnimItemBinding
import app.ui.binding.RecyclerOnlyBinding
import app.ui2.loadImageSimple
import app.ui2.observe
import app.ui2.showMessage
import app.base.ext.BaseFragment as PartyBaseFragment
import app.util3.MmkvStore
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.dialog.animation.AvatarAnim
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.GlobalScope
import party.dialog.RemoveMembersCheckDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.EventFactory as GAEventFactory

class EmojiAnimFragment : PartyBaseFragment() {
    private var partyInfo: PartySession? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The tab key is 'original', 'v_club' or 'pay'. The list observer matches it to avatar_type 1,
     * 2 and 3, and the tracking events use it.
     */
    var emojiType = "original"  //original v_club pay
    private lateinit var binding: RecyclerOnlyBinding
    lateinit var adapter: AnimItemAdapter
    private val viewModel: AvatarAnimViewModel by viewModels()

    /**
     * EventBus delivers animation-end events here. Both branches post with zero delay, so the work
     * runs on the main thread after the current message.
     */
    @Subscribe
    fun onAnimEnd(event: AvatarAnimEvent) {
        if (!event.isSelf) {    //收到的动画
            mainHandler.postDelayed(androidx.activity.DelayedUiTask(this, 24), 0)
        } else {    //自己发送的动画
            mainHandler.postDelayed({
                viewModel.resetSentDoneFlag()
            }, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerOnlyBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Removes every pending runnable, including those posted by onAnimEnd, so none of them
        // runs after destruction.
        mainHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        GAEvent("impr").apply {
            pageName = "party_room"
            campaign = "party"
            pageElement = "on_mic_emoji"
            putString("tab", emojiType)
            track2()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no session the method returns here, and no adapter, observers or EventBus
        // registration are set up.
        partyInfo = PartyChatManager.getInstance().session ?: return
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        emojiType = arguments?.getString("emojiType") ?: "original"
        val animAdapter = AnimItemAdapter()
        adapter = animAdapter
        binding.rv.adapter = animAdapter
        val layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rv.layoutManager = layoutManager

        with(viewModel) {
            observe(animList) {
                // Any other emojiType leaves the list unchanged. Example: on 'pay', a loaded list
                // with types 1, 3, 3 shows the two type-3 items.
                when (emojiType) {
                    "original" -> {
                        adapter.setList(it.filter { anim -> anim.avatar_type == 1 }.toMutableList())
                    }
                    "v_club" -> {
                        adapter.setList(it.filter { anim -> anim.avatar_type == 2 }.toMutableList())
                    }
                    "pay" -> {
                        adapter.setList(it.filter { anim -> anim.avatar_type == 3 }.toMutableList())
                    }
                }
            }
            observe(errors) {
                it.message?.showMessage()
            }
        }
        viewModel.loadAnimationRes()
    }

    inner class AnimItemAdapter :
        BaseQuickAdapter<AvatarAnim, BaseViewHolder>(R.layout.party_avatar_anim_item, null) {

        /**
         * Both flags are read once, when the adapter is built. convert uses whatever values they
         * hold when an item is bound.
         */
        var isAnimLocked = AvatarAnimHelper.hasPendingAnim
        /**
         * This is true for v_club members and on every tab except v_club, so only the v_club tab
         * checks membership.
         */
        val isVClubUser = LoginModel.getCurrentUser().is_in_v_club || emojiType != "v_club"

        init {
            setOnItemClickListener(MultiDispatchListener(6, this,this@EmojiAnimFragment,))
        }

        override fun convert(holder: BaseViewHolder, item: AvatarAnim) {
            val viewBinding = PartyAvatarAnimItemBinding.bind(holder.itemView)
            viewBinding.icon.loadImageSimple(item.thumbnail)
            viewBinding.title.text = item.name
            //未通过v会员验证，或需要等待完成正在播放的anim，则显示为暗色
            val isActive = !isAnimLocked && isVClubUser
            // An item is dimmed to 0.3 alpha when animations are locked or the user lacks v_club
            // access on that tab.
            viewBinding.root.alpha = if (isActive) 1.0f else 0.3f
            viewBinding.tvPrice.text = item.price.toString()
            viewBinding.tvPrice.visibility = if (emojiType == "pay") View.VISIBLE else View.GONE

        }

        /**
         * Tracks the click, posts an avatar animation message with the user's virtual uid through
         * the session messenger, and then posts AvatarAnimSentEvent locally. Without a session or
         * messenger, nothing is tracked or sent.
         */
        fun purchaseAnim(anim: AvatarAnim){
            PartyChatManager.getInstance().session?.messenger?.apply {
                GAEventFactory.newFromStrings("click","page_name","on_mic_emoji_list","page_element","on_mic_emoji").apply {
                    putString("campaign", "party")
                    putString("name", anim.name)
                    putString("tab", emojiType)
                }.track2()
                post(AvatarAnimMessage(LoginModel.getCurrentUser().virtual_uid, anim))
                EventBus.getDefault().post(AvatarAnimSentEvent())
            }
        }


        /**
         * Requests the purchase with the party id (empty when unknown) and the item's r_id. On
         * success the anim is sent via purchaseAnim; on failure the error message is shown. The
         * position must index data.
         */
        fun buyPayEmojiAnim(position: Int){
            val anim = data[position]
            val params = HashMap<String, String>().apply {
                put("party_id", partyInfo?.room?.id.orEmpty())
                put("resource_id", anim.r_id)
            }
            launchInScope(GlobalScope, {
                ApiService.api.create(AvatarAnimApi::class.java).buyMicEmoji(params)
            },{
                purchaseAnim(anim)
            },{
                it.message?.showMessage()
            })
        }

        /**
         * Buys the stored position, saves a ticked not-show choice under a per-virtual-user key,
         * and tracks the choice.
         */
        inner class BuyConfirmListener(private  val position: Int): RemoveMembersCheckDialog.OnCheckConfirmListener{
            override fun onCheckConfirmed(notShow: Boolean) {
                buyPayEmojiAnim(position)
                if (notShow){
                    MmkvStore.putVirtualUserBoolean("sp_key_no_show_emoji_anim_buy_check", true)
                }
                GAEvent("click").apply {
                    pageName = "party_room"
                    campaign = "party"
                    pageElement = "pay_emoji_confirm"
                    putBoolean("not_show",notShow)
                }.track2()
            }

        }

    }
}
