/*
 * Suspends while calling batchFollow on a BatchFollowApi created from ApiService.api.
 */
package com.sylabex.ofo.business.home.batch

import app.batch.BatchFollowApi
import app.network.ApiService

internal suspend fun batchSendCoroutine() = ApiService.api.create(BatchFollowApi::class.java).batchFollow()
