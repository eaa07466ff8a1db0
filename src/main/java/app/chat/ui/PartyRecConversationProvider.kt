package app.chat.ui

import android.graphics.drawable.AnimationDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click2.BaseMultiItemAdapter
import app.config3.ConfigCache
import com.bumptech.glide.signature.ObjectKey as BannerImageLoadListener
import app.network.ApiService
import app.party.view.ItemVisibilityTracker
import app.ui.binding.RecommendUserItemBinding
import app.ui.binding.RecyclerRootBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.party.entity.PartyRecCardRoom
import app.base.ext.ScreenUtils
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.provider.BaseConversationProvider
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import im.model.RoomRef

/**
 * Binds the PartyRecCardConversation row as a horizontal card list and holds the paging state that
 * RecCardListCallback reads and clears.
 */
class PartyRecConversationProvider : BaseConversationProvider() {
    var adapter: PartyRecAdapter? = null
    var loading = false
    var hasMore = false
    val pageSize: Int
    /**
     * Each forward scroll to the end increments page before requesting, so the first extra request
     * asks for page 2.
     */
    var page = 1
    /**
     * pageSize is read once when the provider is built, with a default of 6 cards per request.
     */
    init { pageSize = ConfigCache.getInt("chat_room_card_normal_page_size", 6) }

