package home.viewmodel

/** Posted on the EventBus each time the request home page resumes. */
class RequestPageResumeEvent
