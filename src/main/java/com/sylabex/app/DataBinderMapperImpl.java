/*
 * Supplies the app's data-binding mapper: a() returns a new two-element list on each call, holding
 * the androidx base-adapters mapper and the com.chad.library mapper.
 */
package com.sylabex.app;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import q4.a_2;

public class DataBinderMapperImpl extends a_2 {
    static {
        new SparseIntArray(0);
    }

    @Override
    public final List<a_2> a() {
        ArrayList<a_2> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.chad.library.DataBinderMapperImpl());
        return arrayList;
    }
}
