/*
 * Binds one friend-request card for each UserInfo item: it logs a one-time impression event, wires
 * the accept, decline and whole-card taps to three listeners, and fills avatar, name, age, gender
 * styling and a subtitle. It also rebuilds a FlowLayout of tag chips, marking the tags shared with
 * the logged-in user and putting them first. Chip views from the previous bind of the same holder
 * are recycled through the IconLabelBinding stored in each view's tag. All three listener
 * properties are lateinit and must be assigned before the first card is tapped.
 */
package ui.request

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import analytics.GAEvent
import app.base.third.AppBaseQuickAdapter
import app.ui.binding.IconLabelBinding
import app.config3.AsrConfig
import app.party.user.BlockUserListener
import app.ui2.loadImage
import app.base.ext.ScreenUtils as DensityUtils
import app.util3.DateFormatter
import app.util3.MmkvStore
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nex3z.flowlayout.FlowLayout
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.entity.TagItem
import java.util.LinkedList

class RequestCardListAdapter(layoutResId: Int, items2: MutableList<UserInfo>?) :
    AppBaseQuickAdapter<UserInfo, BaseViewHolder>(layoutResId, items2) {
    /**
     * Receives the item when the R.id.receive button is tapped; secondaryAction serves
     * R.id.decline and tertiaryAction serves the whole card.
     */
    lateinit var primaryAction: BlockUserListener
    lateinit var secondaryAction: BlockUserListener
    lateinit var tertiaryAction: BlockUserListener

    override fun convert(baseViewHolder: BaseViewHolder, userInfo: UserInfo) {
        // The flag lives on the UserInfo object itself, so rebinding the same item while scrolling
        // does not send the "impr" event again; a freshly loaded object starts untracked.
        if (!userInfo.hasImpressionTrack) {
            val stringPostJson = GAEvent("impr")
            stringPostJson.putString("page_name", "friend_request")
            stringPostJson.putString("page_element", "request_card_item")
            stringPostJson.putString("other_user_id", userInfo.user_id)
            stringPostJson.putString("tag", userInfo.special_tag)
            stringPostJson.putString("tab", "all")
            stringPostJson.putString("campaign", "social")
            stringPostJson.send()
            userInfo.hasImpressionTrack = true
        }
        val view = baseViewHolder.getView<View>(R.id.receive)
        view.setOnClickListener {
            primaryAction.onItemClick(userInfo)
        }
        val textView = baseViewHolder.getView<View>(R.id.receive_text) as TextView
        // The vertical gradient spans exactly one line height and uses REPEAT, so each wrapped
        // line of the button label runs through the same green gradient from top to bottom.
        val linearGradient = LinearGradient(
            0.0f,
            0.0f,
            0.0f,
            textView.lineHeight.toFloat(),
            Color.parseColor("#FFAEFA6A"),
            Color.parseColor("#FF45F7AB"),
            Shader.TileMode.REPEAT
        )
        textView.getPaint().setShader(linearGradient)
        (baseViewHolder.getView<View>(R.id.iv_avatar) as ImageView).loadImage(userInfo.avatar)
        baseViewHolder.getView<View>(R.id.decline).setOnClickListener {
            secondaryAction.onItemClick(userInfo)
        }
        baseViewHolder.itemView.setOnClickListener {
            tertiaryAction.onItemClick(userInfo)
        }
        val imageView = baseViewHolder.getView<View>(R.id.red_dot) as ImageView
        // Red wins when a request is both new and online, green shows only for online non-new
        // requests, and the dot is hidden when neither holds.
        imageView.visibility =
            if (!userInfo.is_new_request && !userInfo.online) View.GONE else View.VISIBLE
        if (userInfo.is_new_request) {
            imageView.setImageResource(R.drawable.ad_red_dot)
        } else if (userInfo.online) {
            imageView.setImageResource(R.drawable.ad_green_dot)
        }
        baseViewHolder.setText(R.id.name, userInfo.nickname)
        // Ages of 16 or less leave the badge text empty but keep the gender icon; for example 16
        // shows "" and 17 shows "17".
        if (userInfo.age <= 16) {
            baseViewHolder.setText(R.id.gender_age_view, "")
        } else {
            baseViewHolder.setText(R.id.gender_age_view, userInfo.age.toString())
        }
        val genderAgeView = baseViewHolder.getView<View>(R.id.gender_age_view) as AppCompatTextView
        val genderColor: Int
        // One colour drives the icon tint and the text so both match; background and icon are
        // picked by the same isGirl test.
        genderColor = Color.parseColor(if (userInfo.isGirl) "#FFFF68A2" else "#FF4EA9FF")
        genderAgeView.setCompoundDrawablesWithIntrinsicBounds(
            if (userInfo.isGirl) R.mipmap.request_item_girl else R.mipmap.request_item_boy,
            0,
            0,
            0
        )
        genderAgeView.setBackgroundResource(
            if (userInfo.isGirl) R.drawable.request_item_gender_girl_bg else R.drawable.request_item_gender_boy_bg
        )
        genderAgeView.setCompoundDrawableTintList(ColorStateList.valueOf(genderColor))
        genderAgeView.setTextColor(genderColor)
        // Fallback order is bio, then greeting, then the built-in friend string; empty strings
        // count as missing, so a bio of "" moves on to the greeting.
        val bio = userInfo.bio
        val subTitle: String?
        subTitle =
            if (bio != null && bio.length > 0) {
                userInfo.bio
            } else {
                val greeting = userInfo.greeting
                if (greeting != null && greeting.length > 0) {
                    userInfo.greeting
                } else {
                    context.getString(R.string.i_want_to_be_your_friend)
                }
            }
        baseViewHolder.setText(R.id.sub_title, subTitle)
        val flowLayout = baseViewHolder.getView<View>(R.id.label_content) as FlowLayout
        // Copies the item's tags so the dedup and ordering below work on a separate list; the
        // TagItem objects are still the ones held by userInfo.
        val linkedList = ArrayList<TagItem>()
        val tags = userInfo.tags
        if (tags != null) {
            for (item in tags) {
                linkedList.add(item)
            }
        }
        // Mark the tags the other user shares with the current user
        if (!LoginModel.isCurrentUser(userInfo.user_id)) {
            // Sets isSameTome on the shared TagItem objects whenever a tag_id matches one of the
            // current user's tags; it only ever sets the flag to true and never clears it here.
            // Skipped entirely when the card shows the logged-in user.
            for (item in linkedList) {
                val myTags = LoginModel.currentUser.tags
                if (myTags != null) {
                    for (tagItem in myTags) {
                        if (item.tag_id == tagItem.tag_id) {
                            item.isSameTome = true
                        }
                    }
                }
            }
        }
        // Tag views from the previous bind are reused where possible
        val cachedViews = LinkedList<View>()
        // Children are collected before removeAllViews so their bindings can be handed out again
        // below; leftovers not polled are simply dropped.
        for (index in 0 until flowLayout.childCount) {
            cachedViews.add(flowLayout.getChildAt(index))
        }
        flowLayout.removeAllViews()
        val shownTags = ArrayList<TagItem>()
        val allTagHashSet = HashSet<String?>()
        val uniqueTags = ArrayList<TagItem>()
        // Keeps only the first tag for each tag_id; a null id also counts once, so of two tags
        // with null ids only the first is shown.
        for (next in linkedList) {
            if (allTagHashSet.add(next.tag_id)) {
                uniqueTags.add(next)
            }
        }
        for (tagItem in uniqueTags) {
            val context = this.context
            // poll returns null once the old chips run out, which falls through to inflating a new
            // chip.
            val cachedView = cachedViews.poll()
            val cachedBinding = cachedView?.tag as? IconLabelBinding
            val binding: IconLabelBinding
            if (cachedBinding != null) {
                binding = cachedBinding
            } else {
                // Inflated with no parent because the layout params are supplied at addView; the
                // root must be a LinearLayout and must contain cancel, tag_name and zodiac_iv,
                // otherwise the lookups throw.
                val inflated = LayoutInflater.from(context).inflate(R.layout.req_item_selected_tag, null, false)
                val icon = inflated.findViewById<ImageView>(R.id.cancel)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + inflated.resources.getResourceName(R.id.cancel)
                    )
                val label = inflated.findViewById<TextView>(R.id.tag_name)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + inflated.resources.getResourceName(R.id.tag_name)
                    )
                val zodiacIv = inflated.findViewById<ImageView>(R.id.zodiac_iv)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + inflated.resources.getResourceName(R.id.zodiac_iv)
                    )
                binding = IconLabelBinding(inflated as LinearLayout, icon, label, zodiacIv)
                // Storing the binding on the root view is what lets the next bind of this holder
                // reuse the chip.
                inflated.tag = binding
            }
            val labelView = binding.label
            // Size, icon visibility, arrow and colours are reset on every bind because a reused
            // chip still carries the previous tag's state.
            labelView.textSize = 12.0f
            labelView.text = tagItem.tag_name
            binding.icon.visibility = View.GONE
            val arrowView = binding.arrow
            // Only the zodiac tag shows its pre_icon, tinted grey, in the zodiac_iv slot; every
            // other tag hides that slot.
            if (tagItem.tag_id == "tag_zodiac") {
                arrowView.visibility = View.VISIBLE
                val zodiacIcon: Drawable =
                    OfoApp.app.getResources().getDrawable(tagItem.pre_icon)
                zodiacIcon.setTint(Color.parseColor("#B3BAC5"))
                arrowView.setImageDrawable(zodiacIcon)
            } else {
                arrowView.visibility = View.GONE
            }
            val tagRoot = binding.root
            if (tagItem.isSameTome) {
                tagRoot.setBackgroundResource(R.drawable.home_same_req_tag_bg)
                labelView.setTextColor(Color.parseColor("#FF14DA9F"))
            } else {
                tagRoot.setBackgroundResource(R.drawable.req_selected_tags_bg)
                labelView.setTextColor(Color.parseColor("#FF838995"))
            }
            // Every chip wraps its text width and is fixed at 24dp high.
            val layoutParams: ViewGroup.LayoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(24.0f))
            // Shared tags go to the front
            if (tagItem.isSameTome) {
                // Inserting at index 0 reverses the order among shared tags: tags A (shared), B, C
                // (shared) end up as C, A, B.
                shownTags.add(0, tagItem)
                flowLayout.addView(tagRoot, 0, layoutParams)
                continue
            }
            shownTags.add(tagItem)
            flowLayout.addView(tagRoot, layoutParams)
        }
        // The tag row collapses when no tags remain after deduplication.
        flowLayout.visibility = if (flowLayout.childCount <= 0) View.GONE else View.VISIBLE
        val adIcon = baseViewHolder.getView<View>(R.id.icon_ad)
        val acceptRequestEnabled =
            AsrConfig.getBoolean("enable_accept_request", false)
        val userLong =
            MmkvStore.getUserLong("key_accept_request")
        // The ad icon shows only when both "enable_accept_request" and "enableRewardAd" are on and
        // DateFormatter.isSameDay on the stored "key_accept_request" value and 0L returns false;
        // either flag off hides it.
        adIcon.visibility =
            if (!acceptRequestEnabled || DateFormatter.isSameDay(userLong, 0L) || !AsrConfig.getBoolean("enableRewardAd", false)) View.GONE else View.VISIBLE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
