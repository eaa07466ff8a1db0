package com.sylabex.ofo.business

/** Posted on the EventBus when the friend request list is pulled to refresh. */
class RequestListRefreshEvent
