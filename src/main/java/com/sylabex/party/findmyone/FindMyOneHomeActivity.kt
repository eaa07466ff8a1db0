/*
 * Shows a two-column grid of recommended user cards, paged from FindMyOneViewModel, plus a header
 * for the viewer's own card. onCreate wires LiveData observers on two view models, builds the
 * adapter and then requests page 1. Later pages come through loadRecommendList(true), and
 * currentPage tracks the next page to ask for. EventBus events (failed room entry, say-hi,
 * self-card refresh) change adapter items in place. selfCardInfo is read when opening profiles and
 * when building the post-card tip.
 */
package com.sylabex.party.findmyone

import app.ui.actions.ActionClickListener
import analytics.GAEvent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.callbacks.MultiCallback
import app.ui3.SwitchClickListener as CardClickListener
import app.click2.DispatchClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.annotation.Router
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.UserInformationActivity
import app.ui2.loadImageSimple
import app.text2.observe
import app.ui2.showMessage
import app.ui2.DialogExtensionsKt.showShowable
import app.ui.binding.UserInfoBinding as ActivityFindMyOneHomeBinding
import app.ui.binding.ProfileLevelBinding as ViewFindMyOneItemBinding
import app.base.third.ConfirmDialogFragment
import app.base.third.PhotoUploadDialog
import app.dialog.match.ClickDispatcher
import event.RefreshSelfCardEvent
import app.party.StringHolder
import packet.banner.BannerClickHandler as SayHiClickListener
import app.viewmodel.LoginViewModel
import app.landenor.PartyClickListener2 as AvatarClickListener
import app.landenor.PartyClickListener as NameClickListener
import app.profile2.ClickListener as ActivityClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.profile.OnClickDispatcher as EnterPartyClickListener
import app.recharge.ClickDispatcher as ViewProfileClickListener
import app.hilt.base.FindMyOneViewModel
import app.hilt.base.GetRecommendListBlock
import app.hilt.base.HomeListRefreshListener
import app.hilt.base.ImagePickCallback
import app.hilt.base.RecommendErrorBlock
import app.hilt.base.RecommendResultBlock
import im.model.RoomRef
import app.conversation.SwitchClickListener
import app.party.view.ItemVisibilityTracker

/**
 * Matches any scheme and host, so only the path picks this screen.
 */
@Router(path = "/findmyone/home", scheme = ".*", host = ".*")
class FindMyOneHomeActivity : Hilt_FindMyOneHomeActivity<ActivityFindMyOneHomeBinding>() {

