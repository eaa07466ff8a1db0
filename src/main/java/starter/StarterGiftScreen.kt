package starter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.tab.clickable as click

/**
 * The starter pack dialog's screen over a dimmed background: a close mark, the daily tasks and the
 * packs to buy. The close mark is the only way out; it calls onClose.
 */
@Composable
fun StarterGiftScreen(viewModel: StarterViewModel, onClose: () -> Unit) {
    Box(Modifier.fillMaxSize().background(Color(0x99000000))) {
        Column(
            Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
        ) {
            Box(Modifier.fillMaxWidth()) {
                Text(
                    "\u2715",
                    Modifier.align(Alignment.TopEnd).padding(8.dp).click(onClose),
                    color = Color.White,
                    fontSize = 20.sp
                )
            }
            StarterTaskView(viewModel)
            StarterBuyView(viewModel)
        }
    }
}
