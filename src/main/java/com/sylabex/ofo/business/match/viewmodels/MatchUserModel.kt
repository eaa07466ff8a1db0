package com.sylabex.ofo.business.match.viewmodels

import androidx.lifecycle.MutableLiveData

import com.sylabex.ofo.business.login.entity.UserInfo

import app.network2.BaseViewModel

import match.MatchService

import party.PartyService

/**
 * Holds two LiveData fields and no logic of its own.
 */
class MatchUserModel(val matchService: MatchService, val service: PartyService) : BaseViewModel() {

    val userInfo = MutableLiveData<UserInfo>()
    val matchFlag = MutableLiveData<Boolean>()
}
