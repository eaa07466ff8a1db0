/*
 * Routes each incoming RTM channel message to the handler registered for its type. On first access
 * the object builds handlersByType from the ordered handler list. After that, dispatch calls
 * buildWrapper, which parses the body into nested maps through toMap and toList, works out the
 * type and attaches the sender's lite user info, and then calls the matching handler. toMap itself
 * reads handlersByType, so the map must be filled before any parsing happens; the object's
 * initialization order ensures this.
 */
package app.party.chat

import android.util.Base64
import app.party.PartyChatManager
import app.party.PartySession
import app.util3.JsonUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ChatMessage
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage
import org.json.JSONArray
import org.json.JSONObject
import party.chat2.UserInfoChannelMember
import party.chat.handler.AdminMessageHandler
import party.chat.handler.AvatarAnimHandler
import party.chat.handler.BannerRedDotHandler
import party.chat.handler.BombNumberHandler
import party.chat.handler.BoxRainResultHandler
import party.chat.handler.BoxRainStartHandler
import party.chat.handler.BroadcastHandler
import party.chat.handler.CharismaCounterHandler
import party.chat.handler.CoinsRainHandler
import party.chat.handler.CoinsRainResultHandler
import party.chat.handler.CountDownBoxRainHandler
import party.chat.handler.CountDownCoinsRainHandler
import party.chat.handler.CountdownTimerHandler
import party.chat.handler.CreateActivityHandler
import party.chat.handler.DeleteActivityHandler
import party.chat.handler.FallbackMessageHandler
import party.chat.handler.GiftMessageHandler
import party.chat.handler.InviteFollowerHandler
import party.chat.handler.KickMemberHandler
import party.chat.handler.LottoRewardHandler
import party.chat.handler.MemberEnterHandler
import party.chat.handler.MicInfoHandler
import party.chat.handler.MuteOtherHandler
import party.chat.handler.NormalWindowHandler
import party.chat.handler.PartyChatNoticeHandler
import party.chat.handler.PartyInfoChangeHandler
import party.chat.handler.PartyInfoSyncHandler
import party.chat.handler.PartyInviteJoinHandler
import party.chat.handler.PartyLoveLetterHandler
import party.chat.handler.EvbeRoMessageHandler
import party.chat.handler.RandomWheelHandler
import party.chat.handler.RemoveFromGroupHandler
import party.chat.handler.RoomInfoUpdateHandler
import party.chat.handler.SendGiftResourceHandler
import party.chat.handler.SoundEffectHandler
import party.chat.handler.StopWatchHandler
import party.chat.handler.TreasureBoxHandler
import party.chat.handler.VirtualTitleHandler
import party.chat.handler.VotePollHandler
import party.chat.handler.WheelStartedHandler

object RtmMessageDispatcher {
    /**
     * Order matters. When two handlers claim the same type the later one wins, and
     * FallbackMessageHandler sits last so every other claim is already in the map before it picks
     * its types.
     */
    @JvmField
    val handlers: List<MessageHandler> = listOf(
        MicInfoHandler(),
        PartyInfoChangeHandler(),
        KickMemberHandler(),
        MuteOtherHandler(),
        GiftMessageHandler(),
        PartyInviteJoinHandler(),
        PartyChatNoticeHandler(),
        AdminMessageHandler(),
        InviteFollowerHandler(),
        EvbeRoMessageHandler(),
        AvatarAnimHandler(),
        PartyInfoSyncHandler(),
        RemoveFromGroupHandler(),
        PartyLoveLetterHandler(),
        CoinsRainHandler(),
        CountDownCoinsRainHandler(),
        CoinsRainResultHandler(),
        BoxRainStartHandler(),
        CountDownBoxRainHandler(),
        BoxRainResultHandler(),
        BroadcastHandler(),
        LottoRewardHandler(),
        VotePollHandler(),
        MemberEnterHandler(),
        SoundEffectHandler(),
        CharismaCounterHandler(),
        CreateActivityHandler(),
        DeleteActivityHandler(),
        StopWatchHandler(),
        CountdownTimerHandler(),
        RandomWheelHandler(),
        WheelStartedHandler(),
        SendGiftResourceHandler(),
        BannerRedDotHandler(),
        RoomInfoUpdateHandler(),
        NormalWindowHandler(),
        TreasureBoxHandler(),
        BombNumberHandler(),
        VirtualTitleHandler(),
        FallbackMessageHandler()
    )

    /**
     * Filled once by init; a later-iterated handler that claims an existing type replaces the
     * earlier one, but the fallback never replaces a handler of its own.
     */
    @JvmField
    val handlersByType: MutableMap<String, MessageHandler> = LinkedHashMap()

