package home.viewmodel

/** Posted on the EventBus to make RequestModel reload the request list from the first page. */
class ForceRefreshEvent
