/*
 * Draws a top bar just below the status bar, with a left icon, a centred title and a right-aligned
 * row of caller-supplied content, all layered in one Box. The icon's click uses this package's
 * clickable extension, so tapping it shows no ripple or other indication.
 */
package app.base.tab

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text

@Composable
fun BaseTabView(
    modifier: Modifier = Modifier,
    text: String = "",
    fontWeight: FontWeight = FontWeight.Normal,
    iconResId: Int = 0,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit = {}
) {
    val context = LocalContext.current
    // Box stacks its children, so the title is centred across the full width whatever the sizes of
    // the icon or the trailing row, and statusBarsPadding keeps all three below the system status
    // bar.
    Box(modifier = modifier.statusBarsPadding().fillMaxWidth()) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = "",
            modifier = Modifier
                .padding(
                    start = 15.dp,
                    top = 8.5.dp,
                    bottom = 8.5.dp
                )
                // Without a custom handler the icon acts as a back button
                .clickable(onClick = onClick ?: { (context as? Activity)?.onBackPressed(); Unit })
        )
        // With Color.Unspecified the text takes its colour from the surrounding text style or
        // content colour.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = Color.Unspecified,
            fontSize = 18.sp,
            fontWeight = fontWeight
        )
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Trailing content is laid out left to right and vertically centred, ending 15dp from
            // the right edge.
            content()
        }
    }
}
