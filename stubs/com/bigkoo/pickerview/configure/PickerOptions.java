// Stand-in for Android-PickerView (com.bigkoo.pickerview, served by no registry): a small working time picker.
package com.bigkoo.pickerview.configure;

import android.view.ViewGroup;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import java.util.Calendar;

/** A time picker's settings, under the one-letter names its callers use. */
public class PickerOptions {
    /** Told the picked date. */
    public OnTimeSelectListener b;
    /** Binds the custom layout. */
    public CustomListener c;
    /** Which wheels show: year, month, day, hour, minute, second. */
    public boolean[] d = {true, true, true, false, false, false};
    /** The date shown first. */
    public Calendar e;
    /** The earliest and the latest date that can be picked. */
    public Calendar f;
    public Calendar g;
    /** The custom layout (0: the plain one), holding wheels with the ids year, month, day, hour, min and second. */
    public int o;
    /** The view group the picker is shown in. */
    public ViewGroup p;
    /** The texts of the confirm and cancel buttons and of the title. */
    public String r = "OK";
    public String s = "Cancel";
    public String t = "";
    /** The colours of the confirm and cancel buttons. */
    public int u = 0xFF000000;
    public int v = 0xFF000000;
    /** Look settings under their plain names (some callers set them by the builder). */
    public int textColorCenter;
    public int textColorOut;
    public int bgColor;
    public boolean centerLabel;
    public boolean dialog;

    /** Look settings that the callers set (colours, sizes, counts, flags); the stand-in's plain wheels don't apply them. */
    public boolean h;
    public int x;
    public int z;
    public int C;
    public float D;
    public boolean E;
    public boolean F;
    public boolean G;
    public int I;
    public boolean J;

    /** The plain names of the settings above, as some callers use them. */
    public boolean[] getTypeFlags() { return d; }
    public void setTypeFlags(boolean[] flags) { d = flags; }
    public String getCancelText() { return s; }
    public void setCancelText(String text) { s = text; }
    public int getCancelColor() { return v; }
    public void setCancelColor(int color) { v = color; }
    public String getConfirmText() { return r; }
    public void setConfirmText(String text) { r = text; }
    public int getConfirmColor() { return u; }
    public void setConfirmColor(int color) { u = color; }
    public OnTimeSelectListener getTimeSelectListener() { return b; }
    public void setTimeSelectListener(OnTimeSelectListener listener) { b = listener; }

    /** More plain names of the settings above, as the vote time picker sets them. */
    public boolean[] getTimeColumns() { return d; }
    public void setTimeColumns(boolean[] columns) { d = columns; }
    public String getSubmitText() { return r; }
    public void setSubmitText(String text) { r = text; }
    public int getSubmitColor() { return u; }
    public void setSubmitColor(int color) { u = color; }
    public String getTitleText() { return t; }
    public void setTitleText(String text) { t = text; }
    public int getTitleColor() { return x; }
    public void setTitleColor(int color) { x = color; }
    public ViewGroup getDecorView() { return p; }
    public void setDecorView(ViewGroup decorView) { p = decorView; }
    public int getItemsVisibleCount() { return I; }
    public void setItemsVisibleCount(int count) { I = count; }
    public boolean getAlphaGradient() { return J; }
    public void setAlphaGradient(boolean gradient) { J = gradient; }
    public float getLineSpacingMultiplier() { return D; }
    public void setLineSpacingMultiplier(float multiplier) { D = multiplier; }
    public int getBgColorWheel() { return bgColor; }
    public void setBgColorWheel(int color) { bgColor = color; }
    public boolean isDialog() { return dialog; }
    public void setDialog(boolean isDialog) { dialog = isDialog; }
    public Calendar getDate() { return e; }
    public void setDate(Calendar date) { e = date; }

    /** The birthday picker's names for the settings above; textSize, cyclic, textColor and the
     *  select-change listener are look and notice settings the stand-in's plain wheels don't apply. */
    public int textSize;
    public boolean cyclic;
    public int textColor;
    public Object selectListener;
    public boolean[] getDisplayedFields() { return d; }
    public void setDisplayedFields(boolean[] fields) { d = fields; }
    public int getLayoutRes() { return o; }
    public void setLayoutRes(int layoutRes) { o = layoutRes; }
    public CustomListener getCustomListener() { return c; }
    public void setCustomListener(CustomListener listener) { c = listener; }
    public Calendar getStartDate() { return f; }
    public void setStartDate(Calendar date) { f = date; }
    public Calendar getEndDate() { return g; }
    public void setEndDate(Calendar date) { g = date; }
    public boolean isCyclic() { return cyclic; }
    public void setCyclic(boolean isCyclic) { cyclic = isCyclic; }
}
