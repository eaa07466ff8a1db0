package resource

import android.graphics.Bitmap

/** Takes the image for an image slot of a VAP video (see VapSlot). */
interface VapImageCallback : (Bitmap?) -> Unit
