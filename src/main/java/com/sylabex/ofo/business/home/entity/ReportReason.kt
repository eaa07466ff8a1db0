/*
 * Holds seven lists of ReportReasonBean, one per named context; every list defaults to empty, so
 * constructing with no arguments yields seven empty lists.
 */
package com.sylabex.ofo.business.home.entity

import com.sylabex.core.platform.BaseBean

data class ReportReason(
    var view_picture:List<ReportReasonBean> = emptyList()
    ,var homepage:List<ReportReasonBean> = emptyList()
    ,var chat:List<ReportReasonBean> = emptyList()
    ,var virtual_im:List<ReportReasonBean> = emptyList()
    ,var party_msg:List<ReportReasonBean> = emptyList()
    ,var party_mini_profile:List<ReportReasonBean> = emptyList()
    ,var party_room:List<ReportReasonBean> = emptyList()
): BaseBean
