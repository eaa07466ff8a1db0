/*
 * Draws a pull-to-refresh indicator that follows the offset held in SwipeRefreshState and hosts a
 * PAG animation view. A 48dp column is shifted vertically by a derived offset, so it slides down
 * as the user pulls. The embedded view plays while state.refreshing is true; otherwise it goes
 * back to frame 0 and pauses.
 */
package app.refresh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner

@Composable
fun PagLoadingIndicator(
    state: SwipeRefreshState,
    triggerDistance: Float,
    cancelDistance: Float,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default.copy(color = n1.x_2.c, fontSize = 14.sp)
) {
    val density = LocalDensity.current
    val triggerPx = with(density) { triggerDistance.dp.toPx() }
    val diameterPx = with(density) { 48.dp.toPx() }

    // remember is keyed on the collected lifecycle state, so the derived offset is built again
    // each time the lifecycle changes.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    val offset = remember(lifecycleState) {
        derivedStateOf {
            // Centres the indicator on the trigger point: with a trigger distance of 80 at density
            // 1, the column sits 64 px above its slot at offset 0 and reaches its slot at offset
            // 64.
            state.currentOffset - (triggerPx + diameterPx) / 2f
        }
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .graphicsLayer { translationY = offset.value }
    ) {
        AndroidView(
            factory = PagViewFactory,
            modifier = Modifier.size(40.dp),
            update = { pagView ->
                if (state.refreshing) {
                    pagView.play()
                } else {
                    pagView.setCurrentFrame(0)
                    pagView.pause()
                }
            }
        )
    }
}
