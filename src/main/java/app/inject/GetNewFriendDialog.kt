/*
 * Bottom-anchored dialog fragment that shows a friend from a FirebaseMsgBean. The bean comes from
 * the "data" argument or from a value set on `friendMessage` beforehand. In `onViewCreated` it
 * fills the name, age, flag-prefixed country and photo, highlights the nickname in the subtitle,
 * and wires the chat and back buttons.
 */
package app.inject

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ext.BaseDialogFragment
import app.ui.binding.GetNewFriendDialogBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import app.login.ClickDispatcher
import app.ui2.loadPlaceholderImage

class GetNewFriendDialog : BaseDialogFragment() {
    lateinit var binding: GetNewFriendDialogBinding
    var friendMessage: FirebaseMsgBean? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = GetNewFriendDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start: the window is pinned to the bottom and stretched to fill the screen
        // in both directions.
        dialog?.window?.run {
            attributes.gravity = Gravity.BOTTOM
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A "data" argument replaces any `friendMessage` set earlier, but only when it really is a
        // FirebaseMsgBean.
        arguments?.get("data")?.apply {
            if (this is FirebaseMsgBean) {
                friendMessage = this
            }
        }
        // With no bean, the views are left exactly as inflated and no click listeners are
        // attached.
        val msgBean = friendMessage ?: return
        val text = getString(R.string.added_you_too, msgBean.friend_nickname)
        val spannableStringBuilder = SpannableStringBuilder(text).apply {
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#ff13bc8a"))
            // The span covers indices 0 through the nickname's length, so it colours the nickname
            // only when the formatted string begins with it.
            setSpan(
                foregroundColorSpan, 0, msgBean.friend_nickname.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        binding.subTitle.text = spannableStringBuilder
        binding.name.text = msgBean.friend_nickname
        binding.age.text = msgBean.friend_age
        // Turns the two-letter country code into its flag emoji (regional indicator symbols)
        val countrycn = msgBean.friend_country?.run {
            if (isNotEmpty()) {
                // For example, "US" gives 85 + 127397 = 127482 (U+1F1FA) and 83 + 127397 = 127480
                // (U+1F1F8). A non-empty code shorter than two characters makes the second
                // `codePointAt` throw.
                String(Character.toChars(Character.codePointAt(this, 0) + 127397)) + String(
                    Character.toChars(
                        Character.codePointAt(
                            this, 1
                        ) + 127397
                    )
                )
            } else ""
        } ?: ""
        binding.country.text = (countrycn + msgBean.friend_country_name)
        binding.chat.text = getString(R.string.chat_with_s, msgBean.friend_nickname)
        binding.chat.setOnClickListener(ClickDispatcher(this@GetNewFriendDialog, 17))
        binding.back.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.iv.loadPlaceholderImage(msgBean.friend_photo, 10)

    }
}
