/*
 * Wraps the party_member_main LinearLayout with its TabLayout and ViewPager2. bind resolves both
 * through find before casting the root, then passes them to the public constructor, which performs
 * no checks when called directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.sylabex.app.R;

/**
 * Binding of the party member screen (party_member_main): the tab row and its pager. Built from the views its callers read.
 */
public final class PartyMemberMainBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager2 viewPager;

  public PartyMemberMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyMemberMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyMemberMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.party_member_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyMemberMainBinding bind(@NonNull View rootView) {
    // The tab row is looked up under id tab, not tab_layout; if both are missing, the message
    // names tab because it is resolved first.
    TabLayout tabLayout = find(rootView, R.id.tab);
    ViewPager2 viewPager = find(rootView, R.id.view_pager);
    // The root is cast only after both children are found, so a missing child is reported before a
    // root of the wrong class.
    return new PartyMemberMainBinding((LinearLayout) rootView, tabLayout, viewPager);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
