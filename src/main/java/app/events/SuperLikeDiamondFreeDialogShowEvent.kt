package app.events

/**
 * Posted when the free super-like dialog is shown.
 */
class SuperLikeDiamondFreeDialogShowEvent
