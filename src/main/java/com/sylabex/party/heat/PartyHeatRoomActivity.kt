/*
 * Shows a party room's heating status and rebuilds the whole screen from the room detail that
 * HeatingViewModel emits: a progress arc, a fire animation, card counts and two slot bars for the
 * check-in and consume tasks. onCreate needs an active PartySession from PartyChatManager and
 * finishes at once without one. Otherwise it registers with EventBus, wires the roomDetail,
 * actionResult and errors observers, and starts the first load. loadRoomDetail shows a spinner and
 * launches the fetch; a successful action result fetches again. When a dismiss event arrives, the
 * cached detail is used to cross-fade claimed slots to their completion marks. inflateBinding
 * builds the binding by hand and throws if a required view is missing.
 */
package com.sylabex.party.heat

import com.blankj.utilcode.util.ActivityUtils
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.click.ActionClickListener
import mq.PartyClickListener
import com.didi.drouter.annotation.Router
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.RegisterActivity
import app.config3.ConfigCache
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HeatProgressBinding
import app.ui.binding.SideBarView
import app.ui.LiteEyeUtils
import app.profile.OnClickDispatcher
import app.base.ext.ScreenUtils as DensityUtils
import app.text2.observe
import app.ui2.playPagFileDefault
import app.ui2.showMessage
import app.heating.GetHeatingRoomDetailCoroutine
import app.heating.HeatingCardPackageDialog
import app.heating.HeatingViewModel
import app.heating.RoomDetailObserver
import links.UrlClickListener
import app.util3.NotificationDialog
import app.util3.NotificationRegistry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.libpag.PAGImageView
import app.party.HeatCardDismissEvent as PartyHeatRoomFloatDismissEvent
import app.party.PartyChatManager
import app.party.PartySession
import unnamed.HeatingRoomDetail
import java.lang.ref.SoftReference

@Router(scheme = ".*", host = ".*", path = "/party/heatroom")
@AndroidEntryPoint
class PartyHeatRoomActivity: Hilt_PartyHeatRoomActivity<HeatProgressBinding>() {

  /**
   * Set in onCreate only when a session exists. loadRoomDetail reads the room id from it, so
   * calling it before that assignment throws UninitializedPropertyAccessException.
   */
  lateinit var partySession: PartySession
  val viewModel by viewModels<HeatingViewModel>()
  /**
   * Holds the latest emitted detail, or null. onPartyHeatRoomFloatDismissEvent reads it later, so
   * the dismiss animations use whatever data arrived last.
   */
  var roomDetail: HeatingRoomDetail? = null
  /**
   * Cleared after the first roomDetail emission whether or not a dialog was shown, so the card
   * notification is considered at most once per activity instance.
   */
  private var pendingCardToast: Boolean = true

  companion object {
    /**
     * Serves both as the zero threshold for counts and as slot index 0 in the when branches below.
     */
    const val INITIAL_VALUE = 0
  }

  /**
   * Both animations start together and run 200 ms. fillAfter keeps the end alpha, so the flame
   * stays faintly visible at 0.3 rather than vanishing. The caller must make `to` visible first,
   * as the event handler does, or the fade-in is not seen.
   */
  private fun crossFadeViews(from: ImageView, to: ImageView) {
    val fadeOut = AlphaAnimation(1f, 0.3f).apply {
      duration = 200L
      fillAfter = true
    }
    val fadeIn = AlphaAnimation(0f, 1f).apply {
      duration = 200L
      fillAfter = true
    }
    from.startAnimation(fadeOut)
    to.startAnimation(fadeIn)
  }

