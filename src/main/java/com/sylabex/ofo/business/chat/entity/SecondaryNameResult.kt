/*
 * Holds a SecondaryName list plus next and server_version strings, all empty by default.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

data class SecondaryNameResult(var names: List<SecondaryName> = emptyList(), var next: String = "", var server_version: String = "") : BaseBean
