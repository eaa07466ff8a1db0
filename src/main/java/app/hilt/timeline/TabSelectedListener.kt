package app.hilt.timeline

/** The friend list's tab listener: the selected tab's view is marked selected (and bold when it is text). */
internal typealias TabSelectedListener = app.hilt3.TabStyleListener
