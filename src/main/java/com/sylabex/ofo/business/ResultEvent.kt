package com.sylabex.ofo.business

/**
 * Posted on the default EventBus when the user detail screen gets the result of its follow
 * request, just before it closes.
 */
class ResultEvent(val result: Any)
