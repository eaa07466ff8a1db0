/*
 * Draws its text through a linear gradient shader set on the paint, and moves that shader sideways
 * frame by frame to make a shine. The XML attributes are read once at construction. onSizeChanged
 * calls updateGradient, which builds the gradient from the measured width and also sets duration.
 * setShineText turns shining on or off, swaps the text color and resets the sweep counters. onDraw
 * shifts the gradient through gradientMatrix and asks to be drawn again every 50 ms until the loop
 * limit is reached.
 */
package com.sylabex.ofo.business.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.text.Spannable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ui.attrids.AttrIds
import app.base.ext.ScreenUtils as DensityUtils
import kotlin.math.cos
import kotlin.math.sin

/**
 * 带闪光动画的TextView
 * 支持自定义闪光颜色、闪光模式、重复次数和闪光时长
 */
class ShineTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, 0) {

    private var mode =0 // 0: 掠过 1: 整体

    // 闪光颜色，默认为金色
    private var endColor = Color.parseColor("#F4D559")
    /**
     * Used as the bright centre of the band in both modes, while startColor and endColor are only
     * used in mode 1.
     */
    private var highlightColor = Color.parseColor("#FCFF84")
    private var startColor = Color.parseColor("#F4D559")


    // 模式0下的闪光重复次数，默认近乎无限
    private var repeatCount = Int.MAX_VALUE


    // 闪光动画时长，默认为1500毫秒
    private var duration: Int = 1500

    // 是否正在闪光状态
    private var shining = false

    /**
     * Built on demand, so every use first checks isInitialized.
     */
    private lateinit var mLinearGradient: LinearGradient

    private val gradientMatrix = Matrix()

    /**
     * Width taken at the last updateGradient call, and onDraw uses it to size each step.
     */
    private var viewWidth = 0

    /**
     * Current horizontal offset of the gradient in pixels, between -viewWidth/5 and just past 1.2
     * × viewWidth.
     */
    private var translateX = 0

    // 首次设置文字时记录原始文字颜色
    private var originalColor = Color.WHITE

    private var originalColorSaved = false

    /**
     * Counts finished sweeps, and setShineText resets it when shining starts.
     */
    private var loopCount = 0

    init {

        // attrs may be null when the view is created in code. The indices are
        // positions in the AttrIds array, and the array must be recycled.
        context.obtainStyledAttributes(
            attrs,
            AttrIds.ShineTextView_shining
        ).let {
            shining = it.getBoolean(1,shining)
            mode = it.getInt(5,mode)
            endColor = it.getColor(6,endColor)
            highlightColor = it.getColor(2,highlightColor)
            startColor = it.getColor(0,startColor)
            repeatCount = it.getInt(3,repeatCount)
            duration = it.getInt(4,duration)
            it.recycle()
        }
    }

    /**
     * Does nothing while not shining, so a size change on a plain view leaves the paint as it is.
     */
    private fun updateGradient() {
        if (shining) {
            viewWidth = measuredWidth
            val widthInHundredDp = viewWidth / DensityUtils.dpToPx(100f)
            // The duration overrides the attribute value: at 300 px per 100 dp, a width of 900 px
            // gives 3 and 1800 ms, and anything under 100 dp gives 600 ms.
            duration = 600 * if(widthInHundredDp < 1) 1 else widthInHundredDp
            if (mode == 0) {
                // The band runs from the origin to (dx, dy), which is one eighth of the width at
                // -20 degrees, so 800 px gives about (94, -34). CLAMP paints everything outside
                // the band in the edge color, so only the band looks bright.
                val angle = -20.0
                val lightWidth = viewWidth / 8.0
                val angleRad = Math.toRadians(angle)
                val dx = (lightWidth * cos(angleRad)).toFloat()
                val dy = (lightWidth * sin(angleRad)).toFloat()
                mLinearGradient = LinearGradient(
                    0f,
                    0f,
                    dx,
                    dy,
                    intArrayOf(currentTextColor, highlightColor, currentTextColor),
                    null,
                    Shader.TileMode.CLAMP
                )
            }else if (mode == 1){
                // A horizontal band one eighth of the width. CLAMP extends startColor to the left
                // of it and endColor to the right.
                mLinearGradient = LinearGradient(
                    0f,
                    0f,
                    (viewWidth/8).toFloat(),
                    0f,
                    intArrayOf(startColor,highlightColor,endColor),
                    null,
                    Shader.TileMode.CLAMP
                )
            }
            // 将渐变应用到画笔上
            paint.shader = mLinearGradient
        }
    }

    /**
     * 设置文字并开启或关闭闪光
     */
    fun setShineText(text: CharSequence, shining: Boolean) {
        this.shining = shining
        // 清除Spannable
        if(shining && text is Spannable) {
            val spans = text.getSpans(0, text.length, Any::class.java)
            spans.forEach {
                text.removeSpan(it)
            }
        }
        // The first call records the current text color.
        if (!originalColorSaved) {
            originalColor = currentTextColor
            originalColorSaved = true
        }
        if (this.shining) {
            loopCount = 0
            translateX = 0
            setTextColor(Color.parseColor("#FFEE9F21"))
            // Puts back a shader that an earlier non-shining call removed, and builds one only if
            // onSizeChanged has not already done so.
            if (paint.shader == null) {
                if (!::mLinearGradient.isInitialized) {
                    updateGradient()
                }
                paint.shader = mLinearGradient
            }
        } else {
            // Drops the shader so the text draws plainly in the color saved on the first call.
            setTextColor(originalColor)
            paint.shader = null
        }
        setText(text)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!shining) return
        if (!::mLinearGradient.isInitialized) {
            updateGradient()
        }
        // Steps the band by the width divided by the number of 50 ms frames: 900 px over 1800 ms
        // gives 36 frames of 25 px.
        translateX += viewWidth / (duration / 50)
        // After the band passes 1.2 × width it starts again at -width/5 (-180 px for 900 px), and
        // that counts as one loop.
        if(translateX > viewWidth * 1.2){
            translateX = -viewWidth/5
            loopCount++
        }
        gradientMatrix.setTranslate(translateX.toFloat(), 0f)

        mLinearGradient.setLocalMatrix(gradientMatrix)
        // Mode 0 keeps redrawing until repeatCount loops are done, and mode 1 stops after one
        // loop.
        if (mode == 0 && loopCount < repeatCount){
            postInvalidateDelayed(50)
        }else if (mode == 1 && loopCount < 1){
            postInvalidateDelayed(50)
        }else{
            // 动画结束，隐藏掠光
            gradientMatrix.setTranslate((viewWidth * 1.2).toFloat(), 0f)
            mLinearGradient.setLocalMatrix(gradientMatrix)
        }
    }

    /**
     * Rebuilds the gradient so the band size and duration follow the new width.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateGradient()

    }
}
