/*
 * Shows a centered card dialog with a three-part subtitle whose middle part alone is colored and
 * an avatar loaded from avatarUrl. It also has an icon wired to the caller's clickListener and a
 * title that dismisses the dialog. avatarUrl must be set by the caller before the view is created.
 * Two impression events fire each time the view is created.
 */
package gallarix

import app.base.ext.ScreenUtils
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.CornerCardBinding
import app.ui2.loadImageSimple
import analytics.GAEvent
import com.sylabex.app.R
import app.base.ext.BaseDialogFragment

class LastStepFinishDialog : BaseDialogFragment() {

    private var binding: CornerCardBinding? = null
    var clickListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_last_step_finish, container, false).apply {
            binding = CornerCardBinding.bind(this)
        }
    }

    override fun onStart() {
        super.onStart()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ActionSheetDialogStyle)
        val window = dialog?.window
        val layoutParams = window?.attributes
        // 85% of ScreenUtils.getScreenWidth(), e.g. 1000 gives 850.
        layoutParams?.width = (ScreenUtils.getScreenWidth() * 0.85f).toInt()
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.subtitleText?.apply {
            // The span covers exactly the middle string, because start is recorded before that
            // string is appended and length after it. INCLUSIVE_EXCLUSIVE lets text inserted at
            // the start take the color but not text appended after, so the closing string stays
            // uncolored.
            val spanned = SpannableStringBuilder().apply {
                append(getString(R.string.to_start_a_heartfelt_conversation_pre))
                val span = ForegroundColorSpan(Color.parseColor("#14DA9F"))
                val start = length
                append(getString(R.string.to_start_a_heartfelt_conversation_mid))
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append(getString(R.string.to_start_a_heartfelt_conversation_end))
            }
            // The builder is copied into an immutable SpannedString before it is set.
            text = SpannedString(spanned)
        }
        binding?.cornerImage?.apply {
            loadImageSimple(avatarUrl)
        }
        binding?.iconImage?.setOnClickListener(clickListener)
        binding?.titleText?.apply {
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        // These are two separate impressions: the first names the page and campaign, the second
        // only the go_to_finish element.
        GAEvent("impr").apply {
            put("page_name", "slide_last_step_pop_up")
            put("campaign", "social")
        }.track2()
        GAEvent("impr").apply {
            setPageElement("go_to_finish")
        }.track2()
    }

    /**
     * lateinit: onViewCreated reads it, so if it is not assigned before the view is created, that
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var avatarUrl: String

}
