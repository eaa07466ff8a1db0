package ext

import org.libpag.PAGImageView

/** Plays a PAG file from the app's assets, looping, scaled to fill the view. */
fun PAGImageView.playPagAsset(assetsPath: String) {
    setPath("assets://$assetsPath")
    // A repeat count of 0 loops the animation indefinitely.
    setRepeatCount(0)
    setScaleMode(3)
    play()
}

fun PAGImageView.stopPag() {
    if (isPlaying()) {
        stop()
    }
}
