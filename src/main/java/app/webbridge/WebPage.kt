package app.webbridge

/** The page that shows a LitWebView, handed to it by setWebPage; nothing is called on it yet. */
interface WebPage
