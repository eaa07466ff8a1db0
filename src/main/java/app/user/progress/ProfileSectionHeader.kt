/*
 * A list item that always reports the fixed item type -300 to the multi-type adapter.
 */
package app.user.progress

import adapter.ItemTyped as MultiTypeItem

class ProfileSectionHeader : MultiTypeItem {
    override val itemType: Int
        get() = -300
}
