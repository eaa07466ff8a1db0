package resource

/** Takes the text for a text slot of a VAP video (see VapSlot). */
interface PartyRoomInfo : (String?) -> Unit
