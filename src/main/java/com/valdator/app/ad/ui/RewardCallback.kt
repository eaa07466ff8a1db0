package com.valdator.app.ad.ui

import app.ad.inject.BaseRewardedAdCallback

/** The callback of a rewarded-ad session (RewardAdSession): the starting screen's BaseRewardedAdCallback. */
typealias RewardCallback = BaseRewardedAdCallback
