package resource

/** Takes the text for a text slot of a VAP video (see PartyRoom2). */
interface PartyRoomInfo : (String?) -> Unit
