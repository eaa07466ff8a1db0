/*
 * Describes one queued treasure-box action: the constructor type picks the animation or dialog
 * branch in the board, while level and cycle are set afterwards. Because level and cycle are
 * declared in the class body, they take no part in the data class equals, hashCode or toString.
 * The companion holds the two type strings and seven animation file ids.
 */
package com.sylabex.party.template.board

import com.sylabex.core.platform.BaseBean
import app.config.AppEnv as EnvUtils

data class TreasureBoxEvent(val type: String) : BaseBean {
    var level = 0
    var cycle = 0

    companion object {

        const val TYPE_SHOW_ANIM = "showAnim"
        const val TYPE_OPEN_DIALOG = "openDialog"

        /**
         * Each id is chosen once, when the companion is initialised, between a test and a
         * production value depending on EnvUtils.isTestEnv(); it does not change if the
         * environment flag changes later.
         */
        @JvmField
        val TREASURE_BOX_ANIM_1_FILE_ID = if (EnvUtils.isTestEnv()) {
            "95b26346-43de-11ef-8528-525400b90ece"
        } else {
            "6e41d162-428e-11ef-b2e8-00163e00bbd3"
        }
        @JvmField
        val TREASURE_BOX_ANIM_2_FILE_ID = if (EnvUtils.isTestEnv()) {
            "9d62cfcc-43de-11ef-8d7a-525400bc216c"
        } else {
            "1f6679ac-43de-11ef-a7de-00163e00bbd3"
        }
        @JvmField
        val TREASURE_BOX_ANIM_3_FILE_ID = if (EnvUtils.isTestEnv()) {
            "a84a847a-43de-11ef-93a0-525400b90ece"
        } else {
            "2ad6b004-43de-11ef-a7de-00163e00bbd3"
        }
        @JvmField
        val TREASURE_BOX_ANIM_4_FILE_ID = if (EnvUtils.isTestEnv()) {
            "a85b850e-43de-11ef-b166-52540063d674"
        } else {
            "36b523b0-43de-11ef-973b-00163e00bbd3"
        }
        @JvmField
        val TREASURE_BOX_ANIM_5_FILE_ID = if (EnvUtils.isTestEnv()) {
            "a866e200-43de-11ef-a242-5254002e2e63"
        } else {
            "41ee6192-43de-11ef-973b-00163e00bbd3"
        }
        @JvmField
        val TREASURE_BOX_ANIM_6_FILE_ID = if (EnvUtils.isTestEnv()) {
            "a85f619c-43de-11ef-948d-525400cba05f"
        } else {
            "4cf9ed0e-43de-11ef-973b-00163e00bbd3"
        }
        @JvmField
        val TREASURE_BOX_ANIM_7_FILE_ID = if (EnvUtils.isTestEnv()) {
            "a869e82e-43de-11ef-ba3a-5254001a35ae"
        } else {
            "583de09e-43de-11ef-a38d-00163e00bbd3"
        }
    }
}
