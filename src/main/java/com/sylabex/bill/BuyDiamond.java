/*
 * Field-only BaseBean describing a diamond purchase: product, diamond and time counts, currency
 * names and source, with a nested Payload bean carrying the order id, product id and token.
 */
package com.sylabex.bill;

import com.sylabex.core.platform.BaseBean;

public class BuyDiamond implements BaseBean {
    public static class Payload implements BaseBean {
        public String orderId;
        public String product_id;
        public String token;
    }

    public String currency_name;
    public int diamonds;
    public String local_currency;
    public Payload payload;
    public String product_id;
    public String source;
    public int times;
    public int totalDiamonds;
}
