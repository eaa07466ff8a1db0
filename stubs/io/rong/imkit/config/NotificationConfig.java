// Part of the RongCloud IMKit stand-in (not served): the app's say over the notifications that the kit posts
// for arriving messages.
package io.rong.imkit.config;

import io.rong.imkit.notification.DefaultInterceptor;

public class NotificationConfig {
    private DefaultInterceptor interceptor = new DefaultInterceptor();

    public DefaultInterceptor getInterceptor() { return interceptor; }
    public void setInterceptor(DefaultInterceptor interceptor) { this.interceptor = interceptor; }
}
