/*
 * Gives indexed, possibly null access to the card items that photo preloading walks through.
 */
package app.home

import adapter.ItemTyped as CardItem

interface CardDataProvider {
    fun getCount(): Int
    fun getItem(position: Int): CardItem?
}
