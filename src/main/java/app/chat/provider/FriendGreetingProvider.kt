/*
 * Renders friend greeting chat messages. Creating a holder inflates the greeting layout and checks
 * that all thirteen required child views exist. Each bind then sets the greeting text and shows
 * one row per account type (tiktok, snap, facebook, instagram). A row is shown only when the
 * greeting carries that account. Its look then depends on whether LoginModel.currentUser has
 * filled in the same account: if so, the sender's account is shown with plain styling and no click
 * action; if not, a bold prompt with a more icon is shown and the row gets a click listener. A
 * conversation summary text and an analytics helper shared with ActionClickListener are also
 * defined here.
 */
package app.chat.provider

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.applovin.impl.FillAccountClickListener
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.FriendGreeting
import com.sylabex.ofo.business.login.LoginModel
import analytics.GAEvent
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent
import app.conversation.ClickDispatcher as ViewClickListener

/**
 * The base class binding runs before this class's own binding, so anything it sets on the holder
 * is already in place.
 */
class FriendGreetingProvider : PartyPortraitMessageProvider<FriendGreeting>() {
    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The parent's context is the one stored in the returned holder.
        val context: Context = parent.getContext()
        val inflate: View =
            androidx.room.ViewTextHelpers.inflate(parent, R.layout.view_friend_greeting_message, null, false)
        // Every child view of the layout must be present before the holder is created.
        val facebook: TextView? =
            ViewBindings.findChildViewById(inflate, R.id.facebook) as TextView?
        if (!(facebook == null)) {
            val facebookLl: LinearLayout? =
                ViewBindings.findChildViewById(inflate, R.id.facebook_ll) as LinearLayout?
            if (!(facebookLl == null)) {
                val facebookMore: ImageView? =
                    ViewBindings.findChildViewById(inflate, R.id.facebook_more) as ImageView?
                if (!(facebookMore == null)) {
                    val instagram: TextView? =
                        ViewBindings.findChildViewById(inflate, R.id.instagram) as TextView?
                    if (!(instagram == null)) {
                        val instagramLl: LinearLayout? =
                            ViewBindings.findChildViewById(inflate, R.id.instagram_ll) as LinearLayout?
                        if (!(instagramLl == null)) {
                            val instagramMore: ImageView? =
                                ViewBindings.findChildViewById(inflate, R.id.instagram_more) as ImageView?
                            if (!(instagramMore == null)) {
                                val snap: TextView? =
                                    ViewBindings.findChildViewById(inflate, R.id.snap) as TextView?
                                if (!(snap == null)) {
                                    val snapLl: LinearLayout? =
                                        ViewBindings.findChildViewById(inflate, R.id.snap_ll) as LinearLayout?
                                    if (!(snapLl == null)) {
                                        val snapMore: ImageView? =
                                            ViewBindings.findChildViewById(inflate, R.id.snap_more) as ImageView?
                                        if (!(snapMore == null)) {
                                            val tiktok: TextView? =
                                                ViewBindings.findChildViewById(inflate, R.id.tiktok) as TextView?
                                            if (!(tiktok == null)) {
                                                val tiktokLl: LinearLayout? =
                                                    ViewBindings.findChildViewById(inflate, R.id.tiktok_ll) as LinearLayout?
                                                if (!(tiktokLl == null)) {
                                                    val tiktokMore: ImageView? =
                                                        ViewBindings.findChildViewById(inflate, R.id.tiktok_more) as ImageView?
                                                    if (!(tiktokMore == null)) {
                                                        val title: TextView? =
                                                            ViewBindings.findChildViewById(inflate, com.appsflyer.R.id.title) as TextView?
                                                        if (!(title == null)) {
                                                            // The layout root must be a RelativeLayout,
                                                            // otherwise this cast throws ClassCastException. The
                                                            // title id comes from a different R class than the
                                                            // other ids.
                                                            return ViewHolder(
                                                                context,
                                                                inflate as RelativeLayout
                                                            )
                                                        }
                                                        // Each failure names the missing view through
                                                        // getResourceName. The checks run in a fixed order
                                                        // (facebook, facebook_ll, facebook_more, instagram…,
                                                        // title), so only the first missing view is
                                                        // reported.
                                                        val tag: Int = com.appsflyer.R.id.title
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                inflate.getResources().getResourceName(
                                                                    tag
                                                                )
                                                            )
                                                        )
                                                    }
                                                    val tag: Int = R.id.tiktok_more
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            inflate.getResources().getResourceName(
                                                                tag
                                                            )
                                                        )
                                                    )
                                                }
                                                val tag: Int = R.id.tiktok_ll
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        inflate.getResources().getResourceName(
                                                            tag
                                                        )
                                                    )
                                                )
                                            }
                                            val tag: Int = R.id.tiktok
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    inflate.getResources().getResourceName(
                                                        tag
                                                    )
                                                )
                                            )
                                        }
                                        val tag: Int = R.id.snap_more
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                inflate.getResources().getResourceName(
                                                    tag
                                                )
                                            )
                                        )
                                    }
                                    val tag: Int = R.id.snap_ll
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            inflate.getResources().getResourceName(
                                                tag
                                            )
                                        )
                                    )
                                }
                                val tag: Int = R.id.snap
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        inflate.getResources().getResourceName(
                                            tag
                                        )
                                    )
                                )
                            }
                            val tag: Int = R.id.instagram_more
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    inflate.getResources().getResourceName(
                                        tag
                                    )
                                )
                            )
                        }
                        val tag: Int = R.id.instagram_ll
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflate.getResources().getResourceName(
                                    tag
                                )
                            )
                        )
                    }
                    val tag: Int = R.id.instagram
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflate.getResources().getResourceName(
                                tag
                            )
                        )
                    )
                }
                val tag: Int = R.id.facebook_more
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate.getResources().getResourceName(
                            tag
                        )
                    )
                )
            }
            val tag: Int = R.id.facebook_ll
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    inflate.getResources().getResourceName(
                        tag
                    )
                )
            )
        }
        // This outermost throw fires when the first view checked, facebook, is missing.
        val tag: Int = R.id.facebook
        throw NullPointerException(
            "Missing required view with ID: ".plus(inflate.getResources().getResourceName(tag))
        )
    }

    /**
     * A null content fails the type check, so the result is false. Greetings flagged as destruct
     * are left to other providers.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is FriendGreeting && (!messageContent.isDestruct())
    }

    override fun bindMessageContentViewHolder(
        viewHolder: ViewHolder,
        parentViewHolder: ViewHolder,
        friendGreetingContent: FriendGreeting,
        uiMessage: UiMessage,
        i: Int,
        list: List<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ) {
        super.bindMessageContentViewHolder(
            viewHolder,
            parentViewHolder,
            friendGreetingContent,
            uiMessage,
            i,
            list,
            iViewProviderListener
        )
        // Any exception thrown inside this block is caught and discarded. The rows bound before
        // the failing line keep their new state, and the later rows keep whatever a recycled
        // holder last showed.
        try {
            // The title shows the greeting's info text. The summary falls back to a default
            // greeting, but this line does not.
            viewHolder.getView<TextView>(com.appsflyer.R.id.title).setText(friendGreetingContent.info)
            val tiktok = viewHolder.getView<TextView>(R.id.tiktok)
            val tiktokLl: View? = viewHolder.getView(R.id.tiktok_ll)
            val tiktok_account: String? = friendGreetingContent.tiktok_account
            // The row is hidden when the sender's account is null or empty.
            if (tiktok_account == null || tiktok_account.length == 0) {
                // The !! throws when the row view is missing, and the surrounding catch ends the
                // binding at that point.
                tiktokLl!!.setVisibility(View.GONE)
            } else {
                tiktokLl!!.setVisibility(View.VISIBLE)
                val tiktokMore: ImageView? = viewHolder.getView(R.id.tiktok_more)
                // The second check reads the logged-in user's own account, not the sender's, to
                // choose between showing the sender's account and prompting the user.
                val tiktok_account2: String? = LoginModel.currentUser.tiktok_account
                if (!(tiktok_account2 == null) &&
                    (!(tiktok_account2.length == 0))
                ) {
                    tiktok.setText(friendGreetingContent.tiktok_account)
                    tiktok.setTextColor(Color.parseColor("#ff838995"))
                    tiktok.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    tiktokMore!!.setVisibility(View.GONE)
                    // A recycled holder can still carry the listener from an earlier binding, so
                    // the listener is cleared whenever the row is not clickable.
                    tiktokLl.setOnClickListener(null as View.OnClickListener?)
                } else {
                    // The prompt text is read from the application context rather than from the
                    // holder.
                    tiktok.setText(OfoApp.Companion.appContext().getString(R.string.view_my_tiktok))
                    tiktok.setTextColor(Color.parseColor("#14DA9F"))
                    tiktok.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    tiktokMore!!.setVisibility(View.VISIBLE)
                    // The tiktok row's prompt uses FillAccountClickListener with code 2.
                    tiktokLl.setOnClickListener(
                        FillAccountClickListener(
                            this,
                            viewHolder,
                            friendGreetingContent,
                            2
                        )
                    )
                }
            }
            // The snap row follows the same rules as the tiktok row, but its prompt listener is
            // ClickDispatcher (imported as ViewClickListener) with code 1.
            val snap = viewHolder.getView<TextView>(R.id.snap)
            val snapLl: View? = viewHolder.getView(R.id.snap_ll)
            val snapchat_account: String? = friendGreetingContent.snapchat_account
            if (snapchat_account == null || snapchat_account.length == 0) {
                snapLl!!.setVisibility(View.GONE)
            } else {
                snapLl!!.setVisibility(View.VISIBLE)
                val snapMore: ImageView? = viewHolder.getView(R.id.snap_more)
                val snapchat_account2: String? = LoginModel.currentUser.snapchat_account
                if (!(snapchat_account2 == null) &&
                    (!(snapchat_account2.length == 0))
                ) {
                    snap.setText(friendGreetingContent.snapchat_account)
                    snap.setTextColor(Color.parseColor("#ff838995"))
                    snap.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    snapMore!!.setVisibility(View.GONE)
                    snapLl.setOnClickListener(null as View.OnClickListener?)
                } else {
                    snap.setText(OfoApp.Companion.appContext().getString(R.string.view_my_snap))
                    snap.setTextColor(Color.parseColor("#14DA9F"))
                    snap.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    snapMore!!.setVisibility(View.VISIBLE)
                    snapLl.setOnClickListener(
                        ViewClickListener(
                            this,
                            viewHolder,
                            friendGreetingContent,
                            1
                        )
                    )
                }
            }
            // The facebook row follows the same rules, with FillAccountClickListener and code 0.
            val facebook = viewHolder.getView<TextView>(R.id.facebook)
            val facebookLl: View? = viewHolder.getView(R.id.facebook_ll)
            val facebook_account: String? = friendGreetingContent.facebook_account
            if (facebook_account == null || facebook_account.length == 0) {
                facebookLl!!.setVisibility(View.GONE)
            } else {
                facebookLl!!.setVisibility(View.VISIBLE)
                val facebookMore: ImageView? = viewHolder.getView(R.id.facebook_more)
                val facebook_account2: String? = LoginModel.currentUser.facebook_account
                if (!(facebook_account2 == null) &&
                    (!(facebook_account2.length == 0))
                ) {
                    facebook.setText(friendGreetingContent.facebook_account)
                    facebook.setTextColor(Color.parseColor("#ff838995"))
                    facebook.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                    facebookMore!!.setVisibility(View.GONE)
                    facebookLl.setOnClickListener(null as View.OnClickListener?)
                } else {
                    facebook.setText(OfoApp.Companion.appContext().getString(R.string.view_my_facebook))
                    facebook.setTextColor(Color.parseColor("#14DA9F"))
                    facebook.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    facebookMore!!.setVisibility(View.VISIBLE)
                    facebookLl.setOnClickListener(
                        FillAccountClickListener(
                            this,
                            viewHolder,
                            friendGreetingContent,
                            0
                        )
                    )
                }
            }
            // The instagram row is bound last because its branches end with return statements.
            // Code added after this block would be skipped whenever this row is hidden or shows a
            // filled account.
            val instagram = viewHolder.getView<TextView>(R.id.instagram)
            val instagramLl: View? = viewHolder.getView(R.id.instagram_ll)
            val instagram_account: String? = friendGreetingContent.instagram_account
            if (instagram_account == null || instagram_account.length == 0) {
                instagramLl!!.setVisibility(View.GONE)
                return
            }
            instagramLl!!.setVisibility(View.VISIBLE)
            val instagramMore: ImageView? = viewHolder.getView(R.id.instagram_more)
            val instagram_account2: String? = LoginModel.currentUser.instagram_account
            if (!(instagram_account2 == null) &&
                (!(instagram_account2.length == 0))
            ) {
                instagram.setText(friendGreetingContent.instagram_account)
                instagram.setTextColor(Color.parseColor("#ff838995"))
                instagram.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                instagramMore!!.setVisibility(View.GONE)
                instagramLl.setOnClickListener(null as View.OnClickListener?)
                return
            }
            instagram.setText(OfoApp.Companion.appContext().getString(R.string.view_my_instagram))
            instagram.setTextColor(Color.parseColor("#14DA9F"))
            instagram.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            instagramMore!!.setVisibility(View.VISIBLE)
            // Clicking the prompt runs ActionClickListener action 0, which opens the account
            // editor on the top activity and then calls trackAccountClick with "instagram".
            instagramLl.setOnClickListener(
                ActionClickListener<FriendGreetingProvider, ViewHolder, FriendGreeting>(
                    this,
                    viewHolder,
                    friendGreetingContent,
                    0
                )
            )
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Does nothing with the click and returns false for every input.
     */
    override fun onItemClick(
        viewHolder: ViewHolder?,
        friendGreetingContent: FriendGreeting?,
        uiMessage: UiMessage?,
        i: Int,
        list: List<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        return false
    }

    /**
     * Used as the summary text of the message. A null content or a null info both give the fixed
     * default "Hello my new friend ~".
     */
    override fun getSummarySpannable(
        context: Context,
        friendGreetingContent: FriendGreeting?
    ): Spannable {
        return SpannableString(
            if (friendGreetingContent?.info == null)
                "Hello my new friend ~"
            else
                friendGreetingContent.info
        )
    }

    companion object {
        /**
         * Sends a "click" event with page_name "im", page_element "social_account", campaign "im"
         * and the given type, e.g. type "instagram" from ActionClickListener action 0.
         */
        @JvmStatic
        fun trackAccountClick(type: String): Unit {
            val event: GAEvent = GAEvent("click")
            event.putString("page_name", "im")
            event.putString("page_element", "social_account")
            event.putString("type", type)
            event.putString("campaign", "im")
            event.track()
        }
    }
}
