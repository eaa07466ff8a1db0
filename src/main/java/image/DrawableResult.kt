package image

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.Transition

/**
 * The transition Glide hands a drawable target with the loaded drawable.
 */
typealias DrawableResult = Transition<in Drawable>
