/*
 * Sends a first chat message to a new friend. It checks the text with SpamWordChecker, then picks
 * a private or group conversation. Clean text is sent through RongIM. Flagged text is logged and
 * only recorded locally as an outgoing message marked "dirty". On success, both paths toast, clear
 * the EditText and call the caller's callback. On failure, both toast an error on the UI thread
 * and log it.
 */
package app.inject

import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.widget.EditText
import app.chat.ui.RongImManager
import app.chat.ui.SpamWordChecker
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import app.config3.AppConfigProvider
import app.core2.ThreadUtils
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import app.util3.logMessage
import app.util3.write
import app.util.StringFormatter
import app.ui2.showMessage

object GreetingSender {
    fun sendGreeting(
        edit: EditText,
        data: FirebaseMsgBean,
        hintContent: String,
        imEnabled: Boolean,
        callBack: () -> Unit,
    ) {
        // An empty input falls back to the hint text, so the hint itself is sent as the greeting.
        var content = edit.text.toString()
        if (content.isEmpty()) {
            content = hintContent
        }

        val bizType = "source" to "im"
        // The check parameters carry source "im", the sender's user_id and the friend's id.
        val paramMap = hashMapOf<String, Any>(bizType)
        paramMap.put("from", LoginModel.currentUser.user_id)
        paramMap.put("to", data.friend_gened_id)
        val wordCheckResult = SpamWordChecker.getInstance().checkWord(content, paramMap)
        // An empty or null first element of the check result ends the call silently, with no toast
        // and no callback.
        if (StringFormatter.isEmpty(wordCheckResult.first as CharSequence?)) {
            return
        }
        val messageContent = TextMessage.obtain(content)
        var type = Conversation.ConversationType.PRIVATE
        var id = data.friend_gened_id
        // A group conversation is chosen only when the friend has a non-empty group id, pets are
        // enabled with a non-empty selection list, and the current user has pet_info. Otherwise
        // the message goes privately to `friend_gened_id`.
        if (data.user_group?.group_id != null
            && data.user_group!!.group_id!!.isNotEmpty()
            && AppConfigProvider.getPetSetting() != null
            && AppConfigProvider.getPetSetting()!!.pet_selections != null
            && AppConfigProvider.getPetSetting()!!.pet_selections.isNotEmpty()
            && AppConfigProvider.getPetSetting()!!.enable_pets
            && LoginModel.currentUser.pet_info != null
        ) {
            type = Conversation.ConversationType.GROUP
            id = data.user_group!!.group_id!!
            val group =
                Group(id, data.friend_nickname, Uri.parse(data.friend_photo))
            // Seeds the group cache with the friend's nickname and photo, so the group
            // conversation shows them without a separate lookup.
            RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
        }

        // A true second element means the content was flagged. The message is then inserted as
        // already read on the local side through `insertOutgoingMessage` instead of being sent
        // with `sendMessage`.
        if (wordCheckResult.second) {
            if (!RongImManager.isConnected()) {
                RongImManager.connect(LoginModel.currentUser.rongyun_token, false)
            }

            val msg = "命中敏感词，消息内容为：$content"
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(msg)) {
                builder.append(msg)
            }
            val messageContent1 = builder.toString()
            if (!TextUtils.isEmpty("GetNewFriendActivity") && !TextUtils.isEmpty(messageContent1)) {
                // Writes the flagged content at level 2 under the "GetNewFriendActivity" tag.
                write(2, "GetNewFriendActivity", messageContent1)
            }
            messageContent.extra = "dirty"
            IMCenter.getInstance().insertOutgoingMessage(
                type,
                id,
                Message.SentStatus.READ,
                messageContent,
                System.currentTimeMillis(),
                object : RongIMClient.ResultCallback<Message>() {
                    override fun onSuccess(p0: Message?) {
                        p0?.content?.extra = "dirty"
                        showMessage("Send Success", R.mipmap.toast_success_icon, 6)
                        edit.setText("")
                        callBack.invoke()
                    }

                    override fun onError(p0: RongIMClient.ErrorCode?) {
                        // The callback thread is not fixed, so the toast is posted to the UI
                        // thread whenever the callback runs elsewhere.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            showMessage("Send Error", 0, 7)
                        } else {
                            ThreadUtils.runOnUiThread { showMessage("Send Error", 0, 7) }
                        }
                        logMessage("GetNewFriendActivity", "Send message error,msg:${p0?.message}")
                    }

                }
            )
        } else {
            // These RongImManager flags are set only on this clean path, before any connect
            // attempt.
            RongImManager.initialized = true
            RongImManager.imEnabled = imEnabled
            if (!RongImManager.isConnected()) {
                RongImManager.connect(LoginModel.currentUser.rongyun_token, false)
            }
            val message = Message.obtain(id, type, messageContent)
            // The message text is also passed as both the push content and the push data.
            RongIM.getInstance()
                .sendMessage(message, content, content, object : IRongCallback.ISendMessageCallback {
                    override fun onAttached(p0: Message?) {

                    }

                    override fun onSuccess(p0: Message?) {
                        showMessage("Send Success", R.mipmap.toast_success_icon, 6)
                        edit.setText("")
                        callBack.invoke()
                    }

                    override fun onError(p0: Message?, p1: RongIMClient.ErrorCode?) {
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            showMessage("Send Error", 0, 7)
                        } else {
                            ThreadUtils.runOnUiThread { showMessage("Send Error", 0, 7) }
                        }
                        logMessage("GetNewFriendActivity", "Send message error,msg:${p1?.message}")
                    }

                })
        }
    }
}
