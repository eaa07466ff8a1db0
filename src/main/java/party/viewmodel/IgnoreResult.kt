package party.viewmodel

// Callback that discards its argument.
val IgnoreResult = { _: Any -> }
