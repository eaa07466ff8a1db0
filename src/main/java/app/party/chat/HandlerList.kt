/*
 * Builds one shared, ordered, read-only list of 27 MessageItem instances, each created once when
 * the object is first accessed and reused by every reader of the list.
 */
package app.party.chat

import app.party.chat2.AvatarResultMessageProvider
import app.party.chat2.ActivityNoticeMessageProvider
import app.party.chat2.BoxRainResultProvider
import app.party.chat2.CharSequenceTipMessageProvider
import app.party.chat2.CharismaCounterRenderer
import app.party.chat2.CompleteMemberGroupTaskRenderer
import app.party.chat2.CoinsRainResultRenderer
import app.party.chat2.CongratsSuitMessageRenderer
import app.party.chat2.DiceAvatarResultMessageProvider
import app.party.chat2.GiftMessageItem
import app.party.chat2.HeatRoomTipRenderer
import app.party.chat2.JoinMemberGroupTipRenderer
import app.party.chat2.KeepTimeRenderer
import app.party.chat2.LockRoomTipRenderer
import app.party.chat2.PartyAnnouncementMessageProvider
import app.party.chat2.PartyNormalMessageProvider
import app.party.chat2.PartyRuleMessageProvider
import app.party.chat2.PartySystemMessageProvider
import app.party.chat2.PartyTitleTipMessageProvider
import app.party.chat2.RandomWheelMessageProvider
import app.party.chat2.ResPackTipMessageProvider
import app.party.chat2.ReturnGiftMessageProvider
import app.party.chat2.SkyDreamMessageProvider
import app.party.chat2.StarFallMessageRenderer
import app.party.chat2.SuperLottoMessageRenderer
import app.party.chat2.TakeMicMessageRenderer
import app.party.chat2.VotePollMessageRenderer

object HandlerList {
    @JvmField
    val handlers: List<MessageItem> = listOf(
        PartyNormalMessageProvider(),
        TakeMicMessageRenderer(),
        PartyAnnouncementMessageProvider(),
        PartyRuleMessageProvider(),
        PartySystemMessageProvider(),
        GiftMessageItem(),
        DiceAvatarResultMessageProvider(),
        AvatarResultMessageProvider(),
        LockRoomTipRenderer(),
        JoinMemberGroupTipRenderer(),
        CompleteMemberGroupTaskRenderer(),
        CoinsRainResultRenderer(),
        SuperLottoMessageRenderer(),
        StarFallMessageRenderer(),
        HeatRoomTipRenderer(),
        CongratsSuitMessageRenderer(),
        VotePollMessageRenderer(),
        BoxRainResultProvider(),
        CharSequenceTipMessageProvider(),
        SkyDreamMessageProvider(),
        CharismaCounterRenderer(),
        ActivityNoticeMessageProvider(),
        KeepTimeRenderer(),
        RandomWheelMessageProvider(),
        ResPackTipMessageProvider(),
        ReturnGiftMessageProvider(),
        PartyTitleTipMessageProvider()
    )

}