    @JvmStatic
    fun dispatch(channelMessage: RtmMessage, fromMember: RtmChannelMember) {
        // Lookup is by the message's type: a member's text is its type, while the system member's
        // Base64 JSON names it in "type" (mic_info, enter_user_info...). An unknown type or a missing
        // session drops the message.
        val session = PartyChatManager.getInstance().session ?: return
        val partySession: PartySession = session
        // The message is fully parsed even when no handler turns out to match and it is dropped.
        val wrapper = buildWrapper(channelMessage, fromMember)
        val handler = handlersByType[wrapper.type] ?: return
        handler.handle(partySession, wrapper)
    }

    @JvmStatic
    fun buildWrapper(
        message: RtmMessage,
        member: RtmChannelMember
    ): RtmMessageWrapper {
        // Messages from the "ofo" system member carry their JSON Base64-encoded
        val dataMap: Map<String, Any?> = try {
            // The catch also covers toMap. A body that is not JSON, such as an ordinary member's
            // plain-text type, leaves dataMap empty. So does a Gson failure on a typed payload.
            val jsonObject =
                JSONObject(if ("ofo" == member.userId) String(Base64.decode(message.text, 10)) else message.text)
            toMap(jsonObject)
        } catch (e: Exception) {
            emptyMap<String, Any?>()
        }
        // For the system member, a missing or non-string "type" becomes "" and is looked up like
        // any other key. The same happens when parsing failed and dataMap is empty.
        val type: String = if ("ofo" == member.userId) {
            val typeValue = dataMap["type"]
            if (typeValue is String) {
                typeValue
            } else {
                ""
            }
        } else {
            message.text
        }
        // A null body becomes an empty map, so getLiteInfo and the wrapper never receive null.
        val clientDataMap: Map<String, String> = ChatMessage.getBody(message)
            ?: emptyMap<String, String>()
        val lite: UserInfo? = ChatMessage.getLiteInfo(clientDataMap, member)
        val wrappedMember = UserInfoChannelMember(member, lite)
        return RtmMessageWrapper(message, type, clientDataMap, dataMap, wrappedMember)
    }

    /**
     * Kotlin runs object initializers in source order, so handlers and handlersByType already
     * exist when this runs. Moving this block above the map declaration would leave the map null
     * here.
     */
    init {
        for (handler in handlers) {
            for (type in handler.getTypes()) {
                // The fallback takes only the chat-row types that no handler of their own claims.
                if (handler is FallbackMessageHandler) handlersByType.putIfAbsent(type, handler) else handlersByType[type] = handler
            }
        }
    }

    @JvmStatic
    fun toList(array: JSONArray): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val count = array.length()

        // Nested arrays and objects are converted recursively. JSONObject.NULL entries are kept as
        // they are, unlike in toMap, which drops null keys.
        for (i in 0 until count) {
            var value: Any? = array.get(i)
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }

            list.add(value)
        }
        return list
    }

    @JvmStatic
    fun toMap(jsonobj: JSONObject): HashMap<String, Any?> {
        val map = HashMap<String, Any?>()
        val keys: Iterator<String> = jsonobj.keys()
        // The type is read once before the loop, so key order doesn't matter. A nested object is
        // typed only by its own "type" key, and without one it uses "".
        val type: String =
            if (jsonobj.has("type")) jsonobj.getString("type") else ""
        while (keys.hasNext()) {
            val key = keys.next()
            var value: Any? = jsonobj[key]
            // Keys holding JSON null are left out, so callers see a missing key rather than a null
            // value.
            if (jsonobj.isNull(key)) {
                continue
            }
            if ("data" == key) {
                // The raw "data" value is stored first and kept even when no handler or payload
                // type exists. It is never turned into maps.
                map[key] = value
                val handler: MessageHandler? = handlersByType[type]
                if (handler != null) {
                    val payloadType = handler.getPayloadType()
                    if (payloadType == null) continue
                    // Gson needs text, so arrays and objects are serialized back to JSON. Any
                    // other value, such as a number, goes through JsonUtils.toJson2.
                    val strValue: String = when (value) {
                        is String -> value
                        is JSONArray, is JSONObject -> value.toString()
                        else -> JsonUtils.toJson2(value)
                    }
                    // Gson exceptions are not caught here; they reach buildWrapper, which drops
                    // the whole map. Example: {"type":"t","data":{"a":1}}, where t's handler has a
                    // non-null payload type, yields type "t", data as the JSONObject, _raw_data_
                    // as the parsed object and _raw_data_source_ as {"a":1}.
                    val data: Any = JsonUtils.GSON.fromJson(strValue, payloadType)
                    map["_raw_data_"] = data
                    map["_raw_data_source_"] = strValue
                }
            } else {
                if (value is JSONArray) {
                    value = toList(value)
                } else if (value is JSONObject) {
                    value = toMap(value)
                }
                map[key] = value
            }
        }
        return map
    }
}
