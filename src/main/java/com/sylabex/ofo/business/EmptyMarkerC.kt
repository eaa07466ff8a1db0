package com.sylabex.ofo.business

/** Posted on the EventBus when the visitors list asks to load its next page. */
class EmptyMarkerC
