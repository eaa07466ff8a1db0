/*
 * Draws a full-width title bar, 48dp high, as a Compose Box that places three children by
 * alignment. A back image sits at the start, a white, bold 18sp title sits in the centre, and a
 * Row holds the caller's actions at the end. Tapping the back image finishes the hosting Activity.
 */
package widget

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.tab.clickable

/**
 * A screen's title bar: the back icon (closes the screen), the centred title and the actions at the end.
 */
@Composable
fun TitleBar(
    title: String,
    backIcon: Int,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The context is read during composition so the click lambda can reach the host later. When
    // the context is not itself an Activity, the as? cast yields null and the back tap does
    // nothing.
    val context = LocalContext.current
    // Each child is placed with its own align call rather than laid out in sequence, so the title
    // stays centred on the full width whatever the widths of the icon and the actions.
    Box(modifier.fillMaxWidth().height(48.dp)) {
        Image(
            painter = painterResource(backIcon),
            contentDescription = "Back",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 15.dp)
                .clickable { (context as? Activity)?.finish() },
        )
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        // The caller's actions run in RowScope, vertically centred and 15dp in from the end edge.
        // This mirrors the back icon's 15dp start padding.
        Row(
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = actions,
        )
    }
}
