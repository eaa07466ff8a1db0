/*
 * Toolbar container that keeps room for the status bar. It pads its top by the status bar height
 * and always measures to status bar plus app bar height, so it fits screens that BaseActivity lays
 * out under the status bar. The constructor inflates the layout, then reads styleable flags for
 * elevation, a transparent background, title size and a light theme that turns the title and back
 * icon white. attachToActivity installs the inner Toolbar as the support action bar with an up
 * arrow. The visible title lives in its own TextView, not in the Toolbar title, so setters should
 * be called after construction.
 */
package com.sylabex.compat

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.sylabex.app.R
import styleable.StyleableIds
import viewutil.dp2px
import viewutil.getAppbarHeight
import viewutil.getStatuesBarHeight

/**
 * 顶部预留状态栏高度的 BaseToolbar.
 *
 * 使用：
 * - attachToActivity: 挂接到 Activity
 * - getTitleView: 拿到标题 TextView，如果变更字体，或者动态插其他 View，需要拿到
 * - setTitleStyle: 修改 Title 的字体。为了完整，将 SubTitle 也加到了接口
 */
class BaseToolbar(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    val toolbar: Toolbar
    /**
     * getTitle and setTitle read and write this view, not the Toolbar's own title.
     */
    private val titleText: TextView
    val moreView: View

    // 深色背景下使用白色标题和返回图标
    private val lightTheme: Boolean

    init {
        // The view lookups below must come after inflate; a layout missing one of these ids throws
        // at the !!.
        inflate(context, R.layout.base_toolbar, this)
        // The top padding equals the status bar height, so the toolbar content starts below the
        // status bar; onMeasure adds the same height.
        setPadding(0, getContext().getStatuesBarHeight(), 0, 0)
        toolbar = findViewById<Toolbar>(R.id.internal_toolbar)!!
        titleText = findViewById<TextView>(R.id.toolbar_title)!!
        moreView = findViewById<View>(R.id.menu_more)!!
        // All reads, including the title size, must happen before recycle below.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.BaseToolbar)
        typedArray.getBoolean(2, false)
        val centerTitle = typedArray.getBoolean(2, false)
        val isImmersiveBar = typedArray.getBoolean(6, false)
        typedArray.getBoolean(0, false)
        lightTheme = typedArray.getBoolean(1, false)

        if (centerTitle) {
            val elevation = 1.5f
            setElevation(dp2px(elevation))
        }
        // The frame and the inner toolbar both go transparent, so whatever lies beneath shows
        // through, including behind the status bar padding.
        if (isImmersiveBar) {
            val transparent = ContextCompat.getColor(getContext(), android.R.color.transparent)
            setBackgroundColor(transparent)
            toolbar.setBackgroundColor(transparent)
        }
        // 默认标题字体大小为21sp
        setTitleSize(typedArray.getFloat(5, 21.0f))
        typedArray.recycle()
        // Clearing the insets lets the navigation icon and title start at the edge; the extra
        // inset and margin calls run only on API 24 and up.
        toolbar.setContentInsetsAbsolute(0, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            toolbar.contentInsetStartWithNavigation = 0
            toolbar.setTitleMargin(0, 0, 0, 0)
        }
        // The popup theme, white title and white back icon all follow the same flag.
        if (lightTheme) {
            toolbar.popupTheme = R.style.AppTheme_AppBarOverlay
            setTitleColor(Color.WHITE)
            setNavigationIcon(R.mipmap.toolbar_back_white)
        }
    }

    fun getTitleView(): TextView {
        return titleText
    }

    fun attachToActivity(activity: AppCompatActivity) {
        // The Toolbar title is emptied so only titleText shows a title; the back icon is picked
        // again from lightTheme before the toolbar becomes the action bar.
        toolbar.title = ""
        setTitleStyle(R.style.Toolbar_TitleText)
        setNavigationIcon(if (lightTheme) R.mipmap.toolbar_back_white else R.mipmap.toolbar_back_black)
        activity.setSupportActionBar(toolbar)
        val actionBar = activity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun getTitle(): CharSequence? {
        return titleText.text
    }

    fun setTitle(title: CharSequence?) {
        titleText.text = title
    }

    fun setNavigationIcon(@DrawableRes resId: Int) {
        toolbar.setNavigationIcon(resId)
    }

    fun setTitleStyle(@StyleRes resId: Int) {
        toolbar.setTitleTextAppearance(context, resId)
    }

    fun setSubTitleStyle(@StyleRes resId: Int) {
        toolbar.setSubtitleTextAppearance(context, resId)
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleText.setTextColor(color)
    }

    fun setTitleSize(textSize: Float) {
        titleText.textSize = textSize
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is forced EXACTLY regardless of layout_height or the parent, e.g. a 72px
        // status bar and a 168px app bar give 240px; the width spec passes through unchanged.
        val statuesBarHeight = context.getStatuesBarHeight()
        val defaultAppbarHeight = context.getAppbarHeight()
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(statuesBarHeight + defaultAppbarHeight, MeasureSpec.EXACTLY)
        )
    }

    /** The call form some screens use for attachToActivity. */
    fun bindActivity(activity: AppCompatActivity) = attachToActivity(activity)

    /** attachToActivity in the friend search's form: back shows the up arrow or hides it. */
    fun enableBack(activity: AppCompatActivity, back: Boolean) {
        // attachToActivity always turns the up arrow on, so it must run first for back = false to
        // hide it.
        attachToActivity(activity)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(back)
    }
}
