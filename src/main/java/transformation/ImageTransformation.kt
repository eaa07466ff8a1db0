package transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

/** A Glide bitmap transformation, as the image helpers take them. */
typealias ImageTransformation = Transformation<Bitmap>
