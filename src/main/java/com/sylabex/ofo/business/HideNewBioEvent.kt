package com.sylabex.ofo.business

/**
 * Asks the home header to hide the new-bio hint.
 */
class HideNewBioEvent
