/*
 * Exposes three boolean flags, each read from AsrConfig once on first access and defaulting to
 * false; later config changes are not seen.
 */
@file:JvmName("FeatureFlags")

package app.config

import app.config3.AsrConfig

val checkIconFlag: Boolean by lazy { AsrConfig.getBoolean("card_theme_new_check_icon", false) }

val entryRoomFlag: Boolean by lazy { AsrConfig.getBoolean("card_theme_new_entry_room", false) }

val flashIconFlag: Boolean by lazy { AsrConfig.getBoolean("card_theme_new_flash_icon", false) }
