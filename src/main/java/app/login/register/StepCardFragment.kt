/*
 * Shows a stack of suggested user cards during registration that cannot be swiped by hand, ending
 * in a footer card that lets the user move to the next step. The user list arrives from
 * UserDetailModel.friendList, and each emission rebuilds cards with a FooterItem appended,
 * recreates the layout manager and restores currentPosition. The like and dislike buttons drive
 * swipes in code. The CardStackListener callbacks then track the visible position, switch buttons
 * for the footer and record each swiped user on RegisterActivity as visited or skipped. On view
 * creation the fragment may request a fresh batch of users sized by the remaining click allowance.
 */
package app.login.register

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import analytics.GAEvent
import card.FooterItem
import cardstack.CardAnimationSetting
import cardstack.CardStackListener
import cardstack.SwipeDirection
import app.text2.observe
import app.ui2.showMessage
import app.config3.ConfigCache
import app.ui.binding.CardStackBinding
import adapter.ItemTyped
import app.ui.LiteEyeUtils
import app.timeline.user.UserDetailModel
import app.timeline.user.UserListForceNumCoroutine
import app.timeline.user.UserListPoster
import app.viewmodel.LoginViewModel
import com.sylabex.app.R
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.RegisterCardData
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import kotlin.math.min

class StepCardFragment : InjectedListFragment(), CardStackListener {
    lateinit var binding: CardStackBinding
    private val viewModel by activityViewModels<UserDetailModel>()
    private val loginViewModel by activityViewModels<LoginViewModel>()
    var currentPosition = 0
    /**
     * Shared with the adapter, which is built around this same list instance, so clearing and
     * refilling it in the friendList observer changes what the adapter holds.
     */
    val cards = ArrayList<ItemTyped>()
    private val adapter = StepCardStackAdapter(this, cards)
    /**
     * When the fragment is detached, falls back to the top activity from ActivityUtils; either way
     * the result is cast to RegisterActivity.
     */
    val registerActivity: RegisterActivity
        get() {
            return if (activity != null) activity as RegisterActivity
            else com.blankj.utilcode.util.ActivityUtils.getTopActivity() as RegisterActivity

        }

    companion object {
        const val INITIAL_POSITION = 0
    }

    private fun setupCardStack() {
        val manager = CardStackLayoutManager(context, this)
        val settings = manager.settings
        // Swiping by hand is disabled, so cards only move through swipeVisible calls from the like
        // and dislike buttons.
        settings.swipeEnabled = false
        settings.repeatable = false
        settings.overlaySetting = CardAnimationSetting.Automatic
        binding.cardView.layoutManager = manager
        binding.cardView.adapter = adapter
    }

    override fun onCardsEmpty() {
    }

    override fun onCardDragging(position: Int, view: View?) {
        // Looks at the card after the one being dragged, so the buttons already match the card
        // about to appear; for the last card getOrNull returns null and nothing changes.
        val item = cards.getOrNull(position + 1)
        if (item != null) {
            val itemType = item.itemType
            // -300 is the item type of the trailing footer card
            binding.likeTv.visibility = if (itemType == -300) View.INVISIBLE else View.VISIBLE
            binding.dislikeIv.visibility = if (itemType != -300) View.VISIBLE else View.INVISIBLE
            binding.nextTv.visibility = if (itemType == -300) View.VISIBLE else View.GONE
            if (itemType == -300) {
                binding.meetYouIv.visibility = View.GONE
                binding.justOneMoreIv.visibility = View.VISIBLE

                GAEvent("impr").putString("page_name", "go_to_finish").track2()
            }
        }

    }

    override fun onCardAppeared(position: Int, view: View?) {
        currentPosition = position
        // The first-card animation plays only at position 0; every other position stops it and
        // shows meetYouIv instead.
        if (position == INITIAL_POSITION) {
            LiteEyeUtils.playPagAsset(
                binding.pagView,
                "pag_card_first_anim.pag"
            )
            binding.pagView.visibility = View.VISIBLE
            binding.meetYouIv.visibility = View.GONE
        } else {
            binding.pagView.stop()
            binding.pagView.visibility = View.GONE
            binding.meetYouIv.visibility = View.VISIBLE
        }
        val item = cards.getOrNull(position)
        if (item != null) {
            val itemType = item.itemType
            binding.likeTv.visibility = if (itemType == -300) View.INVISIBLE else View.VISIBLE
            binding.dislikeIv.visibility = if (itemType != -300) View.VISIBLE else View.INVISIBLE
            binding.nextTv.visibility = if (itemType == -300) View.VISIBLE else View.GONE
            if (itemType == -300) {
                binding.meetYouIv.visibility = View.GONE
                binding.justOneMoreIv.visibility = View.VISIBLE
            } else {
                GAEvent("impr").putString("page_name", "home")
                    .putString("page_element", "picture").putString("campaign", "social")
                    .putString("other_user_id", (item as? UserInfo)?.user_id)
                    .putString("step", "register_experience")
                    .track2()
            }
        }
    }

