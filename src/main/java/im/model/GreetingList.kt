package im.model

/**
 * Holds a read-only list of strings, kept as the reference passed in.
 */
class GreetingList(val greetings: List<String>)
