/*
 * Combines a required list of MangaAvatarChoiceSettings with AvatarStyleConfig entries; only
 * styles is nullable, and no field has a default.
 */
package com.sylabex.party.avatar

import com.sylabex.core.platform.BaseBean

data class MangaAvatarSettings(
    val choices: List<MangaAvatarChoiceSettings>,
    val coins: Int,
    val in_v_club: Boolean,
    val styles: List<AvatarStyleConfig>?,
    val ai_avatar_cards: Int,
    val is_free_save: Boolean
) : BaseBean
