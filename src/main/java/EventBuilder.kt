import analytics.GAEvent

/**
 * Builds a GAEvent with its page, element and campaign set, for the caller to add params and send.
 */
object EventBuilder {
    @JvmStatic
    fun build(eventName: String, pageName: String, pageElement: String, campaign: String): GAEvent =
        GAEvent(eventName).setPageName(pageName).setPageElement(pageElement).setCampaign(campaign)
}
