/*
 * Holds the display fields of one activity banner as a Parcelable, so it can be passed through a
 * Parcel.
 */
package com.sylabex.party.entity

import android.os.Parcelable

import com.sylabex.core.platform.BaseBean

import kotlinx.parcelize.Parcelize

@Parcelize
data class PartyActivitiesBanner(
    val banner_type: String,
    val fileid: String,
    val thumbnail: String,
    val url: String,
    val name: String,
    val h5_height: String,
    var hasImpressionTrack: Boolean = false,
    val slogan: String? = "",
    val days_between_show: Int,
    val btn_text: String? = "",
    val file_type: String = "",
    var package_id: String? = ""
) : BaseBean, Parcelable
