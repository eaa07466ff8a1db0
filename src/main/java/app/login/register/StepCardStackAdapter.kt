/*
 * Binds a card stack with two item types: type 0 is a user card and -300 is a locked placeholder
 * card. A user card gets a ViewPager2 of photo fragments, a name with an optional flag prefix, age
 * with a certified badge, and a per-photo index into the card display config. Each pager keeps one
 * page-change callback, tracked in pageCallbacks, and that callback posts a DynamicInfoUpdater on
 * mainHandler 300 ms after each selection. Rebinding a recycled holder removes the old callback
 * and cancels its pending update before registering a new one. tagAdapter and mainHandler are
 * shared by every card in the adapter.
 */
package app.login.register

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import binding.LayoutRegisterCardBinding
import binding.LayoutRegisterCardLockBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import adapter.ItemTyped
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.HomeCardBioBean
import com.sylabex.ofo.business.home.entity.HomeCardEntity
import com.sylabex.ofo.business.home.entity.HomeCardGlobalInfoBean
import com.sylabex.ofo.business.home.entity.HomeCardInterestBean
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import app.config3.AsrConfig
import app.home.CardImageFragment
import app.profile.photo.TagOnPhotoAdapter

class StepCardStackAdapter(
    val fragment: Fragment,
    list: ArrayList<ItemTyped>
): BaseMultiItemQuickAdapter<ItemTyped, BaseViewHolder>() {

    init {
        // Only these two types are supported; convert throws for any other itemType.
        addItemType(0, R.layout.layout_register_card)
        addItemType(-300, R.layout.layout_register_card_lock)
    }

    override fun convert(holder: BaseViewHolder, item: ItemTyped) {
        when (item.itemType) {
            -300 -> {
                LayoutRegisterCardLockBinding.bind(holder.itemView).apply {
                    val mUser = LoginModel.currentUser
                    // A null current user or a non-girl user gets the woman lock image.
                    if (mUser?.isGirl() == true) {
                        avatar.setImageResource(R.mipmap.bg_lock_man)
                    } else {
                        avatar.setImageResource(R.mipmap.bg_lock_woman)
                    }
                }
            }
            0 -> {
                val binding = LayoutRegisterCardBinding.bind(holder.itemView)

                val uInfo = item as? UserInfo
                // An item of type 0 that is not a UserInfo is left unbound.
                uInfo ?: return

                binding.apply {
                    // The decorative thumbnails are picked at random on each bind, so they can
                    // change when a card is rebound.
                    smallIv1.setImageResource(womanImages1.random())
                    smallIv2.setImageResource(womanImages3.random())
                    smallIv3.setImageResource(manImages1.random())
                }

                val vp = holder.getView<ViewPager2>(R.id.view_pager)
                // Every bind creates a new pager adapter and captures the holder's position at
                // that moment as user_position.
                vp.adapter = MyPagerAdapter(fragment, vp, uInfo, holder.adapterPosition)

                (vp.adapter as MyPagerAdapter).also { adapter ->
                    if (uInfo.photos?.isNotEmpty() == true) {
                        adapter.items.clear()
                        // At most the first photo becomes a page; with no photos the pager has
                        // zero pages.
                        adapter.items.addAll(uInfo.photos.subList(0, 1))
                        adapter.notifyDataSetChanged()
                    }
                }

                val photos = uInfo.photos
                // There is one slot per photo, and -1 means no config entry was chosen.
                val cardsInfo = IntArray(photos.size) { -1 }
                AsrConfig.getList(HomeCardEntity::class.java, "home_card_show_info").let { list ->
                    val defaultCfg = list.ifEmpty {
                        ArrayList<HomeCardEntity>().also { l ->
                            l.add(HomeCardEntity(bio = HomeCardBioBean().also { it.index = 3; it.max_line = 1 }))
                            l.add(HomeCardEntity(interest = HomeCardInterestBean().also {
                                it.all = true
                                it.index = 2
                                it.max_line = 1
                            }))
                            l.add(HomeCardEntity(global_info = HomeCardGlobalInfoBean().also {
                                it.index = 1
                                it.inner_sort = listOf("zodiac", "position")
                            }))
                        }
                    }
                    if (uInfo.photos?.isNotEmpty() == true && defaultCfg.isNotEmpty()) {
                        // For each photo, take the first config entry from its index on that applies to this user
                        for (p in photos.indices) {
                            // Example with the fallback config, no bio, and both users having
                            // tags: photo 0 skips bio and takes 1. Photo 1 takes 1, photo 2 takes
                            // 2 (global info always applies), and photo 3 starts past the end and
                            // copies 2.
                            var j = p
                            while (j < defaultCfg.size) {
                                val cardEntity = defaultCfg[j]
                                if ((cardEntity.bio != null && uInfo.bio?.isNotEmpty() == true)
                                    || matchesInterest(cardEntity, uInfo)
                                    || cardEntity.global_info != null) {
                                    cardsInfo[p] = j
                                    break
                                }
                                j++
                            }
                            // Photo 0 keeps -1 when nothing matches, because there is no earlier
                            // photo to copy from.
                            if (j >= defaultCfg.size && p >= 1) {
                                cardsInfo[p] = cardsInfo[p-1]
                            }
                        }
                    }
                }

                var cUserName = ""
                // The flag is only added when the viewed user's raw_loc differs from the current
                // user's. A null or empty raw_loc becomes "PH", and the value needs at least two
                // characters for the second codePointAt.
                if (uInfo.raw_loc != LoginModel.currentUser.raw_loc) {
                    val rawLoc = uInfo.raw_loc?.ifEmpty { "PH" } ?: "PH"
                    if (rawLoc.isNotEmpty()) {
                        // Country code letters shifted to regional indicator symbols form a flag emoji
                        val firstIndicator = Character.codePointAt(rawLoc, 0) + 127397
                        val secondIndicator = Character.codePointAt(rawLoc, 1) + 127397
                        cUserName = String(Character.toChars(firstIndicator)) + String(Character.toChars(secondIndicator))
                    }
                }
                holder.setText(R.id.name, cUserName + uInfo.nickname)
                    .setText(R.id.age, uInfo.age.toString() + "")

                // The badge is set or cleared explicitly because recycled views keep the drawables
                // from their last bind.
                if (uInfo.certified == true) {
                    holder.getView<TextView>(R.id.age).setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.mipmap.home_authentication_certified, 0
                    )
                } else {
                    holder.getView<TextView>(R.id.age).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                val status = holder.getView<TextView>(R.id.online_status)
                val dynamicInfo = holder.getView<LinearLayout>(R.id.ll_dynamic_info)

                // This drops any callback left from this pager's previous bind so that a pending
                // update can't fill the recycled card with the old user's data.
                pageCallbacks[vp]?.let { old ->
                    vp.unregisterOnPageChangeCallback(old)
                    (old as? PageIndicatorCallback)?.cancel()
                }
                val callback = PageIndicatorCallback(this, dynamicInfo, status, item)
                vp.registerOnPageChangeCallback(callback)
                pageCallbacks[vp] = callback

                // Returns the reused pager to the first page without animation.
                vp.setCurrentItem(0, false)
            }

            else -> throw IllegalArgumentException("Unsupported item type: ${item.itemType}")
        }
    }

    /**
     * Holds the tag adapter from the most recent DynamicInfoUpdater run across all cards, or null
     * before any run.
     */
    var tagAdapter: TagOnPhotoAdapter? = null

    private class PageIndicatorCallback(
        private val mAdapter: StepCardStackAdapter,
        private val dynamicInfoView: LinearLayout,
        private val status: TextView,
        private val data: ItemTyped
    ) : ViewPager2.OnPageChangeCallback() {

        /**
         * Only the latest pending update is kept. Swiping again within 300 ms cancels the earlier
         * one, so only the last selected page gets rebuilt.
         */
        private var task: DynamicInfoUpdater? = null

        override fun onPageSelected(position: Int) {
            task?.let { mAdapter.mainHandler.removeCallbacks(it) }
            val newTask = DynamicInfoUpdater(dynamicInfoView, position, status, data, mAdapter)
            task = newTask
            mAdapter.mainHandler.postDelayed(newTask, 300)
        }

        fun cancel() {
            task?.let { mAdapter.mainHandler.removeCallbacks(it) }
            task = null
        }
    }

    /**
     * This map is keyed by pager instance, which lets a rebind find and remove the callback
     * registered earlier on the same ViewPager2.
     */
    private val pageCallbacks = HashMap<ViewPager2, ViewPager2.OnPageChangeCallback>()
    /**
     * Bound to the main looper so that posted updaters touch views on the UI thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    inner class MyPagerAdapter(
        fragment: Fragment,
        private val pager: ViewPager2,
        private val userInfo: UserInfo,
        private val userPosition: Int,
    ): FragmentStateAdapter(fragment) {
        val items = ArrayList<String>()
        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle().apply {
                // Page data travels in the fragment arguments, while the pager and user object are
                // set directly on the new fragment instance.
                putString("data", items[position])
                putInt("photo_position", position)
                putInt("user_position", userPosition)
                putString("source", "home")
            }
            val fg: CardImageFragment = CardImageFragment().also { it ->
                it.viewPager = pager
                // An existing rootView is kept; otherwise the pager itself is used.
                it.rootView = it.rootView ?: pager
                it.userInfo = userInfo
            }
            fg.arguments = bundle
            return fg
        }
        override fun getItemCount(): Int {
            return items.size
        }
    }

    val womanImages1 = arrayOf(R.mipmap.woman_grounp1_1, R.mipmap.woman_grounp1_2, R.mipmap.woman_grounp1_3,R.mipmap.woman_grounp1_4,R.mipmap.woman_grounp1_5)
    val womanImages3 = arrayOf(R.mipmap.woman_grounp3_1, R.mipmap.woman_grounp3_2, R.mipmap.woman_grounp3_3,R.mipmap.woman_grounp3_4,R.mipmap.woman_grounp3_5)
    val manImages1 = arrayOf(R.mipmap.man_grounp1_1, R.mipmap.man_grounp1_2, R.mipmap.man_grounp1_3,R.mipmap.man_grounp1_4,R.mipmap.man_grounp1_5)

    /**
     * Returns true only if the entry has an interest block and both users have non-empty tags.
     */
    private fun matchesInterest(
        it: HomeCardEntity,
        uInfo: UserInfo
    ): Boolean {
        val interest = it.interest
        val ts = uInfo.tags
        val uTs = LoginModel.currentUser.tags
        if (interest != null && ts?.isNotEmpty() == true && uTs?.isNotEmpty() == true) {
            // With all set, any user with tags qualifies; with same set, a single shared tag is
            // enough.
            if (interest.all) {
                return true
            }
            var samesCount = 0
            for (tag in ts) {
                if (uTs.contains(tag)) {
                    if (interest.same) {
                        return true
                    }
                    samesCount++
                }
            }
            // Otherwise the entry applies when at least one of the viewed user's tags is not
            // shared. For example, [a, b] against [a] gives 1 < 2, which is true, while against
            // [a, b] it gives false.
            if (!interest.same && samesCount < ts.size) {
                return true
            }
        }
        return false
    }



}
