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
import com.sylabex.OfoApp
import com.sylabex.app.R

class BeLikedFragment : BaseProfileFragment() {
    lateinit var binding: FragmentBeLikedBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Eleven views are checked in a fixed order. Only next and title are kept in the binding;
        // the others only have to exist.
        val inflate = inflater.inflate(R.layout.fragment_be_liked, null as ViewGroup?, false)
        // i always holds the id being checked, so the exception names the first required view that
        // came back null, not just the last one in the chain.
        var i = R.id.four_content
        val twoText = e6.b_2.a<TextView>(R.id.four_content, inflate)
        if (twoText != null) {
            i = R.id.iv_liked_four
            val image = e6.b_2.a<ImageView>(R.id.iv_liked_four, inflate)
            if (image != null) {
                i = R.id.iv_liked_one
                val image2 = e6.b_2.a<ImageView>(R.id.iv_liked_one, inflate)
                if (image2 != null) {
                    i = R.id.iv_liked_three
                    val image3 = e6.b_2.a<ImageView>(R.id.iv_liked_three, inflate)
                    if (image3 != null) {
                        i = R.id.iv_liked_two
                        val image4 = e6.b_2.a<ImageView>(R.id.iv_liked_two, inflate);
                        if (image4 != null) {
                            i = R.id.next
                            val next = e6.b_2.a<TextView>(R.id.next, inflate);
                            if (next != null) {
                                i = R.id.one_barrier
                                if (e6.b_2.a<Barrier>(R.id.one_barrier, inflate) != null) {
                                    i = R.id.one_content
                                    val secondText = e6.b_2.a<TextView>(R.id.one_content, inflate);
                                    if (secondText != null) {
                                        i = R.id.sub_title
                                        if (e6.b_2.a<TextView>(R.id.sub_title, inflate) != null) {
                                            i = R.id.three_content
                                            val threeText = e6.b_2.a<TextView>(R.id.three_content, inflate);
                                            if (threeText != null) {
                                                i = com.appsflyer.R.id.title
                                                val titleText = e6.b_2.a<TextView>(com.appsflyer.R.id.title, inflate);
                                                if (titleText != null) {
                                                    i = R.id.two_content
                                                    if (e6.b_2.a<TextView>(R.id.two_content, inflate) != null) {
                                                        // The image views and the content texts are not
                                                        // bound. Changing them later means adding them to
                                                        // FragmentBeLikedBinding first.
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
        val missingId: String = inflate.getResources().getResourceName(i);
        throw NullPointerException("Missing required view with ID: ".plus(missingId));
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // Missing arguments give 0, and Bundle.getInt without a "count" key also returns 0. Either
        // way the title shows a count of 0 instead of failing.
        val countValue = arguments?.getInt("count") ?: 0
        // The app context is used, not the fragment's, and countValue is the only format argument.
        // For example, a count of 12 fills the placeholder with 12.
        val string = OfoApp.getAppContext()
                .getString(R.string.you_have_received_a_total_of_d_right_swipes, countValue)
        binding.title.text = string
        // next is the only click target. The title is set once per view creation from the
        // arguments.
        binding.next.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 28))
    }
}
