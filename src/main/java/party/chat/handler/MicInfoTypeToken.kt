/*
 * Captures the generic HashMap<Int, PartyMicInfo?> type at runtime so that Gson can build mic_info
 * payloads for MicInfoHandler.
 */
package party.chat.handler

import com.google.gson.reflect.TypeToken
import com.sylabex.party.entity.PartyMicInfo

internal class MicInfoTypeToken : TypeToken<HashMap<Int, PartyMicInfo?>?>()
