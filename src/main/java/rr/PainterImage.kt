package rr

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui2.ImageUrlUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * Avatar with its frame, as CoupleInfoPanel calls it: the avatar key is loaded round inside the
 * box; the frame key, when showFrame is set and it is not empty, is drawn over the whole box.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PainterImage(modifier: Modifier, frame: String, url: String?, showFrame: Boolean = false) {
    Box(modifier = modifier) {
        GlideImage(
            model = ImageUrlUtils.buildImageUrl(url),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .padding(if (showFrame) 8.dp else 0.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        if (showFrame && frame.isNotEmpty()) {
            GlideImage(
                model = ImageUrlUtils.buildImageUrl(frame),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
