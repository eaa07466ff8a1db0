/*
 * Holds a splash banner's config and file, or flags the birthday greeting instead.
 */
package com.sylabex.ofo.business.splash

import com.sylabex.core.platform.BaseBean
import com.sylabex.party.entity.PartyActivitiesBanner

import java.io.File

class SplashItem(
    val info: PartyActivitiesBanner?,
    val file: File?,
    val showBirthdayWishes: Boolean = false,
) : BaseBean