    /**
     * Binds RecommendInfo items into view_find_my_one_item cells, and reads the outer activity's
     * selfCardInfo and view model state.
     */
    inner class RecommendAdapter(mRecyclerView: RecyclerView) :
        BaseQuickAdapter<RecommendInfo, BaseViewHolder>(R.layout.view_find_my_one_item, null) {

        init {
            // Visibility tracking is tied to the RecyclerView passed in here, once per adapter
            // instance.
            ItemVisibilityTracker().attach(mRecyclerView, MultiCallback(this, 21))
        }

        /**
         * Monitor that onEnterRoomFailed holds while it walks and rewrites the adapter's list.
         */
        val lock = Any()

        /**
         * canSayHi falls back to false while no self card has loaded yet. FLAG_ACTIVITY_NEW_TASK
         * is set because the start uses the application context, not an activity.
         */
        fun openUserProfile(userId: String?, showSayHi: Boolean) {
            val intent = Intent()
            intent.putExtra("id", userId)
            intent.putExtra("source", "photo_wall")
            intent.putExtra("showSayHi", showSayHi)
            intent.putExtra(
                "canSayHi",
                selfCardInfo?.is_show ?: false
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            UserInformationActivity.start(OfoApp.getAppContext(), intent)
        }

        /**
         * Drops incoming items already present by equals(), so reloading an overlapping page adds
         * nothing twice. Duplicates inside newData itself are not filtered.
         */
        override fun addData(newData: Collection<RecommendInfo>) {
            super.addData(newData.filter {
                !data.contains(it)
            })
        }

        /**
         * Every view's visibility and listener is set on each bind because holders are recycled
         * and would otherwise keep the previous item's state.
         */
        override fun convert(holder: BaseViewHolder, item: RecommendInfo) {
            val binding = ViewFindMyOneItemBinding.bind(holder.itemView)
            // The card background uses the first real photo, or the real avatar when there are no
            // photos.
            if (item.real_info.photos.isNotEmpty()) {
                loadImageSimple(binding.ivBg, item.real_info.photos[0])
            } else {
                loadImageSimple(binding.ivBg, item.real_info.avatar)
            }
            loadImageSimple(binding.ivAvatar, item.virtual_info.avatar)
            binding.tvName.text = item.virtual_info.nickname
            binding.tvAge.text = item.virtual_info.age.toString()
            binding.icVClub.isVisible = item.is_in_vclub
            binding.levelIcon.setData(item.virtual_info)
            binding.wealthIcon.updateLevel(item.virtual_info)
            // These three start hidden and are shown again only by the branch below that applies.
            binding.ivAvatarBg.isVisible = false
            binding.roomTv.isVisible = false
            binding.ivOnline.isVisible = false
            binding.tvName.setOnClickListener(NameClickListener(item, 19))
            binding.ivAvatar.setOnClickListener(AvatarClickListener(item, 17))
            binding.ivBg.setOnClickListener(CardClickListener(9, this, item))
            // A null or empty party id means the user is not in a party. onEnterRoomFailed writes
            // "" so that a stale card falls back into this branch.
            if (item.now_party_id.isNullOrEmpty()) {
                // The online dot shows only for users who are not in a party.
                if (item.real_info.online) {
                    binding.ivOnline.isVisible = true
                }
                binding.clHi.isVisible = true
                binding.clEnter.isVisible = false
                binding.tvHi.isVisible = false
                binding.flHiHand.isVisible = false
                binding.tvView.isVisible = false
                binding.ivHiHand.isVisible = true
                binding.pagHand.isVisible = false

                // After a say-hi, the button switches to a view-profile action. Otherwise it shows
                // the hi prompt and sends the greeting.
                if (item.has_clicked_say_hi) {
                    binding.tvView.isVisible = true
                    binding.clHi.setOnClickListener(ViewProfileClickListener(15, this, item))
                } else {
                    binding.tvHi.isVisible = true
                    binding.flHiHand.isVisible = true
                    binding.clHi.setOnClickListener(
                        SayHiClickListener(this@FindMyOneHomeActivity, item, binding, 2)
                    )
                }
            } else {
                binding.roomTv.isVisible = true
                binding.ivAvatarBg.isVisible = true
                (binding.anim.drawable as? AnimationDrawable)?.start()
                binding.clHi.isVisible = false
                binding.clEnter.isVisible = true
                binding.clEnter.setOnClickListener(EnterPartyClickListener(item, 27))
            }
        }
    }

    /**
     * Drives recommendations, the self card, visibility toggling and say-hi results.
     */
    private val findMyOneViewModel: FindMyOneViewModel by viewModels()
    /**
     * Supplies user info, photo upload results and errors for the viewer's own profile.
     */
    val cardViewModel: LoginViewModel by viewModels()

    lateinit var adapter: RecommendAdapter
    /**
     * Null until vm.selfCard first emits; openUserProfile and showPostCardTip read it.
     */
    var selfCardInfo: SelfCardInfo? = null
    /**
     * Next page number for load-more. It is reset to 1 on a successful refresh and advanced after
     * each full enough page.
     */
    var currentPage = 1
    val pageSize = 20
    /**
     * A page with at least this many items counts as "more may exist", even though pageSize is 20.
     */
    val minLoadSize = 10

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ActivityFindMyOneHomeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the adapter exists, which is why onEnterRoomFailed checks
        // isInitialized. Balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this)

        GAEvent("pv").apply {
            setPageName("find_my_one")
            campaign = "party"
        }.track2()

        val cardVM = cardViewModel
        // Any change to user info reloads the self card shown in the header.
        observe(cardVM.userInfo) {
            getHomeViewModel().loadSelfCard()
        }
        observe(cardVM.uploadPicResult) {
            // toMutableList gives a new list, so the photos are changed on a copy. The upload
            // replaces the first photo, or becomes the only one, and a null file_id is stored as
            // "".
            val list = LoginModel.currentUser.photos.toMutableList()
            if (list.isEmpty()) {
                list.add(it.file_id ?: "")
            } else {
                list[0] = it.file_id ?: ""
            }
            cardViewModel.uploadPhotos(
                mapOf("photos" to list),
                needRequest = true,
                source = "personal",
                hide = true
            )
        }

        observe(cardVM.errors) {
            it.message?.let {
                showMessage(it)
            }
            // Clears a loading indicator left by showLoading in onRefreshSelfCardInfo.
            hideLoading()
        }
        val vm = getHomeViewModel()
        observe(vm.findMineOneResult) {
            // Example: a refresh returns 20 items, so currentPage is reset to 1 and then raised to
            // 2. A load-more then returns 5 items, so it stays 2 and has-more is false. A failed
            // refresh does not reset the counter.
            if (!it.loadMore && it.error == null) {
                currentPage = 1
            }
            // The same size test feeds setDataList's has-more flag below.
            if (it.recommendList.size >= minLoadSize) {
                currentPage++
            }
            if (it.error != null) {
                (binding as ActivityFindMyOneHomeBinding).listView.finishLoad(it.error?.message, it.loadMore)
            } else {
                (binding as ActivityFindMyOneHomeBinding).listView.setDataList(
                    it.recommendList,
                    it.loadMore,
                    it.recommendList.size >= minLoadSize
                )
            }
        }
        // Runs after a show/hide toggle. It shows a toast, reloads the self card and rebinds every
        // grid item.
        observe(vm.isShow) {
            if (it) {
                showMessage(
                    getString(R.string.opened_successfully),
                    R.mipmap.toast_success_icon
                )
            } else {
                showMessage(getString(R.string.hide_successfully), R.mipmap.toast_success_icon)
            }
            vm.loadSelfCard()
            adapter.notifyDataSetChanged()
        }
        // Swaps the header between the posted-card layout and the no-post prompt, and stores the
        // card for later reads.
        observe(vm.selfCard) {
            hideLoading()
            selfCardInfo = it
            if (it.has_card) {
                (binding as ActivityFindMyOneHomeBinding).clMineNoPost.isVisible = false
                (binding as ActivityFindMyOneHomeBinding).clMyPost.isVisible = true
                (binding as ActivityFindMyOneHomeBinding).ivMineShow.isVisible = true
                loadImageSimple((binding as ActivityFindMyOneHomeBinding).ivMineAvatar, it.virtual_info.avatar)
                (binding as ActivityFindMyOneHomeBinding).tvMineName.text = it.virtual_info.nickname
                (binding as ActivityFindMyOneHomeBinding).icVClub.isVisible = it.is_in_vclub
                (binding as ActivityFindMyOneHomeBinding).levelIcon.setData(it.virtual_info)
                (binding as ActivityFindMyOneHomeBinding).wealthIcon.updateLevel(it.virtual_info)
                (binding as ActivityFindMyOneHomeBinding).clMyPost.setOnClickListener(
                    ClickDispatcher(this, 23)
                )
                (binding as ActivityFindMyOneHomeBinding).ivMineShow.setImageResource(
                    if (it.is_show) R.mipmap.ic_find_my_one_show else R.mipmap.ic_find_my_one_hide
                )
                (binding as ActivityFindMyOneHomeBinding).ivMineShow.setOnClickListener(
                    DispatchClickListener(13, it, this)
                )
            } else {
                (binding as ActivityFindMyOneHomeBinding).clMineNoPost.isVisible = true
                (binding as ActivityFindMyOneHomeBinding).clMyPost.isVisible = false
                (binding as ActivityFindMyOneHomeBinding).tvPost.setOnClickListener(
                    SwitchClickListener(13, it, this)
                )
            }
        }
        // The emitted value is a user id. Every matching item is marked and redrawn at its own
        // position.
        observe(vm.sayHiResult) {
            adapter.data
                .filter { item ->
                    item.real_info.user_id == it
                }.forEach { item ->
                    item.has_clicked_say_hi = true
                    val index =
                        adapter.data.takeIf { it.isNotEmpty() }?.indexOf(item) ?: -1
                    adapter.notifyItemChanged(index)
                }
        }
        observe(vm.errors) {
            it.message?.let {
                showMessage(it)
            }
        }
        (binding as ActivityFindMyOneHomeBinding).ivBack.setOnClickListener(ActivityClickListener(this, 28))
        (binding as ActivityFindMyOneHomeBinding).ivQa.setOnClickListener(ActionClickListener(4))
        // Created only after all observers are registered, so the observers above touch adapter
        // only when values arrive.
        adapter = RecommendAdapter((binding as ActivityFindMyOneHomeBinding).listView.recyclerView)
        (binding as ActivityFindMyOneHomeBinding).listView.recyclerView.adapter = adapter
        (binding as ActivityFindMyOneHomeBinding).listView.recyclerView.layoutManager =
            GridLayoutManager(this, 2)
        (binding as ActivityFindMyOneHomeBinding).listView.setLoadDataListener(HomeListRefreshListener(this))
        // First load is a refresh, so page 1 is requested.
        loadRecommendList(false)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Finds the first card whose party id and user id match the failed room and its name, clears
     * its party id, and stops.
     */
    @Subscribe
    fun onEnterRoomFailed(enterRoomFailed: RoomRef) {
        // Events can arrive between register in onCreate and adapter creation.
        if (::adapter.isInitialized) {
            synchronized(adapter.lock) {
                val iterator = adapter.data.listIterator()
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    if (info.now_party_id == enterRoomFailed.roomId && info.real_info.user_id == enterRoomFailed.name) {
                        // Position of the matched item, used for the change notification. It is
                        // checked because notifyItemChanged needs a valid position.
                        val index = adapter.data.indexOf(info)
                        if (index >= 0) {
                            // Party is gone: clear the party id so the card shows say-hi again
                            iterator.set(info.copy(now_party_id = ""))
                            adapter.notifyItemChanged(index)
                        }
                        break
                    }
                }
            }
        }
    }

