/*
 * Draws a fixed-height card with two avatars near the top corners, a distance label between them,
 * a location line under it, and an arrow along the bottom, all over a stretched background image.
 * Box children are layered in declaration order, so the background comes first and everything
 * after it draws on top. Each avatar is an AvatarImage: a badge background with a circular remote
 * picture loaded through Glide, whose URL is first passed through ImageUrlUtils.buildImageUrl.
 */
package app.ui.click

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sylabex.app.R
import app.ui2.ImageUrlUtils

@Composable
fun DistanceInfo(
    avatarUrl: String = "",
    secondAvatarUrl: String = "",
    distanceText: String = "1231",
    locationText: String = "12313"
) {
    // The clip rounds the background and every child to 12dp corners, and the fixed 77dp height
    // makes the top and bottom offsets below absolute positions.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(77.dp)
            .clip(RoundedCornerShape(12.dp))

        ,
    ) {
        // FillBounds stretches the background to the card without keeping its aspect ratio.
        Image(
            painter = painterResource(R.drawable.detail_distance_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // Anchored to the bottom; 227dp of width plus 44dp padding on each side takes 315dp,
        // centred horizontally.
        Image(
            painter = painterResource(R.drawable.detail_distance_arrow),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 44.dp, end = 44.dp, bottom = 9.dp)
                .width(227.dp)
                .height(20.dp),
            contentScale = ContentScale.FillBounds
        )

        // Two 40dp avatars with a 149dp gap make the row 229dp wide, centred, so the avatars sit
        // inside the width the arrow spans.
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 17.dp),
            horizontalArrangement = Arrangement.spacedBy(149.dp),
            verticalAlignment = Alignment.Top
        ) {
            AvatarImage(modifier = Modifier, url = avatarUrl)
            AvatarImage(modifier = Modifier, url = secondAvatarUrl)
        }

        // An empty distance string hides the label; the location line has no such check and always
        // shows its icon.
        if (distanceText.isNotEmpty()) {
            Text(
                text = distanceText,
                color = Color(0xFF141C2F),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 14.dp)
            )
        }

        // The 32dp top offset places this line below the distance label at 14dp.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 32.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.detail_loc_icon),
                contentDescription = ""
                ,
                modifier = Modifier
            )
            Text(
                text = locationText,
                color = Color(0xFF838995),
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(start = 2.dp)
            )
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AvatarImage(modifier: Modifier = Modifier, url: String) {
    // The fixed 40x43dp size bounds both the badge background and the picture aligned inside it.
    Box(
        modifier = modifier
            .width(40.dp)
            .height(43.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.detail_distance_avatar_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize()
        )
        // Order matters: 6dp offset, 26dp size, white circle, 1.5dp inset, then clip, so the
        // picture is a 23dp circle (26 − 2 × 1.5) inside a white ring.
        GlideImage(
            // No image is loaded while in inspection mode
            model = if (LocalInspectionMode.current) "" else ImageUrlUtils.buildImageUrl(url),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 6.dp)
                .size(26.dp)
                .align(Alignment.TopCenter)
                .background(Color.White, CircleShape)
                .padding(1.5.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
    }
}
