package resource

/**
 * A slot of a VAP gift video that the app fills through app.event.PartyEventListener: key names
 * the slot ("user_a_name", "user_a_avatar", "Member_Group_a_num", ...).
 */
class VapSlot(@JvmField val key: String)
