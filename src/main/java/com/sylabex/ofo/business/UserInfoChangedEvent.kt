package com.sylabex.ofo.business

/** Posted on the event bus when the signed-in user's info changed on the server side. */
class UserInfoChangedEvent
