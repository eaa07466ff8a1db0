package com.sylabex.ofo.business

/**
 * Asks the screens that show the friend-request count to fetch it again.
 */
class RefreshRequestCountEvent
