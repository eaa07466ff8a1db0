/*
 * Shows the first-use guide for super likes. onCreateView checks that ten named views exist and
 * keeps only the button and the third item text in the binding. Once the view is created, taps
 * outside no longer close the dialog, the button gets its click listener, the third item shows the
 * configured cost of one super like, and the user flag key_show_super_like is set to true.
 * onCreateView must run before onViewCreated, which reads the binding.
 */
package app.superlike

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config3.ConfigCache
import app.ui.binding.OfoSuperLikeGuideV2DialogBinding
import app.util3.MmkvStore
import com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.TopCropImageView

/**
 * 超级喜欢-新人教程引导（第一次使用超级喜欢时）
 */
class SuperLikeGuideDialog : ComponentWidgetFragment() {
    /**
     * Assigned in onCreateView just before a normal return; reading it before then throws.
     */
    lateinit var binding: OfoSuperLikeGuideV2DialogBinding

    /**
     * Each lookup runs only after the previous view was found, so one inflate reports at most one
     * missing view, the first in this order.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflate = layoutInflater.inflate(R.layout.ofo_super_like_guide_v2_dialog, null, false)
        // missingId always holds the id being looked up, so the exception names the first view
        // found missing.
        var missingId = R.id.btn
        val btn = inflate.findViewById<TextView>(R.id.btn)
        if (btn != null) {
            missingId = R.id.edit_text
            val editText = inflate.findViewById<TextView>(R.id.edit_text)
            if (editText != null) {
                missingId = R.id.icon
                val icon = inflate.findViewById<TopCropImageView>(R.id.icon)
                if (icon != null) {
                    missingId = R.id.iv_pre_one
                    val ivPreOne = inflate.findViewById<ImageView>(R.id.iv_pre_one)
                    if (ivPreOne != null) {
                        missingId = R.id.iv_pre_three
                        val ivPreThree = inflate.findViewById<ImageView>(R.id.iv_pre_three)
                        if (ivPreThree != null) {
                            missingId = R.id.iv_pre_two
                            val ivPreTwo = inflate.findViewById<ImageView>(R.id.iv_pre_two)
                            if (ivPreTwo != null) {
                                missingId = R.id.title
                                val title = inflate.findViewById<TextView>(R.id.title)
                                if (title != null) {
                                    missingId = R.id.tv_item_one
                                    val tvItemOne = inflate.findViewById<TextView>(R.id.tv_item_one)
                                    if (tvItemOne != null) {
                                        missingId = R.id.tv_item_three
                                        val tvItemThree = inflate.findViewById<TextView>(R.id.tv_item_three)
                                        if (tvItemThree != null) {
                                            missingId = R.id.tv_item_two
                                            val tvItemTwo = inflate.findViewById<TextView>(R.id.tv_item_two)
                                            if (tvItemTwo != null) {
                                                // The root must be a ConstraintLayout; any other
                                                // root type fails this cast.
                                                val root = inflate as ConstraintLayout
                                                // Only btn and tvItemThree are kept; the other eight
                                                // views must be present but are not held.
                                                this.binding = OfoSuperLikeGuideV2DialogBinding(root, btn, tvItemThree)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId is still that view's id.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val dialog = getDialog()
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false)
        }
        // Reads the binding, so this depends on onCreateView having returned normally.
        this.binding.btn.setOnClickListener(SharedClickListener(this, 21))
        // Falls back to 100 when the config has no one_superlike_cost, and in that case the string
        // receives "100".
        val cost = ConfigCache.getInt("one_superlike_cost", 100)
        this.binding.tvItemThree.text = getString(R.string.it_only_consts, cost.toString())
        // Written on every view creation, before any tap on btn, so just showing the guide sets
        // the flag.
        MmkvStore.putUserBoolean("key_show_super_like", true)
    }
}
