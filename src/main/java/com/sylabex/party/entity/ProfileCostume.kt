/*
 * Pairs two optional SuitGiftResource values, frame and profile_card, which both default to null.
 */
package com.sylabex.party.entity

import android.os.Parcelable

import com.sylabex.core.platform.BaseBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileCostume(
    val frame: SuitGiftResource? = null,
    val profile_card: SuitGiftResource? = null,
) : BaseBean, Parcelable
