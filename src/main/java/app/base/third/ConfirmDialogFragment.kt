/*
 * Confirm dialog with an optional title, message and up to two buttons. The companion's show
 * overloads put the texts, content gravity and cancelable flag into the fragment's arguments,
 * attach the callback and display it through showFragment. onCreateView inflates the layout and
 * binds its four views by hand, and onViewCreated then reads the arguments back. A text that is
 * null or empty hides its view. Either button runs its callback, if one is set, and then dismisses
 * the dialog.
 */
package app.base.third

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.DialogLitActionBinding
import app.ui2.showFragment
import unnamed.ViewUtils2
import com.sylabex.app.R

class ConfirmDialogFragment : DialogFragment() {

    /**
     * Held only in memory and not stored in the arguments, so a dialog the system recreates has no
     * listener, and its buttons just dismiss it.
     */
    var listener: DialogCallback? = null
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogLitActionBinding

    interface DialogCallback {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Every overload except show(context, dialog) ends in the show that takes an explicit gravity.
     */
    companion object DialogHelper {
        /** The content gravity that showDefaultGravity uses. */
        @JvmField
        val defaultGravity = Gravity.CENTER

        fun showDefaultGravity(context: Context, title: String?, content: CharSequence?, leftBtn: String?, rightBtn: String?, cancel: Boolean, listener: DialogCallback?) {
            show(context, title, content, leftBtn, rightBtn, cancel, Gravity.CENTER, listener = listener)
        }

        /** showDefaultGravity under the name the log-out confirm calls. */
        fun showDefaultDialog(context: Context, title: String?, content: CharSequence?, leftBtn: String?, rightBtn: String?, cancel: Boolean, listener: DialogCallback?) =
            showDefaultGravity(context, title, content, leftBtn, rightBtn, cancel, listener)

        /** show with centred content. */
        fun show(context: Context, title: String?, content: CharSequence?, leftBtn: String?, rightBtn: String?,
                 cancel: Boolean, listener: DialogCallback?) =
            show(context, title, content, leftBtn, rightBtn, cancel, Gravity.CENTER, listener)

        /** Shows any dialog fragment as showFragment does. */
        fun show(context: Context?, dialog: DialogFragment) = showFragment(context, dialog)

        fun showSimple(context: Context, title: String?, content: String?,
                       leftBtn: String?, rightBtn: String?,
                       listener: DialogCallback?) {
            // showSimple always makes the dialog cancelable.
            show(context, title, content, leftBtn, rightBtn, true, Gravity.CENTER, listener)
        }

        /**
         * 弹窗显示辅助方法
         *
         * @param context activity或fragment所在activity
         * @param title 弹窗标题
         * @param content 弹窗内容
         * @param gravity 内容对齐方式
         * @param leftBtn 左侧按钮文字（取消按钮）
         * @param rightBtn 右侧按钮文字（确定按钮）
         * @param cancel 是否可以取消
         * @param listener 点击事件所在回调
         */
        fun show(
            context: Context, title: String?, content: CharSequence?,
            leftBtn: String?, rightBtn: String?, cancel: Boolean, gravity: Int,
            listener: DialogCallback?
        ) {
            // Any exception while building or showing is caught and dropped, so a failure to show
            // is silent and the listener is never called.
            try {
                val fragment = ConfirmDialogFragment()
                val extra = Bundle()
                // These keys must match the ones onViewCreated reads; a renamed key would silently
                // leave that view hidden or at its default.
                extra.putCharSequence("title", title)
                extra.putCharSequence("content", content)
                extra.putInt("gravity", gravity)
                extra.putString("leftBtn", leftBtn)
                extra.putString("rightBtn", rightBtn)
                extra.putBoolean("cancel", cancel)
                fragment.arguments = extra
                // Set directly on the instance because a callback cannot go into the Bundle.
                fragment.listener = listener
                showFragment(context, fragment)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with no parent; the window sizes it once the dialog holds it.
        val view = inflater.inflate(R.layout.dialog_lit_action, null, false)
        // missingId always names the next view to be checked, so the exception reports the first
        // one absent. For example, if cancel and content are found but ok is not, missingId is
        // R.id.ok when the throw is reached.
        var missingId = R.id.cancel
        val cancel = ViewBindings.findChildViewById<TextView>(view, R.id.cancel)
        if (cancel != null) {
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<TextView>(view, R.id.content)
            if (content != null) {
                missingId = R.id.ok
                val ok = ViewBindings.findChildViewById<TextView>(view, R.id.ok)
                if (ok != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        binding = DialogLitActionBinding(
                            view as LinearLayout,
                            cancel,
                            content,
                            ok,
                            title,
                        )
                        // The no-title feature is requested here, before DialogFragment puts this
                        // view into the dialog; the !! assume the dialog and its window already
                        // exist.
                        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        // A transparent window background leaves only the layout's own background
                        // visible.
                        ViewUtils2.setWindowBackgroundColor(Color.TRANSPARENT, dialog!!.window!!)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are null only if the fragment was made without show; then the layout's default
        // texts stay and cancelable is left unchanged.
        val arguments = getArguments()
        if (arguments != null) {
            val title = arguments.getCharSequence("title")
            val content = arguments.getCharSequence("content")
            val cancelText = arguments.getString("leftBtn")
            val okText = arguments.getString("rightBtn")
            val gravity = arguments.getInt("gravity", Gravity.CENTER)

            // A dialog whose arguments lack the flag stays cancelable.
            setCancelable(arguments.getBoolean("cancel", true))

            // TextUtils.isEmpty is true for both null and "", so either one hides the title.
            if (!TextUtils.isEmpty(title)) {
                binding.title.text = title
            } else  {
                binding.title.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(content)) {
                binding.content.text = content
                // Gravity is applied only when there is content to show.
                binding.content.setGravity(gravity)
            } else {
                 binding.content.visibility = View.GONE
            }

            // Passing a null or empty leftBtn gives a one-button dialog with only the confirm
            // button.
            if (TextUtils.isEmpty(cancelText)) {
                binding.cancel.visibility = View.GONE
            } else {
                binding.cancel.text = cancelText
            }

            if (TextUtils.isEmpty(okText)) {
                binding.ok.visibility = View.GONE
            } else {
                binding.ok.text = okText
            }
        }

        // The callback runs before dismiss, so it still sees the dialog attached.
        binding.ok.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        binding.cancel.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }
    }
}
