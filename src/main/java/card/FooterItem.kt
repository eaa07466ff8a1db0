package card

import adapter.ItemTyped

/**
 * The last card of the registration card stack: it shows as the lock card (item type -300) that
 * follows the users.
 */
class FooterItem : ItemTyped {
    override val itemType: Int
        get() = -300
}
