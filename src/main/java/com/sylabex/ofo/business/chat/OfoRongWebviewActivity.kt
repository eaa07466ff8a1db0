package com.sylabex.ofo.business.chat

/**
 * The IM's web page screen (registered with RouteUtils as the RongWebViewActivity): the IM kit's web view,
 * showing the link tapped in a chat.
 */
class OfoRongWebviewActivity : Hilt_OfoRongWebviewActivity()
