package com.sylabex.party.activitynotice

import android.content.Context
import app.ui.LiteEyeUtils

/**
 * The room's activity notice form, as the notice list opens it: the empty list's settings link (host only) and a
 * tap on the user's own notice. The poster defaults and version that the own-notice tap hands over are not read by
 * the form.
 */
object PartyActivity {
    fun open(context: Context, posterDefault: String? = null, posterMaxVersion: Int = 0) {
        LiteEyeUtils.showDialogSafely(context, party.activitynotice.ActivityNoticeDialog())
    }
}