    @Subscribe
    fun onRefreshSelfCardInfo(event: RefreshSelfCardEvent) {
        // The loading indicator is hidden when selfCard or cardViewModel.errors emits.
        showLoading()
        getHomeViewModel().loadSelfCard()
    }

    override fun onResume() {
        super.onResume()
        // The header is refreshed on every return to this screen.
        getHomeViewModel().loadSelfCard()
    }

    @Subscribe
    fun onSayHiToTarget(event: StringHolder) {
        adapter.data.firstOrNull { it.real_info.user_id == event.value }
            ?.also { item ->
                item.has_clicked_say_hi = true
                val index =
                    adapter.data.takeIf { it.isNotEmpty() }?.indexOf(item) ?: -1
                adapter.notifyItemChanged(index)
            }
    }

    /**
     * Lets helper classes built with this activity reach the same view model instance.
     */
    fun getHomeViewModel(): FindMyOneViewModel {
        return findMyOneViewModel
    }

    /**
     * 请求推荐
     * @param loadMore 是否加载更多
     */
    fun loadRecommendList(loadMore: Boolean) {
        // A refresh always asks for page 1. Load-more uses currentPage, which the
        // findMineOneResult observer has already advanced.
        val page = if (loadMore) currentPage else 1
        val vm = getHomeViewModel()
        // loadMore goes to both the result block and the error block, so the observer can tell a
        // refresh from an append. The request size is pageSize (20).
        vm.launchWithResult(
            GetRecommendListBlock(vm, page, pageSize, null),
            RecommendResultBlock(vm, loadMore),
            RecommendErrorBlock(vm, loadMore)
        )
    }

    /**
     * The untitled confirm dialog asks the user to upload a profile photo when the card is marked
     * forbidden. Otherwise, including when no card has loaded, it asks them to post a card.
     * FindMyOneGuideListener handles the buttons.
     */
    fun showPostCardTip(context: Context) {
        ConfirmDialogFragment.showSimple(
            context,
            "",
            getString(
                if (selfCardInfo?.is_forbidden == true) R.string.please_upload_your_photo_on_the_homepage_first else R.string.post_your_own_card_to_meet_others
            ),
            getString(R.string.cancel),
            getString(R.string.confirm),
            FindMyOneGuideListener(this, context)
        )
    }

    /**
     * Holds the photo-change entry point, which takes the activity explicitly.
     */
    companion object {

        /**
         * 上传图片展示
         */
        fun showChangePhotoDialog(activity: FindMyOneHomeActivity) {
            // The picker offers the camera only, with the album hidden. ImagePickCallback receives
            // the chosen image for this activity.
            showShowable(PhotoUploadDialog().apply {
                this.showCamera = true
                this.showAlbum = false
                this.title = activity.getString(R.string.change_this_photo)
                this.callback = ImagePickCallback(activity)
            }, activity)
        }
    }

}
