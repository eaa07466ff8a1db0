/*
 * Shows how many right swipes the user has received, taking the number from the "count" argument.
 * onCreateView inflates the layout and looks up twelve required views in a fixed order. It throws
 * on the first one that is missing and keeps only the next button and the title in the binding.
 * onViewCreated then fills the title with the formatted count and attaches the click listener to
 * next. It depends on the binding that onCreateView built.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.FragmentBeLikedBinding
import app.base.ext.BaseDialogFragment as BaseProfileFragment
import com.sylabex.OfoApp
import com.sylabex.app.R

class BeLikedFragment : BaseProfileFragment() {
    lateinit var binding: FragmentBeLikedBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_be_liked, null as ViewGroup?, false)
        // checkedId holds the id being checked, so the exception names the first required view that
        // came back null, not just the last one in the chain.
        var checkedId = R.id.four_content
        val twoText = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, R.id.four_content)
        // The result of each lookup is checked before the next one runs, so later views are never
        // looked up once one is missing.
        if (twoText != null) {
            checkedId = R.id.iv_liked_four
            val image = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(inflate, R.id.iv_liked_four)
            if (image != null) {
                checkedId = R.id.iv_liked_one
                val image2 = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(inflate, R.id.iv_liked_one)
                if (image2 != null) {
                    checkedId = R.id.iv_liked_three
                    val image3 = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(inflate, R.id.iv_liked_three)
                    if (image3 != null) {
                        checkedId = R.id.iv_liked_two
                        val image4 = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(inflate, R.id.iv_liked_two);
                        if (image4 != null) {
                            checkedId = R.id.next
                            val next = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, R.id.next);
                            if (next != null) {
                                checkedId = R.id.one_barrier
                                if (androidx.viewbinding.ViewBindings.findChildViewById<Barrier>(inflate, R.id.one_barrier) != null) {
                                    checkedId = R.id.one_content
                                    val secondText = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, R.id.one_content);
                                    if (secondText != null) {
                                        checkedId = R.id.sub_title
                                        if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, R.id.sub_title) != null) {
                                            checkedId = R.id.three_content
                                            val threeText = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, R.id.three_content);
                                            if (threeText != null) {
                                                checkedId = com.appsflyer.R.id.title
                                                val titleText = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, com.appsflyer.R.id.title);
                                                if (titleText != null) {
                                                    checkedId = R.id.two_content
                                                    if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, R.id.two_content) != null) {
                                                        // The other views that were found (the four images
                                                        // and the content texts) are only checked for
                                                        // presence and then dropped, because the binding
                                                        // takes just the root, next and title.
                                                        val binding = FragmentBeLikedBinding(inflate as ConstraintLayout, next, titleText);
                                                        this.binding = binding;
                                                        return inflate;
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
            }
        }
        // For example, if iv_liked_one is missing, checkedId was set to that id just before its
        // lookup, so the message names iv_liked_one even though iv_liked_three and the views after
        // it were never looked up.
        val missingId: String = inflate.getResources().getResourceName(checkedId);
        throw NullPointerException("Missing required view with ID: ".plus(missingId));
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // Missing arguments give 0 through the elvis operator, and a Bundle without a "count" key
        // also returns 0 from getInt, so either case shows a total of 0.
        val countValue = arguments?.getInt("count") ?: 0
        // The count is passed as a format argument, so a count of 12 appears as 12 inside the
        // localized sentence.
        val string = OfoApp.getAppContext()
                .getString(R.string.you_have_received_a_total_of_d_right_swipes, countValue)
        // binding.title is the TextView that was found under com.appsflyer.R.id.title.
        binding.title.text = string
        binding.next.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 28))
    }
}
