/*
 * Immutable, Parcelable holder of icon, text and tag strings plus a selected flag.
 */
package com.sylabex.party.entity

import android.os.Parcelable
import com.sylabex.core.platform.BaseBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoveStatusItem(
    val icon: String,
    val text: String,
    val tag: String,
    val selected: Boolean = false,
): BaseBean, Parcelable
