/*
 * Shows a popup at the top of the screen that invites the user back into a party room, filled from
 * a RejoinRoomInvite. onCreate inflates the layout and checks that every needed child view exists.
 * It then builds the binding, sizes and styles the window, and fills in the room and host data.
 * Next it wires the join, decline, show, dismiss and touch listeners, starts the people animation
 * and logs an impression event. On detach, the countdown timer and the shared currentInstance are
 * cleared so neither outlives the dialog.
 */
package party.dialog

import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import analytics.GAEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.profile.ClickDispatcher
import app.chat.ui.ClickActionListener
import app.touch.TouchDispatchListener
import app.ui.binding.GenderAgeBinding
import app.ui.binding.RejoinRoomBinding
import party.dialog.TimerStartListener as ShowListener
import party.dialog.TimerCancelListener as DismissListener
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.MainActivity
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.RejoinRoomInvite
import app.base.ext.ScreenUtils
import io.rong.imkit.R.color

class RejoinRoomDialog(
    context: MainActivity,
    val invite: RejoinRoomInvite
):Dialog(context){

    /**
     * Recording the activity lets dismissIfActivityAlive check whether it is finishing or
     * destroyed.
     */
    init { setOwnerActivity(context) }

    var touchSlop: Float = 0f
    var touchStartX: Float = 0f
    var touchStartY: Float = 0f

    /**
     * This is the page name sent with the impression event, so it must be set before onCreate runs
     * for the event to carry another value.
     */
    var source="home"

    var gravity: Int = 0
    /**
     * It is cancelled and set to null when the window detaches.
     */
    var countDownTimer: RemainTimeTimer?=null

    lateinit var binding: RejoinRoomBinding

    companion object{
        /**
         * This is a shared slot for the dialog currently in use, reset to null on detach.
         */
        var currentInstance: RejoinRoomDialog? = null
    }

    /**
     * Dismisses only while the app is in the foreground; if the owner is a BaseActivity, it must
     * also be neither finishing nor destroyed, while other owners face only the foreground check.
     */
    fun dismissIfActivityAlive(){
        if(!OfoApp.isForeground) return
        if(ownerActivity is BaseActivity){
            val activity=ownerActivity as BaseActivity
            if (activity.isFinishing||activity.isDestroyed) return
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view=LayoutInflater.from(context).inflate(R.layout.dialog_rejoin_room,null,false)

        // Every child view is required; a missing one aborts with its resource name
        fun findRequiredView(id: Int): View =
            androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val avatarView=findRequiredView(R.id.avatar) as FrameAvatarView
        // This view is looked up only to require that it exists; the result is not kept, and the
        // same holds for title_tv.
        findRequiredView(R.id.detail_cl) as ConstraintLayout
        val genderAge=GenderAgeBinding.bind(findRequiredView(R.id.gender_view))
        val joinButton=findRequiredView(R.id.join_button) as TextView
        val noThanksButton=findRequiredView(R.id.no_thanks_button) as TextView
        val recReasonText=findRequiredView(R.id.rec_reason_tv) as TextView
        val peopleImage=findRequiredView(R.id.rejoin_room_people_iv) as ImageView
        val roomNameText=findRequiredView(R.id.room_name_tv) as TextView
        val roomPeopleText=findRequiredView(R.id.room_people_tv) as TextView
        findRequiredView(R.id.title_tv) as TextView

        val binding=RejoinRoomBinding(
            view as ConstraintLayout,
            avatarView,
            genderAge,
            joinButton,
            noThanksButton,
            recReasonText,
            peopleImage,
            roomNameText,
            roomPeopleText
        )

        this.binding=binding

        // The popup spans the full width minus 10dp on each side, fits its content in height and
        // sits flush with the top.
        val params=FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        params.topMargin=0

        params.marginStart= ScreenUtils.dp(context,10f)
        params.marginEnd= ScreenUtils.dp(context,10f)

        setContentView(

            binding.root,
            params
        )

        val window=window

        window?.setGravity(Gravity.TOP)
        window?.setBackgroundDrawableResource(color.picture_color_transparent)
        window?.setWindowAnimations(R.style.AnimationPopupFromTop)

        val attributes=window?.attributes

        attributes?.width=WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height=WindowManager.LayoutParams.WRAP_CONTENT

        // Assignment replaces any existing flags with FLAG_NOT_FOCUSABLE alone, so the popup does
        // not take key input from the window behind it.
        attributes?.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        // Writing the attributes back to the window is what applies the width, height and flag
        // changes.
        window?.attributes=attributes

        setCanceledOnTouchOutside(false)

        val invite=invite

        binding.roomPeopleText.text=invite.affiliations_count

        binding.roomNameText.text=invite.name

        binding.recReasonText.text=invite.rec_reason

        val host=invite.host

        if(host!=null){

            val avatar=host.avatar
            val frame=host.frame

            // The post defers setAvatar to the view's message queue, so it runs after the current
            // setup finishes.
            binding.avatar.post(

                { binding.avatar.setAvatar(avatar,frame) }
            )

            // Only the exact string "girl" marks the host as female; any other value, including
            // null, passes false.
            binding.genderAge.genderView.updateGenderAndAge(host.age,"girl"==host.gender)
        }

        binding.joinButton.setOnClickListener(
            ClickActionListener(9,this,invite)
        )

        binding.noThanksButton.setOnClickListener(
            ClickDispatcher(this,17)
        )

        (binding.peopleImage.drawable as AnimationDrawable).start()

        setOnShowListener (ShowListener(this))
        setOnDismissListener(DismissListener(this))
        binding.root.setOnTouchListener(TouchDispatchListener(this,2))

        // An impression is logged each time onCreate runs, tagged with the current source as page
        // name.
        GAEvent("impr").also {ev->

            ev.pageName=source

            ev.pageElement="party_killapp_popup"

            ev.campaign="party"

            ev.track2()
        }
    }

    /**
     * The timer and the shared instance are cleared before the superclass call, so a later dialog
     * never sees this one through currentInstance.
     */
    override fun onDetachedFromWindow() {
        countDownTimer?.cancel()
        countDownTimer=null

        currentInstance=null

        super.onDetachedFromWindow()
    }
}
