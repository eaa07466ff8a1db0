/*
 * Click handler for the report action. It gathers nearby text messages from the current session
 * around the popup's message and opens the /report route with the sender's real uid, those
 * messages, type party_msg and the party id. If the message has no sender or there is no session,
 * nothing happens and the popup stays open.
 */
package party.ui;

import android.view.View;

import com.sylabex.ofo.business.chat.entity.ReportMessageEntity;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.ChatMessage;

import java.util.ArrayList;

import app.party.PartyChatManager;
import app.party.PartySession;
import app.route.DeepLinkBuilder;
import app.util3.LogHelperKt;

public final class ReportMessageListener implements View.OnClickListener {
    public final MessageActionPopup popup;

    public ReportMessageListener(MessageActionPopup messageActionPopup) {
        this.popup = messageActionPopup;
    }

    @Override
    public final void onClick(View view) {
        PartySession partySession = PartyChatManager.getInstance().session;
        MessageActionPopup messageActionPopup = this.popup;
        UserInfo from = messageActionPopup.message.getFrom();
        if (from != null && partySession != null) {
            ArrayList arrayList = new ArrayList();
            ArrayList list = partySession.state.messages;
            // If the message is not in the session list, indexOf returns -1 and the report opens
            // with an empty message list.
            int indexOf = list.indexOf(messageActionPopup.message);
            if (indexOf != -1) {
                // Only normal text messages with a non-null message are counted; other messages
                // are skipped without counting. Example: in a list of 20 text messages with the
                // reported one at index 10, the first loop adds indices 10 down to 4, and the
                // second adds 11 through 16, giving 13 entries.
                int afterCount = 0;
                int beforeCount = 0;
                // up to 7 text messages from the reported one backwards
                for (int index = indexOf; index >= 0; index--) {
                    ChatMessage chatMessage = (ChatMessage) list.get(index);
                    if (chatMessage.isNormalTextMessage() && chatMessage.message != null) {
                        arrayList.add(new ReportMessageEntity(chatMessage.getTextContent(), (int) chatMessage.id, "", chatMessage.getSenderId(), chatMessage.getChatTime(), ""));
                        beforeCount++;
                        if (beforeCount >= 7) {
                            break;
                        }
                    }
                }
                // up to 6 text messages after the reported one
                for (int index = indexOf + 1; index < list.size(); index++) {
                    ChatMessage chatMessage2 = (ChatMessage) list.get(index);
                    if (chatMessage2.isNormalTextMessage() && chatMessage2.message != null) {
                        arrayList.add(new ReportMessageEntity(chatMessage2.getTextContent(), (int) chatMessage2.id, "", chatMessage2.getSenderId(), chatMessage2.getChatTime(), ""));
                        afterCount++;
                        if (afterCount >= 6) {
                            break;
                        }
                    }
                }
            }
            // Logs the number of collected messages and their contents before the route opens.
            LogHelperKt.logValue("PartyActionDialog", "report chatContents size: " + arrayList.size() + ", report message: " + arrayList.toString());
            // The route is started even when the collected list is empty.
            DeepLinkBuilder.buildUri("/report")
                    .putExtra("userId", from.getReal_uid()).putExtra("reportMessages", arrayList)
                    .putExtra("reportType", "party_msg").putExtra("partyId", partySession.room.getId()).start(null);
            messageActionPopup.dismiss();
        }
    }
}
