package im.model

/** Posted when a tab of the main navigation bar is clicked (the im tab posts none). */
class NaviTabClickEvent
