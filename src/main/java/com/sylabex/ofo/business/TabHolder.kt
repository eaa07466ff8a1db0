/*
 * Holds one NaviTab in a read-only tab property.
 */
package com.sylabex.ofo.business

import com.sylabex.ofo.navigtion.tab.NaviTab

class TabHolder(val tab: NaviTab)
