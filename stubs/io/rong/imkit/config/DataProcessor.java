// Part of the RongCloud IMKit stand-in (not served): filters the conversations that the list shows.
package io.rong.imkit.config;

import java.util.List;

public interface DataProcessor<T> {
    List<T> filtered(List<T> data);
}
