package recharge

/** The waiting dialog that PaymentManager holds while a paid purchase is consumed and granted: the pay confirm dialog. */
typealias PayLoadingDialog = app.recharge.PayConfirmDialog
