/*
 * Glide target that turns a downloaded bubble image file into a view background. While the load
 * runs, the view gets the fallback resource. A file that decodes to a bitmap with nine-patch data
 * replaces it with a stretchable NinePatchDrawable, and any other decoded result falls back again.
 * A bubbleRes of 0 turns off every fallback.
 */
package app.party.view

import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import app.base.ext.ScreenUtils as DensityUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class BubbleBackgroundTarget(
    private val bubbleRes: Int,
    private val view: View
) : CustomTarget<File>() {
    /**
     * Nothing is undone on clear, so the view keeps whatever background it last got.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onStart() {
        super.onStart()
        if (bubbleRes != 0) {
            val resId = BubbleLoader.fallbackBubbleId
            BubbleLoader.applyFallbackBackground(bubbleRes, view)
        }
    }

    override fun onResourceReady(file: File, transition: Transition<in File>?) {
        // A file that does not exist leaves the view as onStart set it.
        if (file.exists()) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap == null) {
                if (bubbleRes != 0) {
                    BubbleLoader.applyFallbackBackground(bubbleRes, view)
                }
                return
            }

            // 检查是否是.9.png格式
            val chunk = bitmap.ninePatchChunk
            if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                // 是.9.png，正确显示
                val drawable = NinePatchDrawable(
                    view.resources,
                    bitmap,
                    chunk,
                    Rect(),
                    null
                )
                view.background = drawable

                // 设置.9.png的padding
                view.setPadding(
                    DensityUtils.dp2px(12.0f), // left padding
                    DensityUtils.dp2px(8.0f),  // top padding
                    DensityUtils.dp2px(12.0f), // right padding
                    DensityUtils.dp2px(8.0f)   // bottom padding
                )
            } else {
                // 不是.9.png格式，使用兜底方案
                if (bubbleRes != 0) {
                    BubbleLoader.applyFallbackBackground(bubbleRes, view)
                }
            }
        }
    }
}
