/*
 * Suspend extension returning the service's queryPayOrder result for one order id.
 */
package app.recharge

import com.sylabex.bill.PayViewModel

suspend fun PayViewModel.getCodaPayStatus(orderId: String) = service.queryPayOrder(orderId)
