package app.message

import app.mention2.MentionSpan

/**
 * A mention span's sink that holds the text of the message being built; a span too wide for its
 * line writes its full mention back into [message].
 */
interface MessageMentionCallback : MentionSpan.MessageSink {
    val message: Any?
}
