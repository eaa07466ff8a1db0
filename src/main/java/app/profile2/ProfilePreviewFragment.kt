/*
 * Shows a profile card preview: a photo pager with indicator, name, age, certification tag,
 * dynamic info, and a location flag handed to the page callback. Each resume binds
 * LoginModel.currentUser at once, then asks the view model to reload, and its LiveData result
 * re-binds the same views. An EventBus subscription triggers the same reload after an
 * authentication submit. EventBus registration spans onCreateView to onDestroyView, while queued
 * main-thread work is cleared in onDestroy.
 */
package app.profile2

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.HomeCardPagerBinding
import app.viewmodel.LoginViewModel
import app.home.CardImageFragment
import com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import im.model.PageFlag as AuthSubmitSuccess
import app.profile2.ClickListener as PreviewClickListener
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Every bind returns the pager to this page.
 */
private const val DEFAULT_INDEX = 0
class ProfilePreviewFragment: BindingViewHiltFragmentBase<HomeCardPagerBinding>() {
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Main-thread handler whose queued callbacks and messages are all dropped in onDestroy.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var userInfo: UserInfo? = null
    /**
     * Current bubble popup, or null; tipBubble reads and writes this same field.
     */
    var bubblePopup: com.cpiz.android.bubbleview.c_2? = null
    /**
     * Kept so the previous page callback can be unregistered before each bind registers a new one.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    /** The bubble under the name the certificate tag's touch listener uses. */
    var tipBubble: com.cpiz.android.bubbleview.c_2?
        get() = bubblePopup
        set(value) {
            bubblePopup = value
        }

    fun requireBinding(): HomeCardPagerBinding = binding

    fun getViewBinding(): HomeCardPagerBinding = binding

