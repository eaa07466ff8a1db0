/*
 * Room entity for a stored message; leaving id at 0 lets Room generate the key on insert.
 */
package com.sylabex.ofo.business.chat.notification

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.sylabex.core.platform.BaseBean

@Entity
data class Message(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    val cTime: Long,
    val data: String,
    var status: Int,
    val user: String
) : BaseBean