    override fun bindViewHolder(
        holder: ViewHolder?,
        uiConversation: BaseUiConversation,
        position: Int,
        list: List<BaseUiConversation>?,
        listener: IViewProviderListener<BaseUiConversation>?
    ) {
        // Holders without a view and conversations of any other type are left untouched.
        if (holder?.convertView == null || uiConversation !is PartyRecCardConversation) {
            return
        }
        // The sizes are set here because the view is inflated without a parent.
        holder.convertView.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val binding = RecyclerRootBinding.bind(holder.convertView)
        // Every bind makes a new adapter and replaces the tracked one. A later page response is
        // added to whichever adapter is current when it arrives.
        binding.rv.clearOnScrollListeners()
        adapter = PartyRecAdapter(binding.rv)
        page = 1
        loading = false
        binding.rv.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rv.adapter = adapter
        adapter?.hasNext = uiConversation.cardInfo.has_next
        adapter?.setNewData(uiConversation.cardInfo.parties_info.toMutableList())
        adapter?.loadMoreHelper?.checkVisibleItems()
        // hasMore is true only when the first page held any parties and the server reports a next
        // page. While it is false, scrolling never requests more.
        this.hasMore = uiConversation.cardInfo.parties_info.isNullOrEmpty().not() && uiConversation.cardInfo.has_next
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val adapter = recyclerView.adapter
                // Request the next page once the last card is reached while scrolling forward
                if (lastVisibleItemPosition >= (adapter?.itemCount ?: 0) - 1) {
                    // dx > 0 means scrolling forward. Backward scrolls and layout passes with dx 0
                    // never trigger a request.
                    if (dx > 0) {
                        if (!this@PartyRecConversationProvider.loading && this@PartyRecConversationProvider.hasMore) {
                            // Setting loading before the request keeps repeated onScrolled calls
                            // at the end from sending duplicates. RecCardListCallback clears it on
                            // both response and failure.
                            loading = true
                            page++
                            this@PartyRecConversationProvider.adapter?.removeLoadingItem()
                            // Any existing placeholder is removed first, so at most one type 0
                            // item sits at the end of the list.
                            this@PartyRecConversationProvider.adapter?.addData(PartyRecCardRoom().apply { type = 0 })
                            ApiService.api.create(SnsApi::class.java).getChatPartyListCardCall(pageSize, page).enqueue(
                                RecCardListCallback(
                                    this@PartyRecConversationProvider
                                )
                            )
                        }
                    }
                }
            }
        })

        // Posts the card's on-screen y position once after layout, then removes itself so later
        // layouts do not post it again.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val location = IntArray(2)
                binding.root.getLocationOnScreen(location)
                EventBus.getDefault().post(RecScrollEvent(location[1]))
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Inflated with a null parent, so the XML root layout params are not applied. bindViewHolder
     * sets them instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecyclerRootBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_party_rec_big_card_list,
                null,
                false
            )
        )
        return ViewHolder.createViewHolder(parent.context, binding.root)
    }

    class PartyRecAdapter(mRecyclerView: RecyclerView): BaseMultiItemAdapter<PartyRecCardRoom>() {
        val loadMoreHelper = ItemVisibilityTracker()
        init {
            // -10000 is a room card, 0 is the loading placeholder at the end of the list
            addItemType(-10000, R.layout.item_chat_party_rec_big_card)
            addItemType(0, R.layout.item_chat_party_rec_load_view)
            loadMoreHelper.requireShown = true
            loadMoreHelper.attach(mRecyclerView) { _, _ ->
            }
        }
        fun removeLoadingItem() {
            // Removes only the first placeholder and does nothing when there is none.
            val index = data.indexOfFirst { it.type == 0 }
            if (index >= 0 && index < data.size) {
                removeAt(index)
            }
        }
        var hasNext = false
        /**
         * Only room cards are bound. The placeholder shows its layout as inflated.
         */
        override fun convert(holder: BaseViewHolder, item: PartyRecCardRoom) {
            if (item.itemType == -10000) {
                val binding = RecommendUserItemBinding.bind(holder.itemView)
                // 首个首部 15dp，后续首部 0dp，尾部 8dp
                val rootParams = binding.rootView.layoutParams as RecyclerView.LayoutParams
                // Margins are set on every bind because views are reused across positions. Only
                // position 0 gets the 15dp start margin.
                rootParams.marginStart = if (holder.absoluteAdapterPosition == 0) {
                    ScreenUtils.dpToPx(OfoApp.appContext, 15F)
                } else {
                    ScreenUtils.dpToPx(OfoApp.appContext, 0F)
                }
                rootParams.marginEnd = ScreenUtils.dpToPx(OfoApp.appContext, 8F)
                binding.rootView.layoutParams = rootParams

                binding.recReasonText.text = item.rec_reason ?: ""

                val onlineNum = item.affiliations_count
                binding.onlineNumText.text = onlineNum.toString()

                val animView = binding.animView
                // Stopping before starting makes a reused view replay from the first frame. The
                // cast below requires the layout's drawable to be an AnimationDrawable.
                if ((animView.drawable as? AnimationDrawable) != null) {
                    (animView.drawable as? AnimationDrawable)?.stop()
                }
                (animView.drawable as AnimationDrawable).start()
                // The background comes from the prefix of rec_relation. For example, "friend_both"
                // gives Friend and "relation_only" gives Relation. Anything else, including null,
                // gives Recommend.
                val actionType: String
                if (item.rec_relation?.startsWith("friend") == true) {
                    binding.rootView.setBackgroundResource(R.drawable.bg_chat_rec_friends_item)
                    actionType = "Friend"
                } else if (item.rec_relation?.startsWith("relation") == true) {
                    binding.rootView.setBackgroundResource(R.drawable.bg_chat_rec_relation_item)
                    actionType = "Relation"
                } else {
                    binding.rootView.setBackgroundResource(R.drawable.bg_chat_rec_recommend_item)
                    actionType = "Recommend"
                }
                var alphaCurrent: String? = null
                // The icon comes from the last "_" segment. For example, "friend_both" gives the
                // friends icon with alphaCurrent "Friend". Unknown or null values clear the icon
                // and leave alphaCurrent null.
                val relations = item.rec_relation?.split("_")
                if (relations != null && relations.size > 0) {
                    when (relations[relations.size - 1]) {
                        "both" -> {
                            binding.stateView.setImageResource(R.mipmap.ic_chat_rec_state_friends)
                            alphaCurrent = "Friend"
                        }
                        "only" -> {
                            binding.stateView.setImageResource(R.mipmap.ic_chat_rec_state_follow)
                            alphaCurrent = "Follow"
                        }
                        "interest" -> {
                            binding.stateView.setImageResource(R.mipmap.ic_chat_rec_state_interested)
                            alphaCurrent = "Relation"
                        }
                        "chat" -> {
                            binding.stateView.setImageResource(R.mipmap.ic_chat_rec_state_chated)
                            alphaCurrent = "Chatted"
                        }
                        else -> binding.stateView.setImageResource(0)
                    }
                } else {
                    binding.stateView.setImageResource(0)
                }
                // The ripple starts only when it is not already running, so rebinding does not
                // restart it.
                if (binding.rippleView.animatorSet?.isRunning == true) {

                } else {
                    binding.rippleView.startAnimation()
                }
                val infoBinding = binding.genderInfoBinding
                infoBinding.genderView.updateGenderAndAge(item.first_mic_user_info.age, item.first_mic_user_info.isGirl)
                val nickname = item.first_mic_user_info?.nickname ?: ""
                binding.nicknameText.text = nickname
                // The nickname shrinks from 13dp down to 8dp in 1dp steps to fit.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    binding.nicknameText,
                    8,
                    13,
                    1,
                    TypedValue.COMPLEX_UNIT_DIP
                )
                val url = item.first_mic_user_info?.avatar
                val avatar_bg_uri = url ?: ""
                // Nothing is loaded for an empty avatar, or when assertValidRequest rejects the
                // view's context.
                if (avatar_bg_uri.isNullOrEmpty()
                    || ActivityCompatHelper.assertValidRequest(binding.ivAvatar.context).not()
                ) {
                } else {
                    Glide.with(binding.ivAvatar)
                        .load(
                            if (avatar_bg_uri.startsWith("http")) {
                                avatar_bg_uri
                            } else {
                                System.getProperty("ofo.base_url", "https://prod.app-backend.example/") + "api/sns/v1/app/simage/${avatar_bg_uri}"
                            }
                        )
                        .signature(BannerImageLoadListener(avatar_bg_uri))
                        .placeholder(R.mipmap.ic_chat_rec_default_avatar)
                        .error(R.mipmap.ic_chat_rec_default_avatar)
                        .into(binding.ivAvatar)
                }

                binding.rootView.setOnClickListener(
                    CardClickListener(item, holder, actionType, kotlin.jvm.internal.Ref.ObjectRef<String?>().also { it.element = alphaCurrent }, 0)
                )
            }
        }

        /**
         * Only onEnterRoomFailed takes this lock, so only that method's walks over data are
         * serialised with each other.
         */
        private val roomsLock = Object()
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            // The EventBus subscription lasts as long as the adapter is attached to its
            // RecyclerView.
            EventBus.getDefault().register(this)
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            super.onDetachedFromRecyclerView(recyclerView)
            EventBus.getDefault().unregister(this)
        }

        /**
         * Finds the first card whose id and friend user_id match the event, clears that card's id
         * and redraws it.
         */
        @Subscribe
        fun onEnterRoomFailed(enterRoomFailed: RoomRef) {
            synchronized(roomsLock) {
                val iterator = data.listIterator()
                while (iterator.hasNext()) {
                    val room = iterator.next()
                    if (room.id == enterRoomFailed.roomId) {
                        if (room.friend_info?.user_id == enterRoomFailed.name) {
                            val index = data.indexOf(room)
                            if (index >= 0) {
                                room.id = ""
                                notifyItemChanged(index)
                            }
                            break
                        }
                    }
                }
            }
        }

        override fun onViewRecycled(holder: BaseViewHolder) {
            super.onViewRecycled(holder)
            // The card animation stops when its view is recycled, and convert restarts it on the
            // next bind.
            if (holder.itemViewType == -10000) {
                val binding = RecommendUserItemBinding.bind(holder.itemView)
                val animView = binding.animView
                if ((animView.drawable as? AnimationDrawable) != null) {
                    (animView.drawable as? AnimationDrawable)?.stop()
                }
            }
        }
    }

    override fun isItemViewType(conversation: BaseUiConversation): Boolean {
        return conversation is PartyRecCardConversation
    }
}
