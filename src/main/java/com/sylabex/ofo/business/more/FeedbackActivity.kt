package com.sylabex.ofo.business.more

/**
 * The feedback screen: the feedback web page under the "url" extra, loaded by BasicWebActivity.
 */
class FeedbackActivity : Hilt_FeedbackActivity()
