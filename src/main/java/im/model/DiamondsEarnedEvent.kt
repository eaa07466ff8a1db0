package im.model

/** Posted when the diamonds of an official-message reward have been credited: the open offer redraws its count. */
typealias DiamondsEarnedEvent = UpdateOfficialMsgRewardAdDialogEvent
