/*
 * Marker interface that makes config beans Serializable; @Keep stops code shrinking from removing
 * it.
 */
package com.sylabex.core.platform

import androidx.annotation.Keep

import java.io.Serializable

@Keep
interface BaseBean : Serializable
