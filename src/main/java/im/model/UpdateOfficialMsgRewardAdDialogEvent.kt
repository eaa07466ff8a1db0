package im.model

/**
 * Asks an open official-message rewarded dialog to refresh its title.
 */
class UpdateOfficialMsgRewardAdDialogEvent
