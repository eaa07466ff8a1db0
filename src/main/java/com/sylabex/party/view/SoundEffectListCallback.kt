/*
 * Receives a loaded sound effect list and fills the view's adapter with a copy. It preloads each
 * effect's image, caches the list as JSON in mmkv under party_sound_effect_data, and marks the
 * view initialized.
 */
package com.sylabex.party.view

import app.util3.JsonUtils
import app.party.view.ImagePreloader

class SoundEffectListCallback(val soundEffectView: SoundEffectView) : (List<SoundEffect>) -> Unit {
    override fun invoke(list: List<SoundEffect>) {
        val soundEffectView = soundEffectView
        soundEffectView.adapter.setList(list.toMutableList())
        list.forEach {
            ImagePreloader.preload(it.fileid, "")
        }
        soundEffectView.mmkv.putString(
            "party_sound_effect_data",
            JsonUtils.toJson2(list)
        )
        soundEffectView.initialized = true
    }
}
