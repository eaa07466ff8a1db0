/*
 * Draws an icon above a grey, centre-aligned caption in a column that fills its space. A positive
 * topPadding pins the pair to the top and pushes the icon down by that many dp, while zero or less
 * centres them vertically instead.
 */
package app.base.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object LabelBox {

    @Composable
    fun LabelContent(
        modifier: Modifier = Modifier,
        icon: Int = 0,
        text: String = "",
        topPadding: Float = 0f
    ) {

        // The arrangement and the icon's top padding both depend on topPadding, so a value of 0
        // means "centre" rather than "top with no gap".
        Column(modifier = modifier.fillMaxSize(),
            verticalArrangement = if (topPadding > 0){
                Arrangement.Top
            }else {
                Arrangement.Center
            },
            horizontalAlignment = Alignment.Start
        ) {

            // coerceAtLeast turns a negative topPadding into 0 dp, because Compose rejects
            // negative padding. The icon is given an empty content description.
            Image(painterResource(icon), "", modifier = Modifier.padding(top = topPadding.coerceAtLeast(0f).dp))
            Text(text = text, color = Color(0xFF9BA1AB),
                modifier = Modifier.padding(start = 62.dp, top = 10.dp, end = 62.dp),
                fontSize = 15.sp,
                textAlign = TextAlign.Center)
        }

    }


}
