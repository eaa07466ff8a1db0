/*
 * Shows a confirm dialog that cannot be cancelled, with an optional title, body text, check-mark
 * line and up to two buttons, and hands the check mark's state to a listener when confirmed.
 * Launcher.show packs every text and flag into the arguments Bundle, sets the listener field and
 * shows the fragment. onCreateView then builds the binding from the inflated layout. onViewCreated
 * reads the Bundle keys, hides each text or button whose value is null or empty, and wires the
 * clicks. The set* methods change single keys in that same Bundle, so they only take effect if
 * called before onViewCreated reads it.
 */
package party.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.RemoveMembersCheckBinding
import app.ui2.showFragment
import com.sylabex.app.R
import unnamed.ViewUtils2

class RemoveMembersCheckDialog : DialogFragment() {
    /**
     * Called only from the OK button, with the check state at the moment of the press; when null,
     * OK just dismisses.
     */
    var listener: OnCheckConfirmListener? = null
    lateinit var binding: RemoveMembersCheckBinding

    public interface OnCheckConfirmListener {
        fun onCheckConfirmed(checked: Boolean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        
        val view = inflater.inflate(R.layout.dialog_remove_members_check, null, false)
        // Each required child is looked up by id, and a missing one throws at once with the
        // resource name, so a layout/id mismatch fails here instead of later in onViewCreated.
        val cancel = ViewBindings.findChildViewById<TextView>(view, R.id.cancel)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cancel)}")
        val iv_check = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_check)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_check)}")
        val ok = ViewBindings.findChildViewById<TextView>(view, R.id.ok)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ok)}")
        val title = ViewBindings.findChildViewById<TextView>(view, com.appsflyer.R.id.title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(com.appsflyer.R.id.title)}")
        val tv_check_content = ViewBindings.findChildViewById<TextView>(view, R.id.tv_check_content)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_check_content)}")
        val tv_content = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_content)}")
        
        // The arguments are positional and must follow the binding's constructor order; the cast
        // throws ClassCastException if the layout root is not a LinearLayout.
        this.binding = RemoveMembersCheckBinding(
            view as LinearLayout,
            cancel,
            iv_check,
            ok,
            title,
            tv_check_content,
            tv_content
        )
        
        // Relies on the fragment being shown as a dialog, so that dialog and its window already
        // exist when onCreateView runs.
        dialog!!.requestWindowFeature(1)
        val window = dialog!!.window!!
        ViewUtils2.styleWindow(0, window)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this off, back presses and outside touches do not close the dialog; only the button
        // handlers below call dismiss.
        isCancelable = false
        // Without arguments, every view keeps its layout defaults and only the click handlers are
        // wired.
        val curArgs = arguments
        if (curArgs != null) {
            val title = curArgs.getCharSequence("title")
            val leftBtn = curArgs.getString("leftBtn")
            val rightBtn = curArgs.getString("rightBtn")
            val content = curArgs.getCharSequence("content")
            val checkContent = curArgs.getString("checkContent")
            // getBoolean yields false for an absent key, so the check mark starts clear unless
            // defaultCheck was stored as true.
            val defaultCheck = curArgs.getBoolean("defaultCheck")
            val boldContent = curArgs.getBoolean("boldContent")

            // TextUtils.isEmpty treats null and "" alike, so an absent key hides the view; for
            // example, title null gives titleText GONE.
            if (!TextUtils.isEmpty(title)) {
                binding.titleText.text = title
            } else {
                binding.titleText.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(content)) {
                binding.contentText.text = content
            } else {
                binding.contentText.visibility = View.GONE
            }

            // Bold is applied whether or not the content view was hidden above.
            if (boldContent) {
                val default = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.contentText.typeface = default
            }

            if (!TextUtils.isEmpty(checkContent)) {
                binding.checkContentText.text = checkContent
            } else {
                binding.checkContentText.visibility = View.GONE
            }

            // If both leftBtn and rightBtn are empty, both buttons are hidden and nothing in this
            // code dismisses the dialog.
            if (TextUtils.isEmpty(leftBtn)) {
                binding.cancelButton.visibility = View.GONE
            } else {
                binding.cancelButton.text = leftBtn
            }

            if (TextUtils.isEmpty(rightBtn)) {
                binding.okButton.visibility = View.GONE
            } else {
                binding.okButton.text = rightBtn
            }

            // The view's selected state is the only record of the check mark; nothing else stores
            // it.
            binding.checkIcon.isSelected = defaultCheck
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.checkIcon.setOnClickListener {
            // Flips the selection on each tap, so false becomes true and a second tap makes it
            // false again.
            val isSelected = !binding.checkIcon.isSelected
            binding.checkIcon.isSelected = isSelected
        }
        binding.okButton.setOnClickListener {
            // Cancel never reaches the listener, so only a press on OK reports a value.
            listener?.onCheckConfirmed(binding.checkIcon.isSelected)
            dismiss()
        }
    }

    /** Sets the content text, read when the view is created. */
    fun setConfirmContent(content: CharSequence?) {
        // Merges into the existing arguments, or into a new Bundle, and keeps every other key
        // intact.
        arguments = (arguments ?: Bundle()).apply { putCharSequence("content", content) }
    }

    /** Sets the confirm (right) button's text. */
    fun setConfirmBtn(text: String?) {
        arguments = (arguments ?: Bundle()).apply { putString("rightBtn", text) }
    }

    /** Sets the cancel (left) button's text. */
    fun setCancelBtn(text: String?) {
        arguments = (arguments ?: Bundle()).apply { putString("leftBtn", text) }
    }

    object Launcher {
        /**
         * show under the names some callers use; [isNeedDefaultSP] starts the check mark ticked.
         * Nothing is shown without a context.
         */
        fun showWithDefaults(
            context: Context?,
            title: String?,
            content: CharSequence?,
            checkText: String,
            cancelText: String?,
            confirmText: String?,
            callback: OnCheckConfirmListener?,
            isNeedDefaultSP: Boolean = false
        ) {
            if (context == null) return
            // checkText becomes checkContent and isNeedDefaultSP becomes defaultCheck, while
            // boldContent keeps its default of false.
            show(context, title, content, checkText, cancelText, confirmText, callback, isNeedDefaultSP)
        }

        fun show(
            context: Context,
            title: String?,
            content: CharSequence?,
            checkContent: String,
            leftBtn: String?,
            rightBtn: String?,
            listener: OnCheckConfirmListener?,
            defaultCheck: Boolean = false,
            boldContent: Boolean = false
        ) {
            // Any exception while building or showing the dialog is caught and ignored, so the
            // caller gets no signal when the dialog does not appear.
            try {
                val dialog = RemoveMembersCheckDialog()
                val bundle = Bundle()
                bundle.putCharSequence("title", title)
                bundle.putString("leftBtn", leftBtn)
                bundle.putString("rightBtn", rightBtn)
                bundle.putCharSequence("content", content)
                bundle.putString("checkContent", checkContent)
                bundle.putBoolean("defaultCheck", defaultCheck)
                bundle.putBoolean("boldContent", boldContent)
                dialog.listener = listener
                // The listener lives only in the field, while the texts and flags travel in the
                // Bundle.
                dialog.arguments = bundle
                showFragment(context, dialog)
            } catch (e: java.lang.Exception) {
            }
        }
    }
}
