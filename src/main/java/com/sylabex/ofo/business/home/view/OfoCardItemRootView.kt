/*
 * Validates, right after inflation, that the swipe card layout contains all nineteen required
 * child views, and builds a CardItemBinding from the root and five of those children. The lookups
 * run in a fixed order, each nested under the previous success, and missingId is advanced before
 * each one. The first null result skips the remaining lookups and falls through to a
 * NullPointerException naming that id, so a layout lacking any of these children fails to inflate.
 * Children not passed to the binding are only checked for presence.
 */
package com.sylabex.ofo.business.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.card.CardDynamicInfoLayout
import com.sylabex.ui.common.CircleIndicator2
import databinding.CardItemBinding

class OfoCardItemRootView (context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Set only when every lookup succeeds; because it is lateinit, reading it before
     * onFinishInflate or after a failed check throws.
     */
    lateinit var binding: CardItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Tracks the id about to be looked up, so it always names the lookup that failed; it
        // starts at added_you because that lookup comes first.
        var missingId = R.id.added_you
        val addedYou = findViewById<AppCompatTextView>(R.id.added_you)
        if (addedYou != null) {
            missingId = R.id.age
            val age = findViewById<TextView>(R.id.age)
            if (age != null) {
                missingId = R.id.black_bottom
                val blackBottom = findViewById<ImageView>(R.id.black_bottom)
                if (blackBottom != null) {
                    missingId = R.id.card_swipe_flash_bg
                    // Looked up as a plain View, so a view of any type with this id passes; it
                    // becomes the binding's second argument.
                    val flashBg = findViewById<View>(R.id.card_swipe_flash_bg)
                    if (flashBg != null) {
                        missingId = R.id.detail_layout
                        // detail_layout is not passed to the binding; the FrameLayout
                        // detail_layout_touch below is.
                        val detailLayout = findViewById<ConstraintLayout>(R.id.detail_layout)
                        if (detailLayout != null) {
                            missingId = R.id.detail_layout_touch
                            val detailLayoutTouch = findViewById<FrameLayout>(R.id.detail_layout_touch)
                            if (detailLayoutTouch != null) {
                                missingId = R.id.indicator
                                // Checked for presence only; as with most views here, the
                                // reference is dropped once the check passes.
                                val indicator = findViewById<CircleIndicator2>(R.id.indicator)
                                if (indicator != null) {
                                    missingId = R.id.iv_left_slide
                                    // The left and right slide images are both handed to the
                                    // binding, in that order, after the touch overlay.
                                    val leftSlide = findViewById<ImageView>(R.id.iv_left_slide)
                                    if (leftSlide != null) {
                                        missingId = R.id.iv_right_slide
                                        val rightSlide = findViewById<ImageView>(R.id.iv_right_slide)
                                        if (rightSlide != null) {
                                            missingId = R.id.ll_dynamic_info
                                            // Example: a layout without ll_dynamic_info stops here
                                            // with missingId at R.id.ll_dynamic_info, and the
                                            // message carries that resource's full name from
                                            // getResourceName.
                                            val dynamicInfo = findViewById<CardDynamicInfoLayout>(R.id.ll_dynamic_info)
                                            if (dynamicInfo != null) {
                                                missingId = R.id.more
                                                val more = findViewById<ImageView>(R.id.more)
                                                if (more != null) {
                                                    missingId = R.id.name
                                                    val name = findViewById<TextView>(R.id.name)
                                                    if (name != null) {
                                                        missingId = R.id.newer
                                                        val newer = findViewById<TextView>(R.id.newer)
                                                        if (newer != null) {
                                                            missingId = R.id.online_status
                                                            val onlineStatus = findViewById<AppCompatTextView>(R.id.online_status)
                                                            if (onlineStatus != null) {
                                                                missingId = R.id.recall_reason
                                                                val recallReason = findViewById<TextView>(R.id.recall_reason)
                                                                if (recallReason != null) {
                                                                    missingId = R.id.super_like_tv
                                                                    val superLike = findViewById<AppCompatTextView>(R.id.super_like_tv)
                                                                    if (superLike != null) {
                                                                        missingId = R.id.tag_rl
                                                                        val tagLayout = findViewById<RelativeLayout>(R.id.tag_rl)
                                                                        if (tagLayout != null) {
                                                                            missingId = R.id.tv_certificate_tag
                                                                            val certificateTag = findViewById<AppCompatTextView>(R.id.tv_certificate_tag)
                                                                            if (certificateTag != null) {
                                                                                missingId = R.id.view_pager
                                                                                // The ViewPager2 is both the last lookup and the
                                                                                // last binding argument; only finding it leads to
                                                                                // the assignment below.
                                                                                val viewPager = findViewById<ViewPager2>(R.id.view_pager)
                                                                                if (viewPager != null) {
                                                                                    // The argument order is this root, the flash
                                                                                    // background, the touch overlay, the left and right
                                                                                    // slide images, then the pager.
                                                                                    binding = CardItemBinding(this, flashBg, detailLayoutTouch, leftSlide, rightSlide, viewPager)
                                                                                    return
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; the exception propagates out of inflation
        // and leaves binding unset.
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
    }

}
