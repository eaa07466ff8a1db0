/*
 * Draws the empty state of the requests page in Compose: an icon, a title, a description and a
 * gradient-text button that moves the main activity to its home tab. A remembered flag makes the
 * impression event fire once per composition, the first time the column's window bounds overlap
 * the screen.
 */
package friendrequest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import app.util3.AppUtils
import analytics.GAEvent
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import app.base.ext.ScreenUtils as ScreenUtils2
import app.base.tab.clickable as appClickable

/**
 * Takes no parameters; the context is read from the composition so the click can find the hosting
 * activity.
 */
@Composable
fun RequestEmptyContent() {
    val context = LocalContext.current

    // Remember keeps this across recompositions, so layout passes after the first visible one do
    // not report again; the flag resets if the composable leaves the composition.
    var isImpr by remember { mutableStateOf(false) }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                // Report the impression once the view is at least partly on screen
                val rect = it.boundsInWindow()
                val screenWidth = ScreenUtils2.getScreenWidth()
                val screenHeight = ScreenUtils2.getScreenHeight()
                // Overlap test on all four edges. For example, bounds from left 300 to right 700
                // on a 1080-wide screen pass horizontally, but a top of 2500 on a 2400-high screen
                // fails.
                if (rect.right > 0 && rect.left < screenWidth &&
                    rect.bottom > 0 && rect.top < screenHeight) {
                    if (!isImpr) {
                        isImpr = true
                        // This check runs on every global position change, scrolling included, so
                        // the flag is what limits the report to one.
                        GAEvent("impr").setPageName("requests").setPageElement("no_friend_request").setCampaign("social").track2()
                    }
                }
            }
            .padding(top = 125.dp)
    ) {
        // The empty content description gives the icon no spoken label.
        Image(painter = painterResource(id = R.drawable.req_empty_icon), contentDescription = "")
        Text(
            text = stringResource(R.string.req_empty_title),
            modifier = Modifier
                .padding(top = 15.dp)
                .width(246.dp),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF141C2F),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.req_empty_desc),
            modifier = Modifier
                .padding(top = 6.dp)
                .width(260.dp),
            fontSize = 12.sp,
            color = Color(0xFF838995),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        // This text works as the button: the click handler, the dark rounded background and the
        // inner padding are all chained onto it.
        Text(
            text = stringResource(R.string.req_empty_go_swiping),
            color = Color(0xFF838995),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            style = TextStyle(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFC7FA5B),
                        Color(0xFF45F7AB)
                    )
                ),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(top = 28.dp)
                .appClickable {
                    // The click is logged before the tab switch, so it is tracked even when the
                    // host is not MainActivity.
                    androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", "requests", "go_swip", "social")
                    val activity = AppUtils.findActivity(context)
                    // Outside MainActivity, the click only logs the event and changes nothing
                    // else.
                    if (activity is MainActivity) {
                        activity.binding.naviBar.setTabByPageName("home")
                    }
                }
                .background(
                    color = Color(0xFF141C2F),
                    shape = RoundedCornerShape(25)
                )
                .padding(start = 16.dp, top = 8.5.dp, end = 16.dp, bottom = 8.5.dp)
        )
    }
}
