/*
 * Holds a page name and a flag, both var, so either may change after construction.
 */
package im.model

class PageFlag(var fromPageName: String, var flag: Boolean)
