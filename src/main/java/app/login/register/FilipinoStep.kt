/*
 * Draws a region question screen with a title, a note, two option rows and a Next button.
 * showRegionQuestion keeps the chosen option as a remembered index and draws each row through
 * showFilipinoOption. A row's onClick writes its own index, and the change redraws every part that
 * reads the index: both row borders, the checkmark and the colours of the Next button. Tapping
 * Next hands the index and the onLanguageChanged callback to LanguageChangeAction.
 */
package app.login.register

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.exifinterface.media.TrackingHelpers
import app.base.tab.clickable as onTap
import com.sylabex.app.R

/**
 * Draws one fixed-size option row. The border is green when selected and light grey otherwise.
 * With the default DefaultAction, tapping the row does nothing.
 */
@Composable
internal fun showFilipinoOption(
    flagRes: Int = R.drawable.flag_ph,
    text:String="Yes, I am Filipino",
    selected: Boolean = false,
    onClick: () -> Unit = DefaultAction
) {
    // onTap is applied before the size and border, so the whole 305 by 55 dp bordered row responds
    // to taps, not just its content.
    Row(
        modifier = Modifier
            .onTap { onClick() }
            .width(305.dp)
            .height(55.dp)
            .border(
                3.dp,
                if (selected) Color(0xFF14DA9F) else Color(0xFFECEDF1),
                RoundedCornerShape(15.dp)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.padding(start = 20.dp),
            painter = painterResource(flagRes),
            contentDescription = ""
        )
        Text(
            modifier = TrackingHelpers.unchanged(Modifier.padding(start = 5.5.dp)),
            text = text,
            color = Color(0xFF141C2F),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
        // Because the row uses Arrangement.Start, the checkmark sits 10 dp after the text rather
        // than at the row's far end. Unselected rows leave that space empty.
        if (selected){
            Image(
                modifier = Modifier
                    .padding(start = 10.dp,end=12.dp)
                    .size(32.dp),
                painter = painterResource(R.drawable.country_select),
                contentDescription = ""
            )
        }
    }
}

@Composable
internal fun showRegionQuestion(onLanguageChanged: (String) -> Unit = {}) {
    // -1 means nothing has been picked yet. Any value of 0 or more turns the Next button green
    // with dark text, and -1 keeps it grey. The state is held with remember, not rememberSaveable,
    // so it resets to -1 when this composable leaves the composition or the activity is recreated.
    val selectedOption = remember { mutableStateOf(-1) } // 0 for Filipino, 1 for Non-Filipino

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = 40.dp),
            text = "Are you Filipino?",
            color = Color(0xFF141C2F),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            modifier = Modifier
                .padding(top = 15.dp)
                .widthIn(max = 346.dp),
            text = "Once you confirmed,region cannot be changed",
            color = Color(0xFF838995),
            fontSize = 17.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        // weight(1f) lets this inner column take all the leftover height, which pushes the Next
        // button to the bottom of the screen.
        Column(modifier = Modifier
            .padding(top = 129.dp)
            .weight(1f)
            , verticalArrangement = Arrangement.spacedBy(10.dp)
            , horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tapping a row only sets the index, so tapping the selected row again keeps it
            // selected. There is no way back to -1.
            showFilipinoOption(flagRes = R.drawable.flag_ph
                , text = "Yes, I am Filipino"
                , selected = selectedOption.value == 0,
                onClick = { selectedOption.value = 0 })
            showFilipinoOption(flagRes = R.drawable.flag_world
                , text = "No, I am not Filipino"
                , selected = selectedOption.value == 1,
                onClick = { selectedOption.value = 1 }
            )
        }
        // onTap comes before the background and inner padding, so the tap area covers the whole
        // coloured button. LanguageChangeAction reports "PH" or "EN" for the pick, and nothing
        // while no option has been picked.
        Text(
            modifier = Modifier
                .padding(bottom = 35.dp)
                .onTap(LanguageChangeAction(selectedOption, onLanguageChanged))
                .background(
                    if (selectedOption.value >= 0) Color(0xFF14DA9F) else Color(0xFFECEDF1),
                    RoundedCornerShape(8.dp)
                )
                .width(285.dp)
                .padding(start = 0.dp,end=0.dp, top = 15.dp, bottom = 15.dp)
            ,
            text = "Next" ,
            color = if (selectedOption.value>=0) Color(0xFF141C2F) else Color(0xFFB3BAC5),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )

    }
}
