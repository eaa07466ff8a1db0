package com.sylabex.ofo.business.login;

import android.view.View;

public final class LoginLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View v) {
        // The flag is read but its value is not used.
        int defaultFlags = HttpClientMiddleware.FLAG_INJECT_TEST_ERROR;
        // Returning true consumes the long press, so the view skips its own long-click handling.
        return true;
    }
}
