// Stand-in for RongCloud IMKit's ContactListComponent (not served): the kit's contact list: rows of ContactModel; a tap goes to its listener, an index letter scrolls to the first contact with that initial, a pull up asks its listener for more.
package io.rong.imkit.usermanage.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import io.rong.imkit.model.ContactModel;
import io.rong.imkit.usermanage.interfaces.OnContactClickListener;
import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imlib.model.GroupMemberInfo;
import io.rong.imlib.model.UserInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactListComponent extends LinearLayout {
    private final List<ContactModel> contacts = new ArrayList<>();
    private final RecyclerView list;
    private OnContactClickListener listener;
    private OnLoadMoreListener loadMoreListener;

    public ContactListComponent(Context context) {
        this(context, null);
    }

    public ContactListComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnContactClickListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setContactList(List<ContactModel> data) {
        contacts.clear();
        if (data != null) contacts.addAll(data);
    }

    private static String nameOf(ContactModel m) {
        Object bean = m.getBean();
        if (bean instanceof UserInfo) return ((UserInfo) bean).getName();
        if (bean instanceof GroupMemberInfo) return ((GroupMemberInfo) bean).getName();
        return bean == null ? null : bean.toString();
    }

    /** A pull up at the end: asks for more contacts. */
    public static void a(ContactListComponent component, RefreshLayout layout) {
        if (component.loadMoreListener != null) component.loadMoreListener.onLoadMore(layout);
        else layout.finishLoadMore();
    }

    /** A contact row tapped. */
    public static void b(ContactListComponent component, ContactModel model) {
        if (component.listener != null) component.listener.onContactClick(model);
    }

    /** An index letter touched: scrolls to the first contact whose name starts with it. */
    public static void c(ContactListComponent component, String letter) {
        if (letter == null) return;
        for (int i = 0; i < component.contacts.size(); i++) {
            String name = nameOf(component.contacts.get(i));
            if (name != null && name.toUpperCase(Locale.ROOT).startsWith(letter)) {
                component.list.scrollToPosition(i);
                return;
            }
        }
    }
}
