/*
 * BaseBean for one diamond store product, with price, diamond and bonus counts, display flags and
 * a product id. getSkuDetails turns it into a billing SkuDetails from JSON fetched through
 * PaymentManager and cached in skuJson.
 */
package com.sylabex.bill;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.sylabex.core.platform.BaseBean;

public class DiamondProduct implements BaseBean {
    public int bonus;
    public int bonus_diamonds;
    public int diamonds;
    public int discount;
    public boolean highlight;
    public boolean is_hot;
    public boolean is_popular;
    public float price;
    public String product_id;

    public int save;
    public int times;

    // 缓存
    public String skuJson;
    public boolean isShow = true;

    public boolean isActivity;

    /**
     * The JSON source is tried in this order: isActivity, then diamonds > 0, then times > 0. For
     * example, isActivity false with diamonds 100 uses getProductJson. A non-empty skuJson is
     * reused without a lookup, and an empty result is looked up again on the next call. Any
     * exception, such as bad JSON in the SkuDetails constructor, yields null.
     */
    public SkuDetails getSkuDetails() {
        try {
            if (TextUtils.isEmpty(skuJson)) {
                if (isActivity) {
                    skuJson = PaymentManager.INSTANCE.getActivityProductJson(product_id);
                } else if (diamonds > 0) {
                    skuJson = PaymentManager.INSTANCE.getProductJson(product_id);
                } else if (times > 0) {
                    skuJson = PaymentManager.INSTANCE.getOtherProductJson(product_id);
                }
            }
            if (TextUtils.isEmpty(skuJson)) {
                return null;
            }
            return new SkuDetails(skuJson);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