    override fun onCardSwiped(direction: SwipeDirection?, view: View?) {
        // Uses currentPosition from the latest onCardAppeared, i.e. the card leaving the stack;
        // the footer is not a UserInfo, so swiping it records nothing.
        val userInfo = cards.getOrNull(currentPosition) as? UserInfo ?: return
        // Right swipes count as visited; any other direction, including null, counts as skipped.
        if (direction == SwipeDirection.Right) {
            registerActivity.visitedSteps.add(RegisterCardData(userInfo = userInfo))
            GAEvent("right_slide").putString("page_name", "home")
                .putString("page_element", "picture").putString("campaign", "social")
                .putString("other_user_id", userInfo.user_id)
                .putString("step", "register_experience").track2()
        } else {
            registerActivity.skippedSteps.add(RegisterCardData(userInfo = userInfo))
            GAEvent("left_slide").putString("page_name", "home")
                .putString("page_element", "picture").putString("campaign", "social")
                .putString("other_user_id", userInfo.user_id)
                .putString("step", "register_experience").track2()
        }
    }

    override fun onCardDragged(direction: SwipeDirection?, ratio: Float) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        aurora: Bundle?
    ): View? {
        binding = CardStackBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        GAEvent("pv").setPageName("register_experience").setCampaign("register").track2()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(this, viewModel.errors) {
            hideLoading()
            it.message?.let { msg ->
                msg.showMessage(
                    if (it.code == -9999) {
                        R.mipmap.toast_network_icon
                    } else {
                        R.mipmap.toast_normal_icon
                    }
                )
            }
        }
        observe(this, viewModel.friendList) {
            hideLoading()
            cards.clear()
            // Rebuilds cards in place with the footer always last, so a list of three users gives
            // four cards with the footer at index 3.
            cards.addAll(it!!)
            cards.add(FooterItem())
            setupCardStack()
            adapter.setNewInstance(cards)
            // Clamps the restored position to the last card: with currentPosition 7 and four
            // cards, pos becomes 3, the footer.
            val pos = min(currentPosition, cards.size - 1)
            if (binding.cardView.layoutManager is CardStackLayoutManager) {
                binding.cardView.scrollToPosition(pos)
            }
        }

        val clicksLimit = ConfigCache.getInt("ofo_register_swipe_card_limit",5);
        var tip = SpannableStringBuilder()
        var tipText = getString(R.string.try_x);
        var tipText2 = getString(R.string.clicks_and_see);
        tip.append(tipText);
        val colorSpan = ForegroundColorSpan(Color.parseColor("#14DA9F"));
        // The colour span runs from here to the end of " clicks ", so with the default limit of 5
        // the text " 5 clicks " is highlighted while tipText and tipText2 are not.
        var starIndex = tip.length;
        tip.append(" $clicksLimit");
        tip.append(" clicks ");
        tip.setSpan(colorSpan, starIndex, tip.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        tip.append(tipText2);
        var spannableString = SpannedString(tip);
        binding.hintTv.setText(spannableString);

        binding.hintTv.typeface = Typeface.create("sans-serif-medium", Typeface.BOLD)

        // A new batch is requested when no users are loaded yet or RegisterActivity has its
        // pending flag set.
        if (viewModel.friendList.value.isNullOrEmpty() || registerActivity.hasPendingFlag) {
            val maxLimit =
                clicksLimit - registerActivity.pendingStep
            if (maxLimit > 0) {
                // Posted so the click runs after onViewCreated returns, when the dislike listener
                // set below is in place and turns it into a left swipe.
                binding.cardView.post {
                    binding.dislikeIv.callOnClick()
                }
                viewModel.launchWithResult(
                    {
                        @Suppress("UNCHECKED_CAST")
                        viewModel.UserListForceNumCoroutine(maxLimit) as com.sylabex.ofo.network.IResult<List<*>?>
                    }, UserListPoster(viewModel), null
                )
                currentPosition =
                    if (registerActivity.hasPendingFlag) 0 else registerActivity.pendingStep;
                registerActivity.hasPendingFlag = false;
            } else {
                currentPosition = registerActivity.pendingStep;
            }
        } else {
            currentPosition = registerActivity.pendingStep
        }

        // Gives the card view a layout manager before friendList emits; the observer sets the
        // stack up again for each new list.
        setupCardStack()

        binding.likeTv.setOnClickListener {
            binding.cardView.swipeVisible(SwipeDirection.Right)
        }
        binding.dislikeIv.setOnClickListener {
            binding.cardView.swipeVisible(SwipeDirection.Left)
        }

        binding.nextTv.setOnClickListener {
            // nextTv is made visible by the card callbacks only when the footer card is showing or
            // comes next.
            registerActivity.nextStep()
        }
    }
}
