package com.sylabex.ofo.business.login

/** ClickDispatcher under the name that DeletePictureConfirmDialog (kind 4) and KickDialogFragment (kind 13) use. */
typealias LoginClickDispatcher = ClickDispatcher
