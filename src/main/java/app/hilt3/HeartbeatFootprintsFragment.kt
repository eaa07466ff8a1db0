package app.hilt3

import app.base.ext.ScreenUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import home.viewmodel.FriendListResultHandler
import home.viewmodel.HeartbeatFootprintsModel
import home.viewmodel.OfoHomeModel
import home.viewmodel.LikeListErrorHandler
import home.viewmodel.ListErrorResultHandler
import home.viewmodel.LoadMyLikesCoroutine
import home.viewmodel.LoadMySkipsCoroutine
import home.viewmodel.MyLikesResultMapper

import app.ui2.loadImage
import app.ui2.observe
import app.ui2.playPagViewAnimation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.home.heartfoot.HeartbeatFootprintsActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.home.superlike.SuperLikeSource

import im.model.CountFlag
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGView

import app.party.view.ItemVisibilityTracker

import app.ui.binding.FragmentHeartbeatFootprintsBinding
import app.ui.binding.UserItemBinding

import app.screens.CompositeListener

import app.config3.AsrConfig

class HeartbeatFootprintsFragment : HiltBaseFragment() {

    lateinit var binding: FragmentHeartbeatFootprintsBinding

    var pageIndex = 0
    lateinit var adapter: FootprintsAdapter
    var anchorView: View? = null
    /** "tab_my_likes" or "tab_my_skips" */
    var tabName: String = ""
    val tabType: String get() = tabName
    var cursor = ""

    private val footprintsViewModel by viewModels<HeartbeatFootprintsModel>()
    private val actionViewModel by activityViewModels<OfoHomeModel>()
    val homeModelLazy = activityViewModels<OfoHomeModel>()
    var needsLoad: Boolean = true