  /**
   * setCompoundDrawables draws nothing unless bounds are set, hence the explicit 11dp square. The
   * icon sits at the start with 2dp padding. If getDrawable returns null, no icon is drawn but the
   * view is still made visible.
   */
  private fun setCoinDrawable(textView: TextView) {
    textView.visibility = View.VISIBLE
    val drawable = OfoApp.AppHelper.getAppContext().getDrawable(R.mipmap.coin_icon_small)
    drawable?.setBounds(0, 0, DensityUtils.dpToPx(11f), DensityUtils.dpToPx(11f))
    textView.setCompoundDrawables(drawable, null, null, null)
    textView.compoundDrawablePadding = DensityUtils.dpToPx(2f)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without a session the activity finishes before registering with EventBus or wiring
    // observers, so none of the rendering below runs.
    val session = PartyChatManager.getInstance().session
    if (session == null) {
      finish()
      return
    }
    partySession = session
    // Needed so onPartyHeatRoomFloatDismissEvent gets events; onDestroy undoes it.
    EventBus.getDefault().register(this)
    with(viewModel) {
      // Runs on every emission and redraws every section from the new detail. Some state, such as
      // dimmed flame alpha, is only ever set here and is not reset.
      observe(roomDetail) { roomDetail ->
        hideLoading()
        this@PartyHeatRoomActivity.roomDetail = roomDetail
        // Copies the current card usage into the shared session's room heating_info, so other code
        // reading the session sees the latest counts.
        roomDetail?.using_cards?.let { usingCards ->
          partySession.room.heating_info.run {
            num = usingCards.num
            exposure_num = usingCards.exposure_num
            total_exposure = usingCards.total_exposure
          }
        }
        // On the first emission only: if get_card_num is positive, an auto-dismissing notification
        // opens on the current top activity, unless that is RegisterActivity. If there is no top
        // activity, nothing is shown and the chance is still used up.
        if (pendingCardToast) {
          val roomDetail = this@PartyHeatRoomActivity.roomDetail
          if (roomDetail != null && roomDetail.get_card_num > 0) {
            val heatPoints = this@PartyHeatRoomActivity.roomDetail?.get_card_num!!
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null && topActivity !is RegisterActivity) {
              val dialog = NotificationDialog(topActivity)
              dialog.heatPoints = heatPoints
              // Cleanup runs before the new dialog is added. Because the registry holds it through
              // a SoftReference, the dialog can be garbage-collected under memory pressure. It
              // dismisses itself after 3000 ms.
              NotificationRegistry.cleanup()
              NotificationRegistry.dialogRefs.add(SoftReference(dialog))
              dialog.showAutoDismiss(3000L)
            }
          }
          pendingCardToast = false
        }
        this@PartyHeatRoomActivity.roomDetail?.using_cards?.let { usingCards ->
          binding.run {
            // The multiplier label appears only for 2 or more cards in use; the icon and arc
            // appear for any positive count.
            labelThree.visibility = if (usingCards.num >= 2) View.VISIBLE else View.GONE
            labelThree.text = "×${usingCards.num}"
            iconTwo.visibility = if (usingCards.num > INITIAL_VALUE) View.VISIBLE else View.GONE
            // Example for the progress below: total_exposure 10 and exposure_num 3 give
            // (10-3)*100/10 = 70. Integer division truncates, so 3 and 1 give 66. A zero total
            // yields 0 instead of dividing by zero.
            heatProgress.visibility = if (usingCards.num > INITIAL_VALUE) View.VISIBLE else View.GONE
            // Remaining exposure as a percentage of the total
            heatProgress.setProgress(if (usingCards.total_exposure != 0) (usingCards.total_exposure - usingCards.exposure_num) * 100 / usingCards.total_exposure else 0)
          }
        }
        // Picks the animation by cards in use: 0 or fewer gives small, exactly 1 gives middle, 2
        // or more gives large.
        this@PartyHeatRoomActivity.roomDetail?.using_cards?.let { usingCards ->
          playPagFileDefault(binding.pagImage, when {
            usingCards.num <= INITIAL_VALUE -> "party_heat_room_fire_small.pag"
            usingCards.num == 1 -> "party_heat_room_fire_middle.pag"
            else -> "party_heat_room_fire_large.pag"
          }, 0)
        }
        // Shows the count of cards still available to use.
        binding.labelTwo.text = "×${this@PartyHeatRoomActivity.roomDetail?.left_card_num}"
        // With cards in use, the button shows the add-one-more image, and only while left_card_num
        // is positive (a null count is treated as 0). With none in use, it shows the other image
        // and is always visible.
        this@PartyHeatRoomActivity.roomDetail?.using_cards?.let { usingCards ->
          binding.iconFive.setImageResource(when {
            usingCards.num > INITIAL_VALUE -> R.mipmap.tv_adding_one_more_card
            else -> R.drawable.tv_party_heat_my_room
          })
          binding.iconFive.visibility = when {
            usingCards.num > INITIAL_VALUE ->
              if ((this@PartyHeatRoomActivity.roomDetail?.left_card_num ?: INITIAL_VALUE) > 0) View.VISIBLE else View.GONE
            else -> View.VISIBLE
          }
        }
        // The check-in progress falls back to 0 when the detail, tasks, check_in or process is
        // null.
        val desc = getString(
          R.string.party_heat_room_task_open_desc, 
          this@PartyHeatRoomActivity.roomDetail?.tasks?.check_in?.process ?: INITIAL_VALUE
        )
        // Example: for a formatted text like "Check in (2/5)", the span runs from just after "("
        // up to but not including "/", so only "2" is coloured. INCLUSIVE_INCLUSIVE extends the
        // colour to text later inserted at either edge.
        val span = SpannableStringBuilder(desc)
        @ColorInt val primaryColor = Color.parseColor("#FF13BC8A")
        // Highlight the progress number between "(" and "/"
        span.setSpan(
          ForegroundColorSpan(primaryColor),
          desc.indexOf("(") + 1,
          desc.indexOf("/"),
          Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.taskOpenSubtitle.text = span
        // Check-in entries map by position to six slots in the left bar. An entry that is
        // completed but not yet claimed (get_card false) has its flame dimmed to 0.3 and its
        // completion mark shown. The "×n" count shows only when card_nums is positive.
        this@PartyHeatRoomActivity.roomDetail?.tasks?.check_in?.complete_info?.forEachIndexed { index, info ->
          when (index) {
            INITIAL_VALUE -> {
              binding.run {
                if (info.completed && !info.get_card) {
                  leftBar.flameOne.alpha = 0.3f
                  leftBar.ivCompleteOne.visibility = View.VISIBLE
                  leftBar.ivCompleteOne.alpha = 1f
                }
                leftBar.tvNumOne.text = "×${info.card_nums}"
                leftBar.tvNumOne.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
              }
            }

            1 -> {
              binding.run {
                if (info.completed && !info.get_card) {
                  leftBar.flameTwo.alpha = 0.3f
                  leftBar.ivCompleteTwo.visibility = View.VISIBLE
                  leftBar.ivCompleteTwo.alpha = 1f
                }
                leftBar.tvNumTwo.text = "×${info.card_nums}"
                leftBar.tvNumTwo.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
              }
            }

            2 -> {
              binding.run {
                if (info.completed && !info.get_card) {
                  leftBar.flameThree.alpha = 0.3f
                  leftBar.ivCompleteThree.visibility = View.VISIBLE
                  leftBar.ivCompleteThree.alpha = 1f
                }
                leftBar.tvNumThree.text = "×${info.card_nums}"
                leftBar.tvNumThree.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
              }
            }

            3 -> {
              binding.run {
                if (info.completed && !info.get_card) {
                  leftBar.flameFour.alpha = 0.3f
                  leftBar.ivCompleteFour.visibility = View.VISIBLE
                  leftBar.ivCompleteFour.alpha = 1f
                }
                leftBar.tvNumFour.text = "×${info.card_nums}"
                leftBar.tvNumFour.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
              }
            }

            4 -> {
              binding.run {
                if (info.completed && !info.get_card) {
                  leftBar.flameFive.alpha = 0.3f
                  leftBar.ivCompleteFive.visibility = View.VISIBLE
                  leftBar.ivCompleteFive.alpha = 1f
                }
                leftBar.tvNumFive.text = "×${info.card_nums}"
                leftBar.tvNumFive.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
              }
            }

            5 -> {
              binding.run {
                if (info.completed && !info.get_card) {
                  leftBar.flameSix.alpha = 0.3f
                  leftBar.ivCompleteSix.visibility = View.VISIBLE
                  leftBar.ivCompleteSix.alpha = 1f
                }
                leftBar.tvNumSix.text = "×${info.card_nums}"
                leftBar.tvNumSix.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
              }
            }

            else -> {
              // Every index from 6 upward lands here and writes only the seventh count, with no
              // flame or mark, so when there are several such entries the last one wins.
              binding.run {
                leftBar.tvNumSeven.text = "×${info.card_nums}"
                leftBar.tvNumSeven.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
              }
            }
          }
        }
        // The consume section is shown only when its list has at least one entry.
        binding.container.visibility = if (this@PartyHeatRoomActivity.roomDetail?.tasks?.consume?.complete_info?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // Every child of the right bar is hidden first; the loop then reveals only the slots that
        // have entries, so a shorter list than last time leaves the extra slots hidden.
        binding.rightBar.root.children.forEach { view -> view.visibility = View.GONE }
        // Consume entries fill up to seven slots; indices beyond 6 have no branch and are ignored.
        // Slot n from 1 upward also shows divider n, which sits before it. For example, three
        // entries reveal flames One to Three and dividers One and Two. Each revealed slot gets the
        // coin text and icon.
        this@PartyHeatRoomActivity.roomDetail?.tasks?.consume?.complete_info?.forEachIndexed { index, info ->
          when (index) {
            INITIAL_VALUE -> {
              binding.run {
                rightBar.flameOne.visibility = View.VISIBLE
                if (info.completed && !info.get_card) {
                  rightBar.flameOne.alpha = 0.3f
                  rightBar.ivCompleteOne.visibility = View.VISIBLE
                  rightBar.ivCompleteOne.alpha = 1f
                }
                rightBar.tvNumOne.text = "×${info.card_nums}"
                rightBar.tvNumOne.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
                rightBar.tvDescOne.text = info.coins
                setCoinDrawable(rightBar.tvDescOne)
              }
            }

            1 -> {
              binding.run {
                rightBar.flameTwo.visibility = View.VISIBLE
                rightBar.dividerOne.visibility = View.VISIBLE
                if (info.completed && !info.get_card) {
                  rightBar.flameTwo.alpha = 0.3f
                  rightBar.ivCompleteTwo.visibility = View.VISIBLE
                  rightBar.ivCompleteTwo.alpha = 1f
                }
                rightBar.tvNumTwo.text = "×${info.card_nums}"
                rightBar.tvNumTwo.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
                setCoinDrawable(rightBar.tvDescTwo)
                rightBar.tvDescTwo.text = info.coins
              }
            }

            2 -> {
              binding.run {
                rightBar.flameThree.visibility = View.VISIBLE
                rightBar.dividerTwo.visibility = View.VISIBLE
                if (info.completed && !info.get_card) {
                  rightBar.flameThree.alpha = 0.3f
                  rightBar.ivCompleteThree.visibility = View.VISIBLE
                  rightBar.ivCompleteThree.alpha = 1f
                }
                rightBar.tvNumThree.text = "×${info.card_nums}"
                rightBar.tvNumThree.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
                rightBar.tvDescThree.text = info.coins
                setCoinDrawable(rightBar.tvDescThree)
              }
            }

            3 -> {
              binding.run {
                rightBar.flameFour.visibility = View.VISIBLE
                rightBar.dividerThree.visibility = View.VISIBLE
                if (info.completed && !info.get_card) {
                  rightBar.flameFour.alpha = 0.3f
                  rightBar.ivCompleteFour.visibility = View.VISIBLE
                  rightBar.ivCompleteFour.alpha = 1f
                }
                rightBar.tvNumFour.text = "×${info.card_nums}"
                rightBar.tvNumFour.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
                rightBar.tvDescFour.text = info.coins
                setCoinDrawable(rightBar.tvDescFour)
              }
            }

            4 -> {
              binding.run {
                rightBar.flameFive.visibility = View.VISIBLE
                rightBar.dividerFour.visibility = View.VISIBLE
                if (info.completed && !info.get_card) {
                  rightBar.flameFive.alpha = 0.3f
                  rightBar.ivCompleteFive.visibility = View.VISIBLE
                  rightBar.ivCompleteFive.alpha = 1f
                }
                rightBar.tvNumFive.text = "×${info.card_nums}"
                rightBar.tvNumFive.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
                rightBar.tvDescFive.text = info.coins
                setCoinDrawable(rightBar.tvDescFive)
              }
            }

            5 -> {
              binding.run {
                rightBar.flameSix.visibility = View.VISIBLE
                rightBar.dividerFive.visibility = View.VISIBLE
                if (info.completed && !info.get_card) {
                  rightBar.flameSix.alpha = 0.3f
                  rightBar.ivCompleteSix.visibility = View.VISIBLE
                  rightBar.ivCompleteSix.alpha = 1f
                }
                rightBar.tvNumSix.text = "×${info.card_nums}"
                rightBar.tvNumSix.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
                rightBar.tvDescSix.text = info.coins
                setCoinDrawable(rightBar.tvDescSix)
              }
            }

            6 -> {
              binding.run {
                rightBar.flameSeven.visibility = View.VISIBLE
                rightBar.dividerSix.visibility = View.VISIBLE
                if (info.completed && !info.get_card) {
                  rightBar.flameSeven.alpha = 0.3f
                  rightBar.ivCompleteSeven.visibility = View.VISIBLE
                  rightBar.ivCompleteSeven.alpha = 1f
                }
                rightBar.tvNumSeven.text = "×${info.card_nums}"
                rightBar.tvNumSeven.visibility = if (info.card_nums > INITIAL_VALUE) View.VISIBLE else View.GONE
                rightBar.tvDescSeven.text = info.coins
                setCoinDrawable(rightBar.tvDescSeven)
              }
            }
          }
        }
      }
      // After a successful action, the detail is fetched again so the screen reflects the server's
      // new state.
      observe(actionResult) {
        loadRoomDetail()
      }
      // The spinner is hidden on failure too, since the roomDetail observer will not run for this
      // request. Error code -153 additionally opens HeatingCardPackageDialog.
      observe(errors) { error ->
        hideLoading()
        error.message?.let {
          showMessage(it, 0, 7)
        }
        if (error.code == -153) {
          LiteEyeUtils.showDialogSafely(this@PartyHeatRoomActivity, HeatingCardPackageDialog())
        }
      }
    }
    binding.run {
      // The rule URL comes from ConfigCache and falls back to an empty string when it is not
      // configured.
      iconFour.setOnClickListener(PartyClickListener(this@PartyHeatRoomActivity, 2))
      iconThree.setOnClickListener(UrlClickListener(
          ConfigCache.getString("party_heating_rule_url", ""), 4))
      // The observers are registered in the block above before this first fetch begins.
      loadRoomDetail()
      iconOne.setOnClickListener(ActionClickListener(6))
      iconFive.setOnClickListener(OnClickDispatcher(this@PartyHeatRoomActivity, 29))
      // Placeholder state shown before any data arrives: the first four descriptions are blank and
      // the later slots and dividers are hidden. Once consume data arrives, the observer hides all
      // right-bar children anyway and re-shows the slots that are used.
      rightBar.tvDescOne.text = ""
      rightBar.tvDescTwo.text = ""
      rightBar.tvDescThree.text = ""
      rightBar.tvDescFour.text = ""
      rightBar.dividerFour.visibility = View.GONE
      rightBar.flameFive.visibility = View.GONE
      rightBar.ivCompleteFive.visibility = View.GONE
      rightBar.dividerFive.visibility = View.GONE
      rightBar.tvDescFive.visibility = View.GONE
      rightBar.tvNumFive.visibility = View.GONE
      rightBar.flameSix.visibility = View.GONE
      rightBar.ivCompleteSix.visibility = View.GONE
      rightBar.dividerSix.visibility = View.GONE
      rightBar.tvDescSix.visibility = View.GONE
      rightBar.tvNumSix.visibility = View.GONE
      rightBar.flameSeven.visibility = View.GONE
      rightBar.tvDescSeven.visibility = View.GONE
      rightBar.tvNumSeven.visibility = View.GONE
    }
  }

  /**
   * Unregisters before super so no event reaches this activity while it is being torn down.
   */
  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  /**
   * Uses the cached roomDetail, so nothing happens if no detail has arrived yet. Slots whose card
   * has been claimed (completed and get_card) have their completion mark shown and are cross-faded
   * from the flame. Only indices 0 to 5 are animated on the left and 0 to 3 on the right; higher
   * slots are left as they are.
   */
  @Subscribe
  fun onPartyHeatRoomFloatDismissEvent(event: PartyHeatRoomFloatDismissEvent) {
    binding.run {
      roomDetail?.tasks?.check_in?.complete_info?.forEachIndexed { index, info ->
        if (info.completed && info.get_card) {
          when (index) {
            INITIAL_VALUE -> {
              leftBar.ivCompleteOne.visibility = View.VISIBLE
              crossFadeViews(leftBar.flameOne, leftBar.ivCompleteOne)
            }
            1 -> {
              leftBar.ivCompleteTwo.visibility = View.VISIBLE
              crossFadeViews(leftBar.flameTwo, leftBar.ivCompleteTwo)
            }
            2 -> {
              leftBar.ivCompleteThree.visibility = View.VISIBLE
              crossFadeViews(leftBar.flameThree, leftBar.ivCompleteThree)
            }
            3 -> {
              leftBar.ivCompleteFour.visibility = View.VISIBLE
              crossFadeViews(leftBar.flameFour, leftBar.ivCompleteFour)
            }
            4 -> {
              leftBar.ivCompleteFive.visibility = View.VISIBLE
              crossFadeViews(leftBar.flameFive, leftBar.ivCompleteFive)
            }
            5 -> {
              leftBar.ivCompleteSix.visibility = View.VISIBLE
              crossFadeViews(leftBar.flameSix, leftBar.ivCompleteSix)
            }
          }
        }
      }
    }
    binding.run {
      roomDetail?.tasks?.consume?.complete_info?.forEachIndexed { index, info ->
        if (info.completed && info.get_card) {
          when (index) {
            INITIAL_VALUE -> {
              rightBar.ivCompleteOne.visibility = View.VISIBLE
              crossFadeViews(rightBar.flameOne, rightBar.ivCompleteOne)
            }
            1 -> {
              rightBar.ivCompleteTwo.visibility = View.VISIBLE
              crossFadeViews(rightBar.flameTwo, rightBar.ivCompleteTwo)
            }
            2 -> {
              rightBar.ivCompleteThree.visibility = View.VISIBLE
              crossFadeViews(rightBar.flameThree, rightBar.ivCompleteThree)
            }
            3 -> {
              rightBar.ivCompleteFour.visibility = View.VISIBLE
              crossFadeViews(rightBar.flameFour, rightBar.ivCompleteFour)
            }
          }
        }
      }
    }
  }

  /**
   * Inflates without a parent and without attaching to one, then looks up each view the binding
   * needs.
   */
  override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
    val viewRoot = inflater.inflate(R.layout.activity_party_heat_room, null as ViewGroup?, false)
    // Required views are checked in order; the first missing one is reported
    var missingId = R.id.cl_task
    // run is inline, so the return inside it leaves inflateBinding with the finished binding. Any
    // lookup that comes back null exits only the block, leaving missingId naming that view for the
    // exception below. Some lookups exist only to check that a view is present and are not kept.
    run {
      viewRoot.findViewById<ConstraintLayout>(R.id.cl_task) ?: return@run
      missingId = R.id.cl_task_open
      val taskOpen = viewRoot.findViewById<View>(R.id.cl_task_open) ?: return@run
      // The left bar's binding is built from the cl_task_open view, and the right bar's from
      // cl_task_spent below.
      val navActivity = SideBarView.bind(taskOpen)
      missingId = R.id.cl_task_open_party
      viewRoot.findViewById<ConstraintLayout>(R.id.cl_task_open_party) ?: return@run
      missingId = R.id.cl_task_spent
      val taskSpent = viewRoot.findViewById<View>(R.id.cl_task_spent) ?: return@run
      val rightBar = SideBarView.bind(taskSpent)
      missingId = R.id.cl_task_spent_today
      val spentToday = viewRoot.findViewById<ConstraintLayout>(R.id.cl_task_spent_today) ?: return@run
      missingId = R.id.heat_progress
      val heatProgress = viewRoot.findViewById<HeatArcProgress>(R.id.heat_progress) ?: return@run
      missingId = R.id.iv_fire
      val ivFire = viewRoot.findViewById<PAGImageView>(R.id.iv_fire) ?: return@run
      missingId = R.id.iv_middle_bg
      viewRoot.findViewById<ImageView>(R.id.iv_middle_bg) ?: return@run
      missingId = R.id.iv_my_card
      val ivMyCard = viewRoot.findViewById<ImageView>(R.id.iv_my_card) ?: return@run
      missingId = R.id.iv_progress
      val ivProgress = viewRoot.findViewById<ImageView>(R.id.iv_progress) ?: return@run
      missingId = R.id.iv_qa
      val ivQa = viewRoot.findViewById<ImageView>(R.id.iv_qa) ?: return@run
      missingId = R.id.iv_upper_bg
      viewRoot.findViewById<ImageView>(R.id.iv_upper_bg) ?: return@run
      missingId = R.id.nested_scroll_view
      viewRoot.findViewById<NestedScrollView>(R.id.nested_scroll_view) ?: return@run
      missingId = R.id.toolbar_back
      val toolbarBack = viewRoot.findViewById<ImageView>(R.id.toolbar_back) ?: return@run
      missingId = R.id.tv_heat_my_room
      val tvHeatMyRoom = viewRoot.findViewById<ImageView>(R.id.tv_heat_my_room) ?: return@run
      missingId = R.id.tv_my_card
      val tvMyCard = viewRoot.findViewById<TextView>(R.id.tv_my_card) ?: return@run
      missingId = R.id.tv_my_card_desc
      viewRoot.findViewById<TextView>(R.id.tv_my_card_desc) ?: return@run
      missingId = R.id.tv_room_task_second_title
      viewRoot.findViewById<TextView>(R.id.tv_room_task_second_title) ?: return@run
      missingId = R.id.tv_room_task_title
      viewRoot.findViewById<TextView>(R.id.tv_room_task_title) ?: return@run
      missingId = R.id.tv_task_open_second_title
      val tvTaskOpenSecondTitle = viewRoot.findViewById<TextView>(R.id.tv_task_open_second_title) ?: return@run
      missingId = R.id.tv_task_open_title
      viewRoot.findViewById<TextView>(R.id.tv_task_open_title) ?: return@run
      missingId = R.id.tv_task_spent_second_title
      viewRoot.findViewById<TextView>(R.id.tv_task_spent_second_title) ?: return@run
      missingId = R.id.tv_task_spent_today
      viewRoot.findViewById<TextView>(R.id.tv_task_spent_today) ?: return@run
      missingId = R.id.tv_title
      viewRoot.findViewById<TextView>(R.id.tv_title) ?: return@run
      missingId = R.id.tv_use_cards
      val tvUseCards = viewRoot.findViewById<TextView>(R.id.tv_use_cards) ?: return@run
      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      val root = viewRoot as ConstraintLayout
      return HeatProgressBinding(
        root, navActivity, rightBar, spentToday, heatProgress, ivFire, ivMyCard, ivProgress,
        ivQa, toolbarBack, tvHeatMyRoom, tvMyCard, tvTaskOpenSecondTitle, tvUseCards
      )
    }
    // Reached only when a lookup failed; the resource name makes the message show the missing
    // view's ID name rather than a raw integer.
    val resourceName = viewRoot.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Shows the spinner, then launches the detail fetch for the session's room. The spinner is
   * hidden by the roomDetail or errors observer registered in onCreate. partySession must already
   * be assigned.
   */
  fun loadRoomDetail() {
    showLoading()
    viewModel.launchWithResult(GetHeatingRoomDetailCoroutine(viewModel, partySession.room.id), RoomDetailObserver(viewModel), null)
  }

}
