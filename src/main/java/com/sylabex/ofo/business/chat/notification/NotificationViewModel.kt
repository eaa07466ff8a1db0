/*
 * Reads AppDatabase.instance when created, which builds the database if this is its first access,
 * and keeps a live list of MessageCloud items.
 */
package com.sylabex.ofo.business.chat.notification

import androidx.lifecycle.MutableLiveData

import app.network2.BaseViewModel

class NotificationViewModel : BaseViewModel() {
    init {
        AppDatabase.instance
    }

    val dataList: MutableLiveData<MutableList<MessageCloud>> = MutableLiveData()
}
