/*
 * Rebuilds the info area under a user card whenever a photo page is selected, and runs on the main
 * thread after the page callback in StepCardStackAdapter posts it. It first clears the container,
 * then adds up to three rows in a fixed order: a location chip, a tag list and a one-line bio.
 * Each row is added only when its data is non-empty. The online status label is shown only when
 * type is 0, which is the selected page position passed in by the callback. Building the tag list
 * replaces the shared adapter's tagAdapter, so that field always holds the list from the latest
 * run.
 */
package app.login.register

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayout
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.NoScrollFlexboxLayout
import com.sylabex.ofo.business.user.entity.TagItem
import com.sylabex.party.view.MaxLimitRecyclerView
import app.base.ext.ScreenUtils
import app.profile.photo.TagOnPhotoAdapter
import app.base.ext.ScreenUtils as DensityUtils

/**
 * 更新动态信息
 */
internal class DynamicInfoUpdater(
    private val llDynamicInfoLayout: LinearLayout,
    private val type: Int,
    private val onlineStatusView: TextView,
    private val item: adapter.ItemTyped,
    private val adapter: StepCardStackAdapter
) : Runnable {

    override fun run() {
        // Clearing first lets the same card be rebuilt on every page change without stacking
        // duplicate rows.
        llDynamicInfoLayout.removeAllViews()
        // Only the first page shows the status, and only when online_status is non-null and
        // non-empty; every other page hides the label.
        if (type == 0) {
            (item as UserInfo).let {
                onlineStatusView.text = it.online_status
                onlineStatusView.isVisible = it.online_status?.isNotEmpty() == true
            }
        } else {
            onlineStatusView.isVisible = false
        }
        (item as UserInfo).let {
            val countryCityLookText = it.getCountryCityLookText()
            if (countryCityLookText.isNotEmpty()) {
                val top = LinearLayout(adapter.context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    orientation = LinearLayout.HORIZONTAL
                }
                val params = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginEnd = DensityUtils.dp(10f)
                    topMargin = DensityUtils.dp(8f)
                }
                // Bounds must be set by hand because setCompoundDrawables, unlike the
                // WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
                val dw = OfoApp.getAppContext().resources.getDrawable(R.mipmap.home_user_location)
                dw.setBounds(0, 0, dw.intrinsicWidth, dw.intrinsicHeight)
                val textView = TextView(adapter.context).apply {
                    textSize = 14f
                    setTextColor(Color.WHITE)
                    setPadding(DensityUtils.dp(10f), DensityUtils.dp(3.5f), DensityUtils.dp(12f), DensityUtils.dp(3.5f))
                    background = OfoApp.getAppContext().resources.getDrawable(R.drawable.home_country_bg)
                    includeFontPadding = false
                    setCompoundDrawables(dw, null, null, null)
                    compoundDrawablePadding = DensityUtils.dp(6f)
                }
                textView.text = countryCityLookText
                textView.layoutParams = params
                top.addView(textView)
                llDynamicInfoLayout.addView(top)
            }
            val tags = it.tags
            if (!tags.isNullOrEmpty()) {
                val rootView = LinearLayout(adapter.context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                val recyclerView = MaxLimitRecyclerView(adapter.context).apply {
                    layoutManager = NoScrollFlexboxLayout(this@DynamicInfoUpdater.adapter.context).apply {
                        setFlexDirection(0)
                        setFlexWrap(1)
                        if (justifyContent != 0) {
                            justifyContent = 0
                            requestLayout()
                        }
                    }
                    // A fresh tag adapter is created on each run and stored on the shared card
                    // adapter, which drops the one from any earlier run.
                    this@DynamicInfoUpdater.adapter.tagAdapter = TagOnPhotoAdapter()
                    setAdapter(this@DynamicInfoUpdater.adapter.tagAdapter)
                }
                val items = ArrayList<TagItem>()
                // Tags that the logged-in user also has are inserted at the front, so shared tags
                // end up in reverse order ahead of the rest. For example, tags [a, b, c] with b
                // and c shared give [c, b, a].
                for (t in tags) {
                    val tUser = LoginModel.currentUser.tags
                    var target = false
                    tUser?.forEach { tg ->
                        if (tg == t) {
                            target = true
                        }
                    }
                    if (target) {
                        items.add(0, TagItem(tag_name = t.tag_name, isSameTome = true))
                    } else {
                        items.add(TagItem(tag_name = t.tag_name))
                    }
                }
                // The non-null assertion relies on the assignment a few lines above, made in this
                // same run.
                adapter.tagAdapter!!.setList(items)
                // Measure one tag to cap the list at a single row
                ((adapter.fragment.layoutInflater.inflate(R.layout.item_tag_on_photo, null, false) as TextView).apply {
                    // The placeholder text only gives the throwaway inflated tag a height to
                    // measure; that view is never attached.
                    text = "text"
                    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                }).let {
                    recyclerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The cap is one tag's measured height plus 8dp. For example, a 40px tag at 3x
                    // density gives 40 + 24 = 64px, so any wrapped second row is cut off.
                    recyclerView.setMaxHeight(it.measuredHeight +
                            ScreenUtils.dpToPx(OfoApp.getAppContext(), 8f))
                }
                rootView.addView(recyclerView)
                llDynamicInfoLayout.addView(rootView)
            }
            val ads = it.bio
            // The bio row is skipped for a null or empty bio; otherwise it is one line and
            // ellipsized at the end.
            if (ads?.isNotEmpty() == true) {
                val rootView = LinearLayout(adapter.context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = DensityUtils.dp(8f)
                }
                val textView = TextView(adapter.context).apply {
                    text = it.bio
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    setTextColor(Color.parseColor("#ccffffff"))
                    textSize = 16f
                    layoutParams = params
                }
                rootView.addView(textView)
                llDynamicInfoLayout.addView(rootView)
            }

        }
    }
}
