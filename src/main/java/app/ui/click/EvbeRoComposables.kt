/*
 * Draws a white, rounded, tappable card for one party entry. The left side shows the room name, a
 * member count, a frame-animated activity icon and the affiliations count. The right side stacks a
 * looping PAG animation, a circular avatar and a small "Room" badge. Tapping builds a route to the
 * party room from the entry's new_party id and userId. In inspection mode the PAG view becomes a
 * plain ImageView and Glide gets an empty model, so previews need neither assets nor network.
 */
package app.ui.click

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui2.ImageUrlUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.sylabex.app.R
import com.sylabex.ofo.business.user.entity.PartyEntry
import app.route.RouterPath
import org.libpag.PAGImageView
import app.base.tab.clickable as onClick

/**
 * A room card for a party entry.
 *
 * Tapping the card opens the party room of the given entry.
 *
 * @param modifier Optional [Modifier] applied to the card container.
 * @param entry The [PartyEntry] for this room.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun RoomCard(
    modifier: Modifier = Modifier,
    entry: PartyEntry = PartyEntry()
) {
    // In inspection mode (previews) the PAG animation and the remote avatar are skipped.
    val inspectionMode = LocalInspectionMode.current

    // Draw order follows declaration order: the name text, then the bottom row, then the
    // right-hand avatar stack on top.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(93.dp)
            .background(
                Color.White,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(start = 17.dp)
            .onClick {
                // The id comes from new_party, and friend_uid is the entry's userId; fromParam is
                // a fixed literal for every card.
                RouterPath("/party/room")
                    .addParams("id", entry.new_party)
                    .addParams("fromParam", "real_identity_homepage")
                    .apply { addParams("friend_uid", entry.userId) }
                    .go(null)
            }
    ) {
        // A missing party_info shows an empty title and does not hide the card.
        Text(
            text = entry.party_info?.name ?: "",
            modifier = Modifier.padding(top = 24.dp),
            color = Color(0xFF141C2F),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(bottom = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no party_info this reads "Members 0".
            Text(
                text = "Members ${entry.party_info?.group_members_num ?: 0}",
                color = Color(0xFF838995),
                fontSize = 14.sp,
            )

            // The factory runs when the view is first created, so the animation starts once and is
            // not restarted on recomposition.
            AndroidView(
                factory = { context ->
                    ImageView(context).apply {
                        // The cast needs party_active_anim to be an animation-list drawable; any
                        // other drawable type throws ClassCastException here.
                        setImageResource(R.drawable.party_active_anim)
                        (drawable as AnimationDrawable).start()
                    }
                },
                modifier = Modifier
                    .padding(start = 20.dp)
                    .size(13.dp)
            )
            // Falls back to "0" when party_info or its affiliations_count is null.
            Text(
                text = (entry.party_info?.affiliations_count ?: 0).toString(),
                modifier = Modifier.padding(start = 4.dp),
                color = Color(0xFF838995),
                fontWeight = FontWeight.Medium
            )
        }
        // The stack is centred vertically and pinned 22dp from the card's right edge, inside the
        // 93dp card height.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 22.dp)
        ) {
            // The inspection check decides the view type only once, when the factory first runs.
            AndroidView(
                factory = { context ->
                    if (!inspectionMode) {
                        PAGImageView(context).apply {
                            setPath("assets://party/detail_party.pag")
                            // A repeat count of -1 keeps the PAG animation looping for as long as
                            // the view lives.
                            setRepeatCount(-1)
                            play()
                        }
                    } else {
                        ImageView(context)
                    }
                },
                modifier = Modifier.size(90.dp)
            )
            // The 55dp box with 2dp padding leaves a 51dp area, centred over the 90dp animation.
            Box(
                modifier = Modifier
                    .size(55.dp)
                    .align(Alignment.Center)
                    .padding(2.dp)
            ) {
                // An empty model in previews makes Glide show nothing instead of loading a remote
                // image.
                GlideImage(
                    model = if (inspectionMode) "" else ImageUrlUtils.buildImageUrl((entry.avatar)),
                    contentDescription = "",
                    modifier = Modifier
                        .size(52.dp)
                        .align(Alignment.Center)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
            // The 61dp top offset puts the badge over the avatar's lower edge. The 90dp stack
            // centres the roughly 52dp avatar at 45dp, so the avatar ends near 71dp.
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(start = 8.dp, top = 61.dp, end = 8.dp)
                    .background(
                        Color(0xFF14DA9F),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 4dp dark dot that sits before the badge label.
                Box(
                    modifier = Modifier
                        .padding(end = 2.dp)
                        .size(4.dp)
                        .background(Color(0xFF141C2F), CircleShape)
                )
                // The badge text is a fixed "Room" and does not depend on the entry.
                Text(
                    text = "Room",
                    color = Color(0xFF141C2F),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal
                )
            }

        }
    }
}
