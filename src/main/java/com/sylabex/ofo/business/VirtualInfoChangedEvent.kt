package com.sylabex.ofo.business

/**
 * Posted on EventBus after the party home showed the user's virtual profile again.
 */
class VirtualInfoChangedEvent
