/*
 * Shows one user's profile: a swipeable photo pager with a dot indicator, plus name, age,
 * certification badge, country and bio. onCreate inflates the binding and subscribes to the view
 * model's user info and follow result. It then starts a lookup by the "id" extra or, failing that,
 * by "gened_id". Each non-null user info emission refills MyPagerAdapter's photo list, rebinds the
 * indicator and fills the text views, and is stored in userInfo. A follow result posts a
 * ResultEvent on the event bus and finishes the activity.
 */
package com.sylabex.ofo.business.timeline

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.app.R
import com.sylabex.compat.BaseToolbar
import com.sylabex.ofo.business.ResultEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ui.common.CircleIndicator2
import app.dispatch2.ToastUtils
import app.text2.observe
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityUserDetailBinding
import app.base.ext.ScreenUtils as DensityUtils
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.home.CardImageFragment
import app.timeline.user.MapValuePoster
import app.timeline.user.UserDetailModel
import app.timeline.user.UserInfoByGenIdCoroutine
import app.timeline.user.UserInfoCoroutine
import app.timeline.user.UserInfoPoster

@AndroidEntryPoint
class UserDetailActivity : Hilt_UserDetailActivity<ActivityUserDetailBinding>() {

    companion object {
        /**
         * 默认显示索引
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Last non-null profile received; while it is still null, a null emission is treated as a
     * missing user and closes the screen.
     */
    var userInfo: UserInfo? = null

    private val viewModel by viewModels<UserDetailModel>()
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Looks up every view by id by hand. Each lookup first records its id in missingId, so if a
     * lookup fails and the run block exits early, the exception names exactly that view. If all
     * lookups succeed, the binding is returned from inside the block.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityUserDetailBinding {
        val view = layoutInflater.inflate(R.layout.activity_user_detail, null, false)
        // Tracks the id being looked up so a missing required view can be reported
        var missingId = R.id.added_you
        run {
            val addedYou = ViewBindings.findChildViewById<TextView>(view, R.id.added_you) ?: return@run
            missingId = R.id.age
            val age = ViewBindings.findChildViewById<TextView>(view, R.id.age) ?: return@run
            missingId = R.id.bio
            val bio = ViewBindings.findChildViewById<TextView>(view, R.id.bio) ?: return@run
            missingId = R.id.black_bottom
            // black_bottom is only checked for presence; it is not passed to the binding.
            ViewBindings.findChildViewById<ImageView>(view, R.id.black_bottom) ?: return@run
            missingId = R.id.card
            val card = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.card) ?: return@run
            // The inflated root must be a LinearLayout, otherwise this cast throws.
            val root = view as LinearLayout
            missingId = R.id.country
            val country = ViewBindings.findChildViewById<TextView>(view, R.id.country) ?: return@run
            missingId = R.id.detail_layout
            val detailLayout = ViewBindings.findChildViewById<ImageView>(view, R.id.detail_layout) ?: return@run
            missingId = R.id.indicator
            val indicator = ViewBindings.findChildViewById<CircleIndicator2>(view, R.id.indicator) ?: return@run
            missingId = R.id.more
            val more = ViewBindings.findChildViewById<ImageView>(view, R.id.more) ?: return@run
            missingId = R.id.name
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.name) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<BaseToolbar>(view, R.id.toolbar) ?: return@run
            missingId = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager) ?: return@run
            return ActivityUserDetailBinding(
                root, addedYou, age, bio, card, country,
                detailLayout, indicator, more, name, toolbar, viewPager
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding.toolbar.attachToActivity(this)


        observe(this, viewModel.userInfo) { userInfo ->

            if (userInfo == null) {
                //刚开始
                if (this.userInfo == null) {
                    // Only a null arriving before any profile means the user is missing; a null
                    // after a profile has been shown is ignored and the screen stays.
                    ToastUtils.showMessage(getString(R.string.the_user_does_not_exist_or_has_been_deleted), 0, 7)
                    finish()
                }
            } else {
                binding.toolbar.setTitle(userInfo.nickname)
                //图片

                if (binding.viewPager.adapter == null) {
                    // The adapter is created once, with the first profile. Later emissions reuse
                    // it, so its mUserInfo, and the userInfo handed to fragments, stay that first
                    // profile while only the photo list is replaced.
                    binding.viewPager.adapter =
                        MyPagerAdapter(binding.viewPager, userInfo, binding.card)
                }
                val pagerAdapter = binding.viewPager.adapter as MyPagerAdapter
                val list = userInfo.photos
                // Refilling the same list and then notifying makes FragmentStateAdapter re-check
                // item ids and drop fragments for photos that are gone.
                pagerAdapter.photos.clear()
                pagerAdapter.photos.addAll(list)
                pagerAdapter.notifyDataSetChanged()
                // Each emission jumps back to the first photo without animation, and the indicator
                // is re-attached so its dots match the new list.
                binding.viewPager.setCurrentItem(DEFAULT_INDEX, false)
                binding.indicator.setViewPager(binding.viewPager)
                // Exactly one photo hides the dots; zero or several leave them visible, and
                // INVISIBLE keeps the row's space in the layout.
                if (userInfo.photos.size == 1) {
                    binding.indicator.visibility = View.INVISIBLE
                } else {
                    binding.indicator.visibility = View.VISIBLE
                }
                //其它内容
                binding.country.visibility = View.VISIBLE
                binding.more.visibility = View.GONE

                // Bio visibility here and its text below both follow showBioEdit; a hidden bio
                // gets an empty string.
                binding.bio.visibility =
                    if (userInfo.showBioEdit()) View.VISIBLE else View.GONE

                val layoutParams = binding.country.layoutParams as  ViewGroup.MarginLayoutParams
                // Country gets a 35 dp bottom margin when bio is empty and 10 dp when a bio is
                // present, converted to pixels.
                layoutParams.bottomMargin =  if (TextUtils.isEmpty(userInfo.bio)){
                    DensityUtils.dp(35f)
                }else{
                    DensityUtils.dp(10f)
                }

                binding.bio.text = if (userInfo.showBioEdit()) userInfo.bio else ""
                binding.name.text = userInfo.nickname
                binding.age.text = userInfo.age.toString()

                // Comparing with true makes null count as uncertified. The badge is drawn at the
                // end of the age text, and cleared otherwise so no badge from an earlier emission
                // remains.
                if (userInfo.certified == true) {
                    binding.age.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.home_authentication_certified,
                        0
                    )
                } else {
                    binding.age.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }

                binding.country.text = userInfo.countryCityEditText

                this.userInfo = userInfo

                // The more button, hidden above, is shown only when the profile belongs to someone
                // other than the logged-in user.
                if (userInfo.user_id != LoginModel.currentUser.user_id) {
                    binding.more.visibility = View.VISIBLE
                }
            }
        }
        // Each follow result hides the loading state, is broadcast as a ResultEvent on the default
        // event bus, and closes this screen; the value is asserted non-null.
        observe(this, viewModel.followResult) {
            hideLoading()
            EventDispatcher.getDefault().post(ResultEvent(it!!))
            finish()
        }

