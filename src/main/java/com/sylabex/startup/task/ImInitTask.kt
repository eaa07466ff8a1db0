/*
 * Startup task that initializes RongImManager with the Application; a null or non-Application
 * context skips it.
 */
package com.sylabex.startup.task

import android.app.Application
import android.content.Context
import com.daldetec.fast.starter.StartupTask
import app.chat.ui.RongImManager

class ImInitTask(val context: Context?) : StartupTask("im_init_task") {

    override fun execute() {
        (context as? Application)?.let { application ->
            RongImManager.init(application)
        }
    }
}
