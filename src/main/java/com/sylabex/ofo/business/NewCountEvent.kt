package com.sylabex.ofo.business

import com.sylabex.ofo.business.login.entity.NewCountBean

/**
 * Posted on the event bus when a new count of friend applications has been fetched.
 */
data class NewCountEvent(val count: NewCountBean)
