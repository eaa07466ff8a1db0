/*
 * A function object that, on each call, creates a new TopAdapter whose clicks go to a new
 * TopRegionClickListener for the given top region.
 */
package com.sylabex.ofo.business.chat.views

internal class TopRegionAdapterFactory(private val topRegion: ConversationTopRegionView) :
    () -> Any {
    override fun invoke(): Any {
        val clickListener = TopRegionClickListener(topRegion)
        return ConversationTopRegionView.TopAdapter(clickListener)
    }
}
