// Stand-in for RongCloud IMKit's HeadComponent (not served): the title bar of the kit's user and group screens; the back button closes the screen.
package io.rong.imkit.usermanage.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class HeadComponent extends LinearLayout {
    private final TextView title;
    private final List<Object> members = new ArrayList<>();

    public HeadComponent(Context context) {
        this(context, null);
    }

    public HeadComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        addView(title);
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    /** Shows how many members are chosen. */
    public void setMembers(List<?> list) {
        members.clear();
        if (list != null) members.addAll(list);
        title.setText(members.isEmpty() ? "" : "(" + members.size() + ")");
    }

    /** The back button: closes the screen. */
    public static void a(HeadComponent component, View view) {
        if (component.getContext() instanceof Activity) ((Activity) component.getContext()).finish();
    }

    /** The left text button: closes the screen. */
    public static void b(HeadComponent component, View view) {
        a(component, view);
    }

    /** The right button; the screen's own handler acts on it. */
    public static void c(HeadComponent component, View view) {
    }
}
