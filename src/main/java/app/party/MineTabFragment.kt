/*
 * Shows the user's own party room card above a three-page pager of party lists, and keeps the card
 * in step with the activity-scoped PartyHomeModel. onViewCreated registers with EventBus, restyles
 * the tabs for two app sources and observes ownPartyState to switch between the not-open and open
 * room layouts. It then wires the pager to the tab strip and restores the last shown page from
 * MmkvStore. onDestroyView unregisters from EventBus, so events arrive only between view creation
 * and view destruction, while binding is set.
 */
package app.party

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callbacks.ActionDispatcher
import app.profile2.ClickListener
import app.click2.DispatchClickListener
import app.ui.binding.PartyMineTabBinding as TabPagerBinding
import app.ui.binding.UserAvatarBinding
import androidx.lifecycle.Observer as ObserverWrapper
import app.util3.MmkvStore
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.entity.UserInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import party.info.PartyInfoDialog
import party.viewmodel.PartyHomeModel
import partyhome.MineTabPositionEvent as SetSubTabEvent

/**
 * 个人三个tab，最近，关注，加入，默认最近
 */
class MineTabFragment : Fragment() {

    companion object {
        /**
         * Page index used when the stored position is outside the adapter's range; 0 is the page
         * built by the first branch of createFragment.
         */
        const val DEFAULT_TAB = 0
    }

    /**
     * Scoped to the host activity, so ownPartyState is the same LiveData that other fragments of
     * that activity observe.
     */
    private val viewModel: PartyHomeModel by activityViewModels()

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: TabPagerBinding

    lateinit var partyHomeMineTabAdapter: MineTabPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabPagerBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated, so events stop reaching a fragment whose
        // binding points at a destroyed view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must stay paired with the unregister call; registering an already registered subscriber
        // makes EventBus throw.
        EventBus.getDefault().register(this)
        if (OfoApp.isKnokSource() || OfoApp.isInSource()) {
            val normalColor = "#FF838995".toColorInt()
            val selectColor = "#FF141C2F".toColorInt()
            binding.tab.setTabTextColors(normalColor, selectColor)

            // Marking the card views as selected switches any state-list colours or drawables they
            // use to their selected state.
            binding.clMineRoomNotOpen.isSelected = true
            binding.tvMineRoomNotOpen.isSelected = true
            binding.tvMineRoomNotOpenDesc.isSelected = true
            binding.clMineRoomOpen.root.isSelected = true
        }
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed. A
        // null pair or a null first element shows the not-open card and its click handler;
        // otherwise the open card is filled from the room.
        viewModel.ownPartyState.observe(viewLifecycleOwner, ObserverWrapper {
            val room = it?.first
            if (room == null) {
                binding.clMineRoomNotOpen.visibility = View.VISIBLE
                binding.clMineRoomOpen.root.visibility = View.GONE
                binding.clMineRoomNotOpen.setOnClickListener(ClickListener(this, 5))
            } else {
                binding.clMineRoomNotOpen.visibility = View.GONE
                binding.clMineRoomOpen.root.visibility = View.VISIBLE
                // Cannot be null here, because this branch runs only when room is non-null.
                val roomItem = it!!.first!!
                val itemBinding = UserAvatarBinding.bind(binding.clMineRoomOpen.root)
                val user = roomItem.host
                // The host's nullable ids and frame are copied into a new UserInfo with nulls
                // replaced by empty strings, and the avatar is copied as it is.
                val userInfo = UserInfo()
                userInfo.user_id = user.user_id ?: ""
                userInfo.virtual_uid = user.virtual_uid ?: ""
                userInfo.avatar = user.avatar
                userInfo.frame = user.frame ?: ""
                itemBinding.avatarView.bindUser(userInfo, true)
                itemBinding.avatarView.setOnClickListener(PartyUserClickListener(roomItem, 0))
                val nameStr = PartyInfoDialog.PartyInfoHelper.flagPrefix(roomItem) + roomItem.name
                itemBinding.contentView.text = nameStr
                itemBinding.onlineView.text = "${roomItem.affiliations_count}"
                itemBinding.ivHeatingTag.isVisible = roomItem.heating
                itemBinding.genderView.root.updateGenderAndAge(roomItem.host.age, roomItem.host.gender == "girl")
                itemBinding.mineTag.isVisible = true
                val animView = itemBinding.animView
                // The cast expects animView's drawable to be an AnimationDrawable; any other
                // drawable throws ClassCastException. Active rooms run the animation and show
                // animView, while inactive rooms stop it and show animInactive instead.
                val animDrawable = animView.drawable as AnimationDrawable
                if (roomItem.is_active) {
                    animDrawable.start()
                } else {
                    animDrawable.stop()
                }
                animView.isVisible = roomItem.is_active
                itemBinding.animInactive.isVisible = !roomItem.is_active
                itemBinding.follow.isVisible = false
                itemBinding.ivLock.isVisible = false
                itemBinding.root.setOnClickListener(DispatchClickListener(6, roomItem, this))
            }
        })
        // Built on this fragment, so the page fragments live in its child fragment manager and
        // follow its lifecycle.
        partyHomeMineTabAdapter = MineTabPagerAdapter(this)
        binding.viewPager.adapter = partyHomeMineTabAdapter
        val tabConfigurationStrategy =
            ActionDispatcher(this, 14)
        // attach() runs after the pager has its adapter, and the mediator creates one tab for each
        // adapter item, three here.
        TabLayoutMediator(binding.tab, binding.viewPager, tabConfigurationStrategy).attach()
        // 恢复上次保存的位置
        val position =
            MmkvStore.getVirtualUserInt("sp_key_party_home_mine_tab_show_position")
        // The stored index is used only when it lies in 0 until itemCount. For example, a stored 2
        // opens the third page, while 3 or a negative value falls back to DEFAULT_TAB. A
        // smoothScroll of false jumps to the page without animation.
        if (position >= 0 && position < partyHomeMineTabAdapter.itemCount) {
            binding.viewPager.setCurrentItem(position, false)
        } else {
            binding.viewPager.setCurrentItem(DEFAULT_TAB, false)
        }
        val pageChangeCallback = TabPageChangeListener()
        binding.tab.addOnTabSelectedListener(pageChangeCallback)
    }


    /**
     * This runs on the posting thread and touches views, so the event must be posted from the main
     * thread. event.position is used as a page index, so it must be 0, 1 or 2.
     */
    @Subscribe
    fun onSetSubTabEvent(event: SetSubTabEvent) {
        binding.viewPager.setCurrentItem(event.position, false)
    }

    inner class MineTabPagerAdapter(fragmentActivity: Fragment) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            // The count is fixed at three. Positions 0 and 1 have their own branches, and every
            // other position, including 2, takes the else branch.
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    createTabFragment("Recently")
                }
                1 -> {
                    createTabFragment("Joined")
                }
                else -> {
                    createTabFragment("Following")
                }
            }
        }

        /**
         * Each page is a new PartyTabFragment that learns which list to show from its tabName
         * argument, which survives when the pager recreates the fragment.
         */
        private fun createTabFragment(tabName: String): PartyTabFragment {
            val fragment = PartyTabFragment()
            fragment.arguments = bundleOf("tabName" to tabName)
            return fragment
        }
    }
}
