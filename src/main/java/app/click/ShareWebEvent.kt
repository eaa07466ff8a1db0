package app.click

/**
 * Posted when a web page has been shared to party members; the web screens listen for it.
 */
class ShareWebEvent
