/*
 * Click handler for the copy action: it puts the popup message's text on the system clipboard,
 * shows a toast and closes the popup.
 */
package party.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import app.dispatch2.ToastUtils;

public final class CopyMessageListener implements View.OnClickListener {
    public final MessageActionPopup popup;

    public CopyMessageListener(MessageActionPopup messageActionPopup) {
        this.popup = messageActionPopup;
    }

    @Override
    public final void onClick(View view) {
        MessageActionPopup messageActionPopup = this.popup;
        String textContent = messageActionPopup.message.getTextContent();
        // A null or empty text just closes the popup, without touching the clipboard and without a
        // toast.
        if (TextUtils.isEmpty(textContent)) {
            messageActionPopup.dismiss();
            return;
        }
        // The listener holds no context of its own, so the clipboard service is looked up through
        // the popup's content view.
        ClipboardManager clipboardManager = (ClipboardManager) messageActionPopup.getContentView().getContext().getSystemService("clipboard");
        ClipData newPlainText = ClipData.newPlainText("chatapp", textContent);
        // A SecurityException from the clipboard is only printed, and the success toast and
        // dismiss still follow.
        try {
            clipboardManager.setPrimaryClip(newPlainText);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        ToastUtils.show(messageActionPopup.getContentView().getContext(), "copy success");
        messageActionPopup.dismiss();
    }
}
