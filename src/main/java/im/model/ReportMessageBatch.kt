package im.model

import com.sylabex.ofo.business.chat.entity.ReportMessageEntity

/**
 * Holds a target id and the passed ArrayList itself, so later edits to that list show here.
 */
class ReportMessageBatch(val targetId: String, val messages: ArrayList<ReportMessageEntity>)