    @Subscribe
    fun onUpdateHeartbeatFootprints(event: CountFlag) {
        if (event.count < 0 || event.count >= adapter.data.size) {
            return
        }
        // Only the tab currently shown handles the event
        (getActivity() as? HeartbeatFootprintsActivity)?.binding?.viewPager?.currentItem?.let {
            when (it) {
                0 -> {
                    "tab_my_likes"
                }

                1 -> {
                    "tab_my_skips"
                }

                else -> {
                    ""
                }
            }
        }.let {
            if (it != tabName) {
                return
            }
        }
        (adapter.data[event.count] as UserInfo).has_superlike = true
        val refresh = {
            adapter.notifyItemChanged(event.count, event.flag)
        }
        val anchorView = anchorView
        val flag = event.flag
        if (anchorView == null) {
            refresh()
        } else if (flag) {
            if (anchorView.isLaidOut && !anchorView.isLayoutRequested) {
                // View has a size and position, place the bubble over it
                val loc = IntArray(2)
                anchorView.getLocationOnScreen(loc)

                val location1 = IntArray(2)
                binding.root.getLocationOnScreen(location1)

                val xOffset =
                    ((anchorView.width - binding.image.width) / 2) + loc[0]
                val yOffset = ((anchorView.height - binding.image.height) / 2) + loc[1] - location1[1]
                binding.image.layoutParams =
                    (binding.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                        marginStart = xOffset
                        topMargin = yOffset
                    }
                binding.image.visibility = VISIBLE
            } else {
                // Set the view's layout after it is laid out
                anchorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        anchorView.removeOnLayoutChangeListener(this)

                        val loc = IntArray(2)
                        anchorView.getLocationOnScreen(loc)

                        val location1 = IntArray(2)
                        binding.root.getLocationOnScreen(location1)

                        val xOffset =
                            ((anchorView.width - binding.image.width) / 2) + loc[0]
                        val yOffset = ((anchorView.height - binding.image.height) / 2) + loc[1] - location1[1]
                        binding.image.layoutParams =
                            (binding.image.layoutParams as ConstraintLayout.LayoutParams).apply {
                                marginStart = xOffset
                                topMargin = yOffset
                            }
                        binding.image.visibility = VISIBLE
                    }
                })
            }
            ObjectAnimator.ofPropertyValuesHolder(
                binding.image,
                PropertyValuesHolder.ofFloat("translationY", 0f, -ScreenUtils.dp2px(50f).toFloat()),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f),
            ).apply {
                duration = 1000L
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        refresh()
                    }
                })
                start()
            }
        } else {
            refresh()
        }
        if (flag) {
            binding.pag.addListener(PagAnimationListener(this))
            binding.pag.playPagViewAnimation("send_super_like.pag")
        } else {
            (getActivity() as? HeartbeatFootprintsActivity)?.refreshSuperlikeTimes()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHeartbeatFootprintsBinding.inflate(inflater)
        return binding.root.also {
            this.binding = binding
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabName = arguments?.getString("tab", "") ?: return
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        adapter = FootprintsAdapter(binding.list.recyclerView)
        binding.list.recyclerView.adapter = adapter
        binding.list.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.list.setEmptyViewResource(R.mipmap.list_empy_item_placeholder_white)
        binding.list.setEmptyViewText(getString(R.string.heartbeat_footprints_empty_desc))
        binding.list.loadingEmpty?.let {
            val tv_empty = it.findViewById<TextView>(R.id.empty_view_tv)
            tv_empty?.let {
                it.maxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f)
                it.gravity = Gravity.CENTER
            }
        }
        binding.list.setLoadDataListener {
            loadFootprints(false)
        }
        binding.list.recyclerView.clipChildren = false

        binding.text.visibility =
            if (AsrConfig.getBoolean("enableShowSuperlike", false)) VISIBLE else GONE
        if (binding.text.visibility == VISIBLE) {
            binding.text.text = when (tabName) {
                "tab_my_likes" -> {
                    getString(R.string.you_have_already_sent_the_application)
                }

                "tab_my_skips" -> {
                    getString(R.string.if_you_make_a_wrong)
                }

                else -> {
                    ""
                }
            }

            intArrayOf(
                R.id.action_btn,
            ).forEach {
                adapter.addChildClickViewIds(it)
            }

            adapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.action_btn -> {
                        if (anchorView != null && anchorView != view) {
                            anchorView = null
                            binding.pag.stop()
                            FlagTextDialogFragment().show(childFragmentManager, null)
                        } else if ((adapter as FootprintsAdapter).getBubbleType(adapter.data[position] as UserInfo) == "super_like") {
                            (adapter.data[position] as UserInfo).let {
                                it.has_superlike = true
                            }
                            anchorView = view
                            actionViewModel.sendSuperLike(adapter.data[position] as UserInfo, 0, 0, SuperLikeSource.HEART_BEAT_FOOT_PRINTS, false, position)
                        } else {
                            (adapter.data[position] as UserInfo).let {
                                RouteUtils.routeToConversationActivity(requireContext(), Conversation.ConversationType.PRIVATE, it.gened_id, Bundle.EMPTY)
                            }
                        }

                    }
                }
            }
            binding.root.let { container ->
                val anchorView = container
                if (anchorView.isLaidOut && !anchorView.isLayoutRequested) {
                    // View has a size and position, move the PAG view up by half its top offset
                    val loc = IntArray(2)
                    binding.root.getLocationInWindow(loc)
                    binding.pag.translationY = -(loc[1] / 2).toFloat()
                } else {
                    // Set the view's layout after it is laid out
                    anchorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            anchorView.removeOnLayoutChangeListener(this)
                            val loc = IntArray(2)
                            binding.root.getLocationInWindow(loc)
                            binding.pag.translationY =
                                -(loc[1] / 2).toFloat()
                        }
                    })
                }
            }
        }
        observe(footprintsViewModel.resultLiveData, UserListLoadedHandler(this))
    }

    fun loadFootprints(more: Boolean) {
        if (!more) {
            pageIndex = 0
            cursor = ""
        }
        when (tabName) {
            "tab_my_likes" -> {
                footprintsViewModel.launchWithResult(
                    LoadMyLikesCoroutine(
                        footprintsViewModel,
                        cursor,
                        pageIndex
                    ),
                    MyLikesResultMapper(
                        footprintsViewModel,
                        cursor,
                    ),
                    ListErrorResultHandler(
                        footprintsViewModel,
                        cursor,
                    )
                )
            }

            "tab_my_skips" -> {
                footprintsViewModel.launchWithResult(
                    LoadMySkipsCoroutine(
                        footprintsViewModel,
                        cursor,
                        pageIndex
                    ),
                    FriendListResultHandler(
                        footprintsViewModel,
                        cursor,
                    ),
                    LikeListErrorHandler(
                        footprintsViewModel,
                        cursor,
                    )

                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        if (needsLoad && isVisible) {
            loadFootprints(false)
            needsLoad = false
        }
    }

    inner class FootprintsAdapter(mRecyclerView: RecyclerView) :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_heartbeat_footprints) {

        init {
            ItemVisibilityTracker().attach(
                mRecyclerView,
                CompositeListener(
                    this,
                    this@HeartbeatFootprintsFragment
                )
            )
        }

        fun getBubbleType(user: UserInfo): String {
            return if (!AsrConfig.getBoolean("enableShowSuperlike", false)) {
                ""
            } else if (user.has_superlike == true) {
                "pink_bubble"
            } else if (user.is_friend && tabName == "tab_my_likes") {
                "green_bubble"
            } else {
                "super_like"
            }
        }

        override fun convert(holder: BaseViewHolder, item: Any) {
            item as UserInfo
            val binding = UserItemBinding.bind(holder.itemView)
            binding.avatar.loadImage(item.avatar)

            binding.tvName.text = item.nickname
            binding.gender.root.setGender(item)
            binding.ivOnline.visibility =
                if (item.online_status.orEmpty().isNotEmpty()) VISIBLE else GONE
            binding.tvDesc.text = item.online_status.takeIf { it?.isNotEmpty() == true }
                ?: item.bio

            binding.root.setOnClickListener(
                ItemClickListener(
                    this@HeartbeatFootprintsFragment,
                    item,
                    holder,
                    this,
                    0
                )
            )
            if (!AsrConfig.getBoolean("enableShowSuperlike", false)) {
                binding.actionBtn.visibility = GONE
            } else {
                binding.actionBtn.visibility = VISIBLE
                binding.actionBtn.background = ContextCompat.getDrawable(
                    binding.actionBtn.context, when {
                        item.has_superlike == true -> {
                            R.mipmap.icon_super_like_chat
                        }

                        item.is_friend && tabName == "tab_my_likes" -> {
                            R.mipmap.icon_chat
                        }

                        else -> {
                            R.mipmap.icon_action_super_like
                        }
                    }
                )
            }
        }

        override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
            item as UserInfo
            super.convert(holder, item, payloads)
            val binding = UserItemBinding.bind(holder.itemView)

            // super like 了
            binding.actionBtn.background = ContextCompat.getDrawable(
                context, R.mipmap.icon_super_like_chat
            )
        }
    }

    companion object {
        const val headerText = 0
    }
}
