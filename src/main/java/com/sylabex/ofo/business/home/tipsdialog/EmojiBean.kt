/*
 * Holds an emoji's name, its text and whether it is selected.
 */
package com.sylabex.ofo.business.home.tipsdialog

import com.sylabex.core.platform.BaseBean

class EmojiBean(var name: String, var desc: String, var isSelected: Boolean = false) : BaseBean
