package giftpanel

import app.base.ext.BaseDialogFragment

/** The gift tip dialog; its close click (ClickActionListener kind 22) dismisses it. */
class GiftTipDialog : BaseDialogFragment()
