package com.sylabex.ofo.business

/**
 * Posted when Firebase hands out a new messaging token.
 */
class FirebaseTokenChangeEvent
