package app.inject

/**
 * Does nothing; used where a callback is required but no follow-up is wanted.
 */
internal val UnitCallback: () -> Unit = {}
