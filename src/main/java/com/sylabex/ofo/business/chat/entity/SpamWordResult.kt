/*
 * Wraps the spam_words string list, which defaults to an empty list.
 */
package com.sylabex.ofo.business.chat.entity

import com.sylabex.core.platform.BaseBean

class SpamWordResult(
    var spam_words: List<String> = emptyList()
) : BaseBean
