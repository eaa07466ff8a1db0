package party.dialog

import analytics.GAEvent

/** The analytics events the party dialogs build by name. */
object Events {
    /** A click on a page's "more" link, with the url it opens. */
    @Suppress("FunctionName")
    fun TitleMoreClickEvent(pageName: String, url: String?): GAEvent =
        GAEvent("click", pageName).putString("page_element", "title_more").putString("url", url)
}
