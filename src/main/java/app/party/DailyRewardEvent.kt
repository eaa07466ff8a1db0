package app.party

/**
 * Posted when the party daily benefits' rewarded ad has been watched to the end; [rewardType]
 * names the benefit it earns.
 */
class DailyRewardEvent {
    var rewardType: String = ""
}
