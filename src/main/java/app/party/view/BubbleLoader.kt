/*
 * Applies chat bubble backgrounds to views. An empty file ID goes straight to a local drawable
 * with 8/4 dp padding. Otherwise Glide fetches the file, keeping the original data in its disk
 * cache, into a BubbleBackgroundTarget that chooses between the nine-patch image and the fallback.
 */
package app.party.view

import android.text.TextUtils
import android.view.View
import app.base.ext.ScreenUtils as DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

object BubbleLoader {
    // 兜底气泡ID
    @JvmField
    val fallbackBubbleId: String =
        if (TextUtils.equals(
                "https://prod.app.example/",
                "https://prod.app.example/"
            ) ||
            TextUtils.equals(
                "https://prod.app.example/",
                "http://formal.app.example/"
            ) ||
            "https://prod.app.example/".contains("formal")
        ) {
            // 生产环境兜底气泡ID
            "0a0a0478-2eaa-11ef-8a99-525400ed59ea"
        } else {
            // 测试环境兜底气泡ID
            "e77717f8-2ea8-11ef-bec2-00163e00bbd3"
        }

    @JvmStatic
    fun loadBubble(view: View, bubbleRes: Int, bubbleFileId: String) {
        if (bubbleFileId.isEmpty()) {
            // 使用兜底气泡
            applyFallbackBackground(bubbleRes, view)
            return
        }
        Glide.with(view).asFile()
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .load(System.getProperty("ofo.base_url", "https://img.app.example/") + bubbleFileId)
            .into(BubbleBackgroundTarget(bubbleRes, view))
    }

    @JvmStatic
    fun applyFallbackBackground(bubbleRes: Int, view: View) {
        // 应用兜底背景
        view.setPadding(
            DensityUtils.dp2px(8.0f), // left padding
            DensityUtils.dp2px(4.0f),  // top padding
            DensityUtils.dp2px(8.0f), // right padding
            DensityUtils.dp2px(4.0f)   // bottom padding
        )
        view.setBackgroundResource(bubbleRes)
    }
}
