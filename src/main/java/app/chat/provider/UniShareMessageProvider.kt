/*
 * Shows a shared bud as a card with an avatar image, a name, an intro and a check button. The bud
 * arrives as a JSON string that Gson parses into BudEntity during bind. Its id supplies the avatar
 * image, either as a full http URL or as a file name added to a base URL.
 * onCreateMessageContentViewHolder checks for the four child views that bind uses before building
 * the holder. Because rows are recycled, bind always either fills or clears the avatar, both texts
 * and the button listener, so nothing stays over from an earlier message.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valdator.app.widget.corner.LitCornerImageView
import com.bumptech.glide.Glide
import com.appsflyer.R as AppsFlyerR
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.UniShareMessage
import com.sylabex.ofo.business.home.entity.BudEntity
import app.util3.JsonUtils
import app.ui2.ScaleTypeTarget
import app.chat.provider.MessageActionClickListener as ActionClickListener
import com.bumptech.glide.signature.ObjectKey as ImageKey
import androidx.viewbinding.ViewBindings
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

class UniShareMessageProvider : PartyPortraitMessageProvider<UniShareMessage>() {
    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        content: UniShareMessage,
        message: UiMessage,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ) {
        // The base provider binds the shared container first; everything after this touches only
        // the card's own views.
        super.bindMessageContentViewHolder(holder, parentHolder, content, message, position, payloads, listener)

        // With a null or empty bud, the card's views are cleared in this bind.
        if (!TextUtils.isEmpty(content.bud)) {
            val budEntity = JsonUtils.GSON.fromJson(content.bud, BudEntity::class.java)
            val budAvatar = holder.getView<ImageView>(R.id.bud_avatar)
            val budId = budEntity.id
            // A bud with a missing or empty id still shows its name and intro, but its avatar is
            // cleared instead of loaded.
            if (!budId.isNullOrEmpty()) {
                // Using the application context keeps the image request from being tied to one
                // activity's lifecycle.
                val request = Glide.with(budAvatar.context.applicationContext)
                    .load(if (budId.startsWith("http")) budId else System.getProperty("ofo.base_url", "https://cdn.example/") + "api/sns/v1/app/simage/$budId.png")
                    .centerCrop()
                    .signature(ImageKey(budId))
                    .placeholder(0)
                    .error(0)
                // The custom target applies CENTER_CROP to the ImageView once the image loads.
                request.into(ScaleTypeTarget(budAvatar, ImageView.ScaleType.CENTER_CROP))
            } else {
                // Clearing through Glide cancels any pending load for this view, so a slow earlier
                // request cannot later fill a recycled avatar.
                Glide.with(budAvatar.context.applicationContext).clear(budAvatar)
                budAvatar.setImageDrawable(null)
            }
            holder.getView<TextView>(AppsFlyerR.id.title).text = budEntity.name
            holder.getView<TextView>(R.id.desc).text = budEntity.intro
            // The check button gets a fresh listener built with the argument 1 on every bind that
            // has a bud.
            holder.getView<View>(R.id.check).setOnClickListener(ActionClickListener(1))
        } else {
            val budAvatar = holder.getView<ImageView>(R.id.bud_avatar)
            // These steps match the cleanup done for an empty id above, and they also remove the
            // button listener so a tap does nothing.
            Glide.with(budAvatar.context.applicationContext).clear(budAvatar)
            budAvatar.setImageDrawable(null)
            holder.getView<TextView>(AppsFlyerR.id.title).text = null
            holder.getView<TextView>(R.id.desc).text = null
            holder.getView<View>(R.id.check).setOnClickListener(null)
        }
    }

    override fun getSummarySpannable(
        context: Context,
        content: UniShareMessage?,
    ): Spannable {
        // The preview is a fixed label, whatever the bud content is.
        return SpannableString("[Uni world invite]")
    }

    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        if (messageContent is UniShareMessage) {
            return !messageContent.isDestruct
        }
        return false
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val context = parent.context
        val view = androidx.room.ViewTextHelpers.inflate(parent, R.layout.view_share_message, null, false)
        // Every required child view has to be present, otherwise the first missing one is reported
        var missingId = R.id.bud_avatar
        if (ViewBindings.findChildViewById<LitCornerImageView>(view, R.id.bud_avatar) != null) {
            missingId = R.id.check
            if (ViewBindings.findChildViewById<TextView>(view, R.id.check) != null) {
                missingId = R.id.desc
                if (ViewBindings.findChildViewById<TextView>(view, R.id.desc) != null) {
                    missingId = AppsFlyerR.id.title
                    if (ViewBindings.findChildViewById<TextView>(view, AppsFlyerR.id.title) != null) {
                        // Succeeds only when all four views exist, and the cast then requires a
                        // ConstraintLayout root.
                        return ViewHolder(context, view as ConstraintLayout)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onItemClick(
        holder: ViewHolder?,
        content: UniShareMessage?,
        message: UiMessage?,
        position: Int,
        payloads: List<UiMessage>?,
        listener: IViewProviderListener<UiMessage>?,
    ): Boolean {
        // Taps on the card body are not consumed here; only the check button's listener reacts.
        return false
    }
}
