/*
 * Has no fields, so any meaning comes from the type itself.
 */
package com.valdator.app.ad.events;

import com.sylabex.core.platform.BaseBean;

public class AccountInfoUpdate implements BaseBean {
}
