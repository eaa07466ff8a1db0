package app.click

/**
 * Posted on the default EventBus when a share started from a web page has succeeded; the open web
 * dialog tells its page.
 */
class ShareWebEvent
