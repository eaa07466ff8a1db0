/*
 * Draws a full-screen Compose overlay that teaches the card swipe gestures. It shows a background
 * image chosen by isGirl, three labelled pointers (previous photo, next photo, open profile) and
 * dashed dividers that split the screen. Tapping anywhere calls onDismiss, and the
 * DisposableEffect calls it again when the overlay leaves composition. The two private objects
 * supply the default no-op callback and the Canvas draw routine.
 */
package card.swipe

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylabex.app.R
import app.base.tab.clickable as click

object CardSwipeGuide {

    @Composable
    fun showSwipeGuide(isGirl: Boolean = false, onDismiss: () -> Unit = NoOpAction) {
        // onDismiss also runs when the guide leaves the composition
        DisposableEffect(Unit) {
            // Keyed on Unit, so the effect starts only once. Its result fires onDismiss on
            // dispose, so a tap that removes the host view can invoke onDismiss a second time.
            CallbackDisposable(onDismiss)
        }

        // The whole overlay is one tap target. Children stack in declaration order, so the Canvas
        // added last paints the dividers above the image and the labels.
        Box(modifier = Modifier
            .fillMaxSize()
            .click {
                onDismiss()
            }) {
            // ContentScale.Inside shrinks the artwork only when it is larger than the Box and
            // never enlarges it.
            Image(
                painter = painterResource(
                    id = if (isGirl) com.sylabex.app.R.drawable.card_swipe_guide_girl else R.drawable.card_swipe_guide_boy
                ),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Inside
            )
            // Left pointer: previous photo
            Column(
                modifier = Modifier.padding(start = 35.dp, top = 174.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This column sits at the Box's default top-start corner, inset 35dp from the left
                // and 174dp from the top.
                Image(
                    painter = painterResource(id = R.drawable.card_guide_pointer_left),
                    contentDescription = ""
                )
                Text(
                    text = stringResource(id = R.string.previous_photo),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Right pointer: next photo
            Column(
                modifier = Modifier
                    .padding(top = 174.dp, end = 47.dp)
                    .align(Alignment.TopEnd),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Its column is aligned TopEnd and inset 47dp from the right, at the same 174dp
                // height as the left pointer.
                Image(
                    painter = painterResource(id = R.drawable.card_guide_pointer_right),
                    contentDescription = ""
                )
                Text(
                    text = stringResource(id = R.string.next_photo),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Bottom pointer: open profile
            Row(
                modifier = Modifier
                    .padding(bottom = 123.dp)
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This row is centred horizontally, 123dp above the bottom edge.
                Image(
                    painter = painterResource(id = R.drawable.card_guide_pointer_bottom),
                    contentDescription = ""
                )
                Text(
                    text = stringResource(id = R.string.open_profile),
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Dashed vertical and horizontal dividers
            Canvas(modifier = Modifier.fillMaxSize(), onDraw = DrawGuideDividers)
        }
    }

    /**
     * Default onDismiss that does nothing, so the guide can be shown without a listener.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Passed to Canvas as onDraw. It reads the canvas size on every draw, so the lines follow the
     * overlay's measured bounds.
     */
    private object DrawGuideDividers : (DrawScope) -> Unit {
        override fun invoke(scope: DrawScope) {
            // On a 1080x1920 canvas, the vertical line runs at x=540 from y=0 down to y=1280, and
            // the horizontal line crosses the full width at y=1280, so the two meet in a T. The
            // 2dp stroke becomes 2 times the density, in pixels.
            with(scope) {
                // Each dash is 10px of line followed by a 10px gap, starting at the beginning of
                // the pattern.
                val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), phase = 0f)

                // Vertical lines
                drawLine(
                    color = Color.White,
                    start = Offset(size.width / 2, 0f),
                    end = Offset(size.width / 2, size.height * 2 / 3),
                    strokeWidth = 2.dp.toPx(),
                    pathEffect = pathEffect
                )

                // Horizontal lines
                drawLine(
                    color = Color.White,
                    start = Offset(0f, size.height * 2 / 3),
                    end = Offset(size.width, size.height * 2 / 3),
                    strokeWidth = 2.dp.toPx(),
                    pathEffect = pathEffect
                )
            }
        }
    }

}
