package transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation

/** A Glide bitmap transformation, as the image loading helpers take them (rounded corners, blur ...). */
typealias ImageTransformation = Transformation<Bitmap>
