package app.party;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.drouter.router.Request;
import app.route.DeepLinkBuilder;
import app.util3.JsonUtils;

import com.sylabex.ActivityHolder;
import com.sylabex.ofo.business.login.entity.LocalRankInfo;
import com.sylabex.ofo.business.login.entity.UserInfo;
import app.party.envelope.CpRelationCardFragment;
import app.ui.DialogUtils;
import com.sylabex.party.entity.PartyLevelInfo;
import com.sylabex.party.entity.EvbeRo;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import party.ui.bar.PartyFuncBarController;

import java.util.HashMap;
import java.util.LinkedList;

public final class PartyChatManager {
    public static volatile PartyChatManager instance = null;
    public LocalRankInfo localRankInfo;
    public PartyLevelInfo partyLevelInfo;
    public PartySession session;
    public final LinkedList<EvbeRo> pendingList;
    public final HashMap<String, Object> cache;
    public PartyFuncBarController roomHelper;

    public String fromValue = "0";
    public String lockValue = "0";

    public PartyChatManager() {
        cache = new HashMap<>();
        pendingList = new LinkedList<>();
    }

    /** The room's board host, under the name the background picker previews through. */
    public PartyFuncBarController getBackgroundPreview() {
        return roomHelper;
    }

    public static void openEvbeRo(Context context, EvbeRo evbeRo, String key, String value) {
        Request request = DeepLinkBuilder.buildUri("/party/room")
                .putExtra("data", evbeRo);
        request.putExtra("from", 0)
                .putExtra("fromParam", key)
                .putExtra("clickAvatarType", (String) null)
                .putExtra("lock", value);
        request.start(context);
    }

    /**
     * The bomb game's entry (PartyBombNumberEntryView), shown while the game's board is folded away: a tap unfolds
     * the board again (the room's boards take "unfold_bomb_game_board", as the fold message hid it).
     */
    public void bomCount(androidx.fragment.app.FragmentManager fragmentManager, @Nullable Object data) {
        if (roomHelper != null) {
            roomHelper.unfoldBoard(data, "unfold_bomb_game_board");
        }
    }

    /** Opens the recharge sheet from a gift panel's diamond count. */
    public void setupOrder(Context context) {
        com.sylabex.bill.RechargeDialogFragment.PaymentDialogLauncher.open(context, "party_window");
    }

    /**
     * The couple-seat badge's card: the CP relation card of the first seat's user, as the badge's
     * other click shows it (app.conversation.ClickDispatcher kind 3). The card loads the couple itself.
     */
    public void loverShipDialog(UserInfo first, UserInfo second, @Nullable String coupleUid) {
        CpRelationCardFragment fragment = new CpRelationCardFragment();
        Bundle args = new Bundle();
        args.putString("id", first.getVirtual_uid());
        fragment.setArguments(args);
        DialogUtils.showDialogSafely(ActivityHolder.getCurrentBaseActivity(), fragment);
    }

    /** getInstance under the name some callers use. */
    public static PartyChatManager get() {
        return getInstance();
    }

    public static PartyChatManager getInstance() {
        if (instance == null) {
            synchronized (PartyChatManager.class) {
                if (instance == null) {
                    instance = new PartyChatManager();
                }
            }
        }
        return instance;
    }

    public void releaseSession(@Nullable PartySession session, int i) {
        if (session != null) {
            session.leave();
        }
        if (session == this.session) {
            this.session = null;
            pendingList.clear();
        }
        EventBus.getDefault().post(new ClosePageObserver());
    }

    public final MMKV storage = MMKV.mmkvWithID("party_chat");

    public PartyLevelInfo getPartyLevelInfo() {
        if (partyLevelInfo != null) return partyLevelInfo;
        String json = MMKV.defaultMMKV().getString("sp_party_level_info", "");
        if (TextUtils.isEmpty(json)) return null;
        partyLevelInfo = JsonUtils.GSON.fromJson(json, PartyLevelInfo.class);
        return partyLevelInfo;
    }

    /** The current session under the name some callers read (currentSession). */
    /** The current room's session, as the task dialogs ask for it. */
    public PartySession getSession() {
        return session;
    }

    public PartySession getCurrentSession() {
        return session;
    }
}
