// Stand-in for RongCloud IMKit's SearchComponent (not served): the kit's search field; the search button hands the query to its listener, the clear button empties it.
package io.rong.imkit.usermanage.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchComponent extends LinearLayout {
    public interface OnSearchQueryListener {
        void onSearch(String query);
    }

    private final EditText field;
    private OnSearchQueryListener listener;

    public SearchComponent(Context context) {
        this(context, null);
    }

    public SearchComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setSearchQueryListener(OnSearchQueryListener listener) {
        this.listener = listener;
    }

    /** The clear button: empties the field and searches for nothing. */
    public static void a(SearchComponent component, View view) {
        component.field.setText("");
        if (component.listener != null) component.listener.onSearch("");
    }

    /** The search button: hands the typed query to the listener. */
    public static void handleClick(SearchComponent component, View view) {
        if (component.listener != null) component.listener.onSearch(component.field.getText().toString().trim());
    }
}
