/*
 * Holds a user record and a match flag as LiveData next to match and party services, with no logic
 * of its own.
 */
package com.sylabex.ofo.business.match.viewmodels

import androidx.lifecycle.MutableLiveData

import com.sylabex.ofo.business.login.entity.UserInfo

import app.network2.BaseViewModel

import match.MatchService

import party.PartyApi

class MatchUserModel(val matchService: MatchService, val service: PartyApi) : BaseViewModel() {

    val userInfo = MutableLiveData<UserInfo>()
    val matchFlag = MutableLiveData<Boolean>()
}
