/*
 * Holds picture height and width as strings, both defaulting to empty.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

class PicSizePicBean(var height: String = "", var width: String = "") : BaseBean