        //更多

        binding.addedYou.visibility = View.GONE
        // Hidden here; a loaded profile of another user makes it visible again.
        binding.more.visibility = View.GONE


        // The detail button opens the photo dialog over the pager.
        binding.detailLayout.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener(this, 27))

        // A non-empty "id" extra wins and its result goes to UserInfoPoster. Otherwise the lookup
        // uses "gened_id", with a missing extra turned into an empty string, and its map result
        // goes to MapValuePoster along with that same id.
        val id = intent.getStringExtra("id")
        if (!id.isNullOrEmpty()) {
            viewModel.launchWithResult({ viewModel.UserInfoCoroutine(id) as com.sylabex.ofo.network.IResult<UserInfo?> }, UserInfoPoster(viewModel), null)
        } else {
            val gendId = intent.getStringExtra("gened_id")
            val finalGendId = gendId ?: ""
            viewModel.launchWithResult(
                { viewModel.UserInfoByGenIdCoroutine(finalGendId) as com.sylabex.ofo.network.IResult<Map<*, *>?> },
                MapValuePoster(viewModel, finalGendId),
                null
            )
        }
    }

    /**
     * Pages over photos, one CardImageFragment per photo. The list is filled from outside, and the
     * owner must call notifyDataSetChanged after changing it.
     */
    inner class MyPagerAdapter(
        private val pager2: ViewPager2,
        private val mUserInfo: UserInfo,
        private val anchorView: ConstraintLayout
    ) : FragmentStateAdapter(this@UserDetailActivity) {

        val photos: ArrayList<String> = ArrayList()
        override fun createFragment(position: Int): Fragment {
            // Each fragment gets the pager, the card layout as rootView and the profile, and
            // receives its photo string plus source "personal" through its arguments.
            val fragment = CardImageFragment()
            fragment.viewPager = pager2
            if (fragment.rootView == null) {
                fragment.rootView = pager2
            }
            fragment.rootView = anchorView
            fragment.userInfo = mUserInfo
            fragment.arguments = bundleOf(
                "data" to photos[position],
                "source" to "personal"
            )

            return fragment
        }

        override fun getItemCount(): Int {
            return photos.size
        }

        /**
         * Packs the photo's hash into the high 32 bits and the position into the low 32, so the
         * same photo at another index gets a new id. Example: hash 0x12 at position 3 gives
         * 0x0000001200000003; a negative hash's sign-extension bits are shifted out.
         */
        override fun getItemId(position: Int): Long {
            return (photos[position].hashCode().toLong() shl 32) or position.toLong()
        }

        /**
         * Paired with getItemId so FragmentStateAdapter can tell whether a saved fragment's id
         * still exists. It recomputes the id for each index, so the check is linear in the photo
         * count.
         */
        override fun containsItem(itemId: Long): Boolean {
            return photos.indices.any { getItemId(it) == itemId }
        }

    }
}
