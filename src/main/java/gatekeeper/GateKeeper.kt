package gatekeeper

/**
 * A gatekeeper's name and its boolean value.
 */
data class GateKeeper(val name: String, val value: Boolean)
