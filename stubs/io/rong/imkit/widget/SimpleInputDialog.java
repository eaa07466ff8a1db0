// Stand-in for RongCloud IMKit's SimpleInputDialog (not served): a dialog with one text field; OK asks the
// listener, which may keep the dialog open by returning false.
package io.rong.imkit.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

public class SimpleInputDialog {
    public interface InputDialogListener {
        boolean onConfirmClicked(EditText input);
    }

    private final AlertDialog dialog;
    private final EditText input;

    public SimpleInputDialog(Context context, String title, InputDialogListener listener) {
        input = new EditText(context);
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null).create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener == null || listener.onConfirmClicked(input)) dialog.dismiss();
        }));
    }

    public EditText getInput() {
        return input;
    }

    public void show() {
        dialog.show();
    }
}
