package pager

/**
 * Told which photo page the user detail pager selected, so the card that opened the detail can follow it.
 */
interface PageChangeListener {
    fun onPageSelected(position: Int)
}
