package app.base.theme

import androidx.compose.ui.graphics.Color

/** The app's brand green (@color/colorPrimary), for Compose. */
val themeColorPrimary: Color = Color(0xFF14DA9F)

/** The dark text colour drawn on or beside the brand colour. */
val themeColorSecondary: Color = Color(0xFF1A1A1A)
