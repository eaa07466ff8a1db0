/*
 * Pairs a file id with a nullable picture size string.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

class OfficialMessagePicBean(var fileid: String = "", var pic_size: String? = null) :
    BaseBean
