/*
 * Describes a music file by name, singer and ids, where only md5 may be null.
 */
package com.sylabex.party.music.entity

import com.sylabex.core.platform.BaseBean

data class CloudMusic(
    var music_name: String,
    var singer: String,
    var r_id: String,
    var fileid: String,
    var md5: String?
) : BaseBean
