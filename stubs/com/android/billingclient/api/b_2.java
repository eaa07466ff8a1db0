// Stand-in for the Play Billing library's table of billing results (obfuscated b_2), used by the billing
// internals that R8 inlined into PaymentManager; see x7.a_2.
package com.android.billingclient.api;

public final class b_2 {
    private b_2() {}

    public static BillingResult a(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message == null ? "" : message).build();
    }

    public static final BillingResult b = a(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    public static final BillingResult c = a(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Client is already in the process of connecting to the billing service.");
    public static final BillingResult d = a(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty.");
    public static final BillingResult e = a(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Product type can't be empty.");
    public static final BillingResult f = a(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final BillingResult g = a(BillingClient.BillingResponseCode.ERROR, "An internal error occurred.");
    public static final BillingResult h = a(BillingClient.BillingResponseCode.OK, "");
    public static final BillingResult i = a(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult j = a(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult k = a(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final BillingResult m = a(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final BillingResult n = a(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer id token.");
    public static final BillingResult o = a(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    public static final BillingResult q = a(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "Invalid activity.");
}
