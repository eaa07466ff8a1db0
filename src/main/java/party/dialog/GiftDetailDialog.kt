/*
 * Shows a small transparent dialog with one gift's name, price and thumbnail. The gift is read
 * lazily from the "key_gift" argument. The views are looked up when the view is created and filled
 * in onViewCreated. Each time the dialog resumes, its window is resized to 70% of the screen
 * width.
 */
package party.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import app.dialog.match.ClickDispatcher
import app.base.ext.ScreenUtils as ScreenUtils2
import app.ui.binding.LinearCompatBinding
import app.ui2.loadImageSimple
import com.sylabex.party.entity.Gift

class GiftDetailDialog : DialogFragment() {

    private lateinit var binding: LinearCompatBinding
    /**
     * Null when there are no arguments or the stored value is not a Gift; the text fields then
     * read "null", because toString is called on the null result.
     */
    private val gift: Gift? by lazy { arguments?.getSerializable("key_gift") as? Gift }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.sylabex.app.R.style.TransparentDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(com.sylabex.app.R.layout.dialog_gift_detail, container, false)
        // missingId follows each lookup, so the thrown exception names the first view not found in
        // the layout.
        var missingId = com.sylabex.app.R.id.iv_close
        val ivClose = androidx.viewbinding.ViewBindings.findChildViewById(view, com.sylabex.app.R.id.iv_close) as AppCompatImageView?
        if (ivClose != null) {
            missingId = com.sylabex.app.R.id.iv_gift_icon
            val ivIcon = androidx.viewbinding.ViewBindings.findChildViewById(view, com.sylabex.app.R.id.iv_gift_icon) as AppCompatImageView?
            if (ivIcon != null) {
                missingId = com.sylabex.app.R.id.tv_gift_coin_need
                val tvAmount = androidx.viewbinding.ViewBindings.findChildViewById(view, com.sylabex.app.R.id.tv_gift_coin_need) as AppCompatTextView?
                if (tvAmount != null) {
                    missingId = com.sylabex.app.R.id.tv_gift_name
                    val tvName = androidx.viewbinding.ViewBindings.findChildViewById(view, com.sylabex.app.R.id.tv_gift_name) as AppCompatTextView?
                    if (tvName != null) {
                        val root = view as LinearLayoutCompat
                        binding = LinearCompatBinding(root, ivClose, ivIcon, tvAmount, tvName)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Width is multiplied before dividing, so the integer math keeps precision: a 1080 px
        // screen gives 7560 / 10 = 756 px, while the height wraps the content. This runs on every
        // resume, after the dialog window exists.
        dialog?.window?.setLayout(ScreenUtils2.getScreenWidth() * 7 / 10, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close listener goes in before the fields are filled, so it is attached even when the
        // gift is null.
        binding.iconStart.setOnClickListener(ClickDispatcher(this, 16))
        binding.subtitleText.text = gift?.name.toString()
        binding.iconEnd.loadImageSimple(gift?.thumbnail)
        binding.titleText.text = gift?.price.toString()
    }
}
