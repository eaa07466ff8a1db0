package partydialog

import app.base.ext.BaseDialogFragment

/** The party tip dialog; its close click (ClickActionListener kind 16) dismisses it. */
class PartyTipDialog : BaseDialogFragment()
