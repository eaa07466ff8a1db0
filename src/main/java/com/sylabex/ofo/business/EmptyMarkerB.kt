package com.sylabex.ofo.business

/**
 * Posted on the default EventBus for each push that carries data; only its type matters.
 */
class EmptyMarkerB
