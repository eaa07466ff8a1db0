/*
 * Shows a prohibited-account message in a dialog with no title, where the text after the word
 * "email" can be tapped to copy it, plus a view that closes the dialog. The launcher passes the
 * message as the "title" argument. onCreateView inflates and binds the layout and adjusts the
 * dialog window. onViewCreated then styles the message and falls back to plain text if the span
 * cannot be placed.
 */
package com.sylabex.ofo.business.login

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sylabex.app.R
import app.ui.binding.TitleSubtitleBinding
import app.ui2.showFragment
import unnamed.ViewUtils2

class AccountProhibitDialog: DialogFragment() {
    lateinit var binding: TitleSubtitleBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_accout_prohibit, null, false)
        val ok = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.ok)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ok)))
        val title = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, com.appsflyer.R.id.title)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(com.appsflyer.R.id.title)))
        // The layout root must be a LinearLayout, or this cast throws.
        binding = TitleSubtitleBinding(view as LinearLayout, title, ok)
        // A window feature has to be requested before the dialog's content is set, and
        // DialogFragment sets that content only after onCreateView returns.
        getDialog()!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        ViewUtils2.setWindowBackgroundColor(0, getDialog()!!.window!!)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            val title = args.getCharSequence("title")
            if (title != null && title.isNotEmpty()) {
                try {
                    val spannableString = SpannableStringBuilder(title)
                    // the copyable part begins six characters after the start of "email"
                    val emailIndex = title.indexOf("email")
                    check(emailIndex >= 0)
                    val start = emailIndex + 6
                    val end = title.length
                    spannableString.setSpan(CopySpan(start, title, end, this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.title.setText(spannableString)
                    // Without a link movement method, the ClickableSpan never receives the tap.
                    binding.title.movementMethod = LinkMovementMethod.getInstance()
                } catch (e: Exception) {
                    binding.title.setText(title)
                }
            } else {
                binding.title.visibility = View.GONE
            }
        }

        // The view bound as subtitle is the one found by R.id.ok, and tapping it closes the
        // dialog.
        binding.subtitle.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Any exception while showing is swallowed, so the dialog simply does not appear. A null
     * content leaves the title hidden.
     */
    object AccountProhibitLauncher {
        fun show(context: Context, content: String?) {
            try {
                showFragment(context, AccountProhibitDialog().apply {
                    arguments = Bundle().apply {
                        putCharSequence("title", content)
                    }
                })
            } catch (e: Exception) {
            }
        }
    }
}
