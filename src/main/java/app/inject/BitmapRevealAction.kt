/*
 * Shows a loaded image in the activity's corner image with a short fade-in and grow-to-full-size
 * reveal, then starts the activity's pag view. The drawable is cast to a BitmapDrawable and
 * cropped from the top so it is no taller than a 3:4 width-to-height shape. RevealEndListener
 * receives the animator's lifecycle events.
 */
package app.inject

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity
import image.DrawableResult

class BitmapRevealAction(private val activity: GetNewFriendActivity) : (Drawable?, DrawableResult?) -> Unit {
    override fun invoke(drawable: Drawable?, result: DrawableResult?) {
        val bitmap = (drawable as BitmapDrawable).bitmap

        // Caps the height at 4/3 of the width: a 300x600 bitmap gives 400, while a 300x200 bitmap
        // keeps its 200.
        val height = minOf(bitmap.height, 4 * bitmap.width / 3)
        val start = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, height, null, false)

        activity.binding.cornerImage.setImageBitmap(start)

        // 创建一个放大效果的动画
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.86f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.86f, 1.0f)
        val alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(activity.binding.cornerImage, scaleX, scaleY, alpha)
        animator.duration = 250 // 设置动画持续时间
        animator.addListener(RevealEndListener(activity))
        animator.interpolator = AccelerateDecelerateInterpolator() // 设置动画插值器
        animator.start()

        activity.binding.pagView.play()
    }

}
