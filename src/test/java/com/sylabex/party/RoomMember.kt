/*
 * Signs a second user in over the backend link the app uses, then lets tests post, get, host,
 * enter and chat as that user. The constructor asks for an SMS code, reads it back from the test
 * server's store, logs in, and keeps the session id, which every post and get appends as sid. host
 * and enter set roomId and join the room's signalling as this object, which then adds each channel
 * message it receives to heard. say sends on roomId, so host or enter must be called before it.
 */
package com.sylabex.party

import app.util3.JsonUtils
import backend.BackendLink
import com.sylabex.party.entity.EvbeRo
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmTransport
import testsupport.TestBackend

/** The other member, acting through the server and the room's signalling as their own app does. */
class RoomMember(phone: String, name: String) : RtmTransport.Member {
    /**
     * A null link from the setting fails construction at once, through the !! operator.
     */
    private val link = BackendLink.fromSetting()!!
    private val sid: String
    val userId: String
    /**
     * Messages are appended as they arrive, while tests may iterate the list at the same time; a
     * copy-on-write list gives each iteration a snapshot instead of throwing.
     */
    val heard: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
    /**
     * This is set only by host or enter; reading it before either call throws.
     */
    lateinit var roomId: String

    init {
        link.post("api/sns/v1/ofo/get_sms_code", mutableMapOf<String, Any>("zone" to "1", "phone" to phone))
        // The store keys codes by zone followed by phone, so zone "1" with phone "p" gives the key
        // "1p". getValue throws if no code was sent.
        val code = TestBackend.server.store.smsCodes.getValue("1$phone")
        @Suppress("UNCHECKED_CAST")
        val user = link.post("api/sns/v1/ofo/user/phone_login", mutableMapOf<String, Any>("zone" to "1", "phone" to phone, "code" to code)) as Map<String, Any>
        sid = user["session"] as String
        // toString accepts an id that the login answer holds as a number.
        userId = user["user_id"].toString()
        // The profile is set only after sid is assigned, because post appends sid.
        post("api/sns/v1/ofo/user/info", "nickname", name, "gender", "boy", "birthdate", "1997-03-02")
    }

    /**
     * This is read from the store on every access, so it always reflects the server's current
     * record.
     */
    val vid: String get() = TestBackend.server.store.users.getValue(userId)["virtual_uid"].toString()

    /**
     * Arguments alternate key and value, so ("a", 1, "b", 2) becomes {a=1, b=2}. An odd count
     * leaves a one-element chunk, and reading it[1] from that chunk throws.
     */
    fun post(path: String, vararg pairs: Any): Any? =
        link.post("$path?sid=$sid", pairs.toList().chunked(2).associateTo(mutableMapOf()) { it[0] as String to it[1] })

    /** A GET as the member's app asks it; the server's answer (JSON), a refusal too. */
    fun get(path: String, vararg pairs: Any): String = java.net.URL(System.getProperty("ofo.base_url") + "$path?sid=$sid" +
        pairs.toList().chunked(2).joinToString("") { "&${it[0]}=${it[1]}" }).readText()

    /**
     * The created room map is turned into the app's room type by writing it to JSON with Gson and
     * reading it back.
     */
    @Suppress("UNCHECKED_CAST")
    fun host(name: String): EvbeRo {
        val room = post("api/sns/v1/ofo/party/create_party", "party_name", name) as Map<String, Any>
        roomId = room["id"] as String
        RtmTransport.get().join(roomId, this)
        return JsonUtils.GSON.fromJson(JsonUtils.GSON.toJson(room), EvbeRo::class.java)
    }

    /** Enters room [id] from the room list and joins its signalling. */
    fun enter(id: String) {
        // roomId is set before the server call, so it holds the id even if the call fails.
        roomId = id
        post("api/sns/v1/ofo/party/enter_room", "party_id", id, "source", "list")
        RtmTransport.get().join(id, this)
    }

    /**
     * param_from_info is itself a JSON string nested inside the body. The virtual id fills both
     * virtual_uid and user_id, matching userId() below.
     */
    fun say(text: String) {
        val me = TestBackend.server.store.users.getValue(userId)
        val from = JsonUtils.toJson(mapOf("virtual_uid" to vid, "user_id" to vid, "nickname" to "Kojo", "avatar" to me["avatar"], "frame" to me["frame"]))
        val body = JsonUtils.toJson(mapOf("content" to text, "param_from_info" to from))
        RtmTransport.get().sendChannelMessage(roomId, vid, "party_chat_normal", body.toByteArray())
    }

    /**
     * The member joins signalling under its virtual id, not under its server user id.
     */
    override fun userId() = vid
    // A member's row is its body; the server's events are Base64 JSON in the text.
    override fun channelMessage(fromUserId: String, text: String?, raw: ByteArray?) { heard += raw?.let { String(it) } ?: String(java.util.Base64.getUrlDecoder().decode(text ?: "")) }
    /**
     * Membership, count and attribute events are ignored; only channel messages are recorded.
     */
    override fun memberJoined(userId: String) {}
    override fun memberLeft(userId: String) {}
    override fun memberCount(count: Int) {}
    override fun attributes(attributes: MutableList<RtmChannelAttribute>?) {}
}
