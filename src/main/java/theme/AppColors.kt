package theme

import androidx.compose.ui.graphics.Color

/** Colours the Compose screens share. */
object AppColors {
    /** The selected tab's text. */
    val highlight = Color(0xFFAC49DB)
}
