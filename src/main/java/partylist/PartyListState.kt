package partylist

import app.tabconfig.MainTabConfigManager

/** The party list's entry on the bottom bar: visible while the party tab shows its red point or host avatar. */
object PartyListState {
    val isVisible: Boolean get() = MainTabConfigManager.partyAvatarShown
}