    /**
     * Inflates with the fragment's own layoutInflater; the inflater and viewGroup arguments are
     * unused, so the root is not attached to a parent here.
     */
    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): HomeCardPagerBinding {
        return HomeCardPagerBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register call in onCreateView so each view lifetime holds exactly one
        // EventBus registration.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until the first bindUserInfo shows it.
        binding.more.isVisible = false
        binding.detailLayout.setOnClickListener(PreviewClickListener(this, 0))
        // Null results are skipped, leaving the previously bound profile on screen.
        viewModel.userInfo.observe(viewLifecycleOwner) { result ->
            result?.let { info ->
                bindUserInfo(info)
            }
        }
        bindAuthTip()
    }
    fun bindAuthTip() {
        binding.ltAuthTip.run {
            // Shown unless certified is exactly true, so a null value also shows the tip; it is
            // read only when the view is created.
            visibility = if (LoginModel.currentUser.certified != true) View.VISIBLE else View.GONE
            setOnTipClickListener {
                activity?.let {
                    AuthenticationTipDialog.Launcher.showFromPersonal(it)
                }
            }
        }
    }

    @Subscribe
    fun onAuthenticationSubmitSuccessEvent(event: AuthSubmitSuccess) {
        // The reloaded data reaches the screen through the userInfo observer set up in
        // onViewCreated.
        viewModel.loadUserInfo(LoginModel.currentUser.user_id)
    }

    override fun onResume() {
        super.onResume()
        // The cached user is bound immediately so the card is not blank, and the fresh result
        // re-binds when it arrives.
        val userInfo = LoginModel.currentUser
        bindUserInfo(userInfo)
        viewModel.loadUserInfo(LoginModel.currentUser.user_id)
    }
    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(userInfo: UserInfo) {
        binding.run {
            viewPager.run {
                // The adapter is created once per view and reused; later binds only replace its
                // photos list.
                if (adapter == null) {
                    adapter = PhotoPagerAdapter(this@ProfilePreviewFragment, this, userInfo, card)
                }
                val pagerAdapter = adapter as PhotoPagerAdapter
                val photos = userInfo.photos
                // Photos are replaced only when size or any element differs, so an unchanged list
                // keeps its fragments. For example, [a,b] against [a,c] differs at index 1 and
                // causes a single reload.
                if (pagerAdapter.photos.size != photos.size) {
                    pagerAdapter.photos.clear()
                    pagerAdapter.photos.addAll(photos)
                    pagerAdapter.notifyDataSetChanged()
                } else {
                    val compareResult = pagerAdapter.photos.zip(photos)
                    // Sizes are equal here, so zip pairs every element; an empty result means both
                    // lists are empty and nothing changes.
                    if (compareResult.isNotEmpty()) {
                        for (p in compareResult) {
                            if (p.first != p.second) {
                                pagerAdapter.photos.clear()
                                pagerAdapter.photos.addAll(photos)
                                pagerAdapter.notifyDataSetChanged()
                                break
                            }
                        }
                    }
                }
                // Runs on every bind, including each resume and observer refresh, jumping back
                // without animation.
                setCurrentItem(DEFAULT_INDEX, false)
            }
            binding.indicator.run {
                setViewPager(binding.viewPager)
                // The indicator is hidden when there are zero or one photos.
                visibility = if (userInfo.photos.size > 1) View.VISIBLE else View.GONE
            }

            binding.more.isVisible = true

            binding.name.text = userInfo.nickname
            binding.age.text = userInfo.age.toString()
            binding.tvCertificateTag.isVisible = userInfo.certified == true

            // A new flag is made on each bind, so an earlier touch listener's state does not carry
            // over.
            val ignoreMotionEvent = Ref.BooleanRef()

            // cer tap
            binding.tvCertificateTag.setOnTouchListener(
                CertificateTagTouchListener(this@ProfilePreviewFragment, ignoreMotionEvent)
            )

            // A flag is built only when the shown user's raw_loc differs from the logged-in
            // user's; an equal location gives an empty string. A null or empty raw_loc falls back
            // to "PH".
            val location = if (userInfo.raw_loc != LoginModel.currentUser.raw_loc) {
                val rawLoc = if (userInfo.raw_loc.isNullOrEmpty())
                    "PH"
                else userInfo.raw_loc!!
                if (rawLoc.isNotEmpty()) {
                    // country code letters to regional indicator symbols (flag emoji)
                    val first = rawLoc.codePointAt(0) + 0x1F1A5
                    // Each letter is shifted into the regional indicator range. For example, 'P'
                    // (0x50) + 0x1F1A5 = 0x1F1F5 and 'H' (0x48) + 0x1F1A5 = 0x1F1ED.
                    val second = rawLoc.codePointAt(1) + 0x1F1A5
                    "${String(Character.toChars(first))}${String(Character.toChars(second))}"
                } else {
                    ""
                }
            } else ""
            binding.llDynamicInfo.bindUserInfo(userInfo)
            // The old callback must be removed first, or repeated binds would stack callbacks on
            // the pager.
            pageCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
            pageCallback = PageSelectionListener(this@ProfilePreviewFragment, location).also {
                binding.viewPager.registerOnPageChangeCallback(it)
            }
            // Set after binding so the public userInfo matches what is on screen.
            this@ProfilePreviewFragment.userInfo = userInfo
            // Show the more button for other users' profiles
            if (userInfo.user_id != LoginModel.currentUser.user_id) {
                binding.more.isVisible = true
            }
        }

    }

    class PhotoPagerAdapter(
        activity: Fragment,
        private val pager: ViewPager2,
        userInfo: UserInfo,
        private val headerView: ConstraintLayout?
    ) : FragmentStateAdapter(activity) {
        /**
         * Mutated in place by bindUserInfo, which must call notifyDataSetChanged after changing
         * it.
         */
        val photos = arrayListOf<String>()

        override fun getItemCount(): Int {
            return photos.size
        }

        override fun getItemId(position: Int): Long {
            // Packs the list's hash into the high 32 bits and the position into the low 32. Any
            // change to the photos therefore gives every page a new id, and the adapter recreates
            // its fragments. For example, hash 5 at position 2 gives 0x0000000500000002.
            return (photos.hashCode().toLong() shl 32) or position.toLong()
        }

        /**
         * Reverses getItemId: an id survives only if its high half matches the current list hash
         * and its low half is a valid index. Ids from an older list are dropped.
         */
        override fun containsItem(itemId: Long): Boolean {
            return (itemId ushr 32).toInt() == photos.hashCode() &&
                (itemId and 0xFFFFFFFFL).toInt() in photos.indices
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = CardImageFragment().apply {
                // Each page receives the pager and header view directly, and its photo and
                // position through the arguments bundle.
                viewPager = pager
                rootView = headerView

                arguments = bundleOf(
                    Pair("data", photos[position]),
                    Pair("photo_position", position),
                    Pair("userInfo", userInfo),
                    Pair("source", "personal")
                )
            }
            return fragment
        }
    }
}
