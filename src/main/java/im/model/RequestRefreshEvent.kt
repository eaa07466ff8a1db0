package im.model

/** Posted on the EventBus after the request page titles are reset, so the request lists reload. */
class RequestRefreshEvent
