/*
 * Suspend extension returning the service's createPayOrder result for sku and sign.
 */
package app.recharge

import com.sylabex.bill.PayViewModel

suspend fun PayViewModel.getCodaId(sku: String, sign: String) = service.createPayOrder(sku, sign)
