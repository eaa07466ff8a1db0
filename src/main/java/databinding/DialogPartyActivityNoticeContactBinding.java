/*
 * Binds the dialog_party_activity_notice_contact layout: a back button and an OfoListView, both
 * looked up below a LinearLayout root in the private constructor. Either inflate overload ends in
 * bind, which only casts and constructs. A missing id therefore surfaces from the constructor as a
 * NullPointerException naming that id. A root that is not a LinearLayout surfaces as a
 * ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.ofo.business.components.OfoListView;

/**
 * Binding of choose a followed user to send the activity notice to (dialog_party_activity_notice_contact).
 */
public final class DialogPartyActivityNoticeContactBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView toolbarBack;
  @NonNull public final OfoListView listContact;

  private DialogPartyActivityNoticeContactBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // toolbarBack is looked up before listContact, so if both are missing the message names
    // toolbar_back.
    toolbarBack = find(rootView, R.id.toolbar_back);
    listContact = find(rootView, R.id.list_contact);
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyActivityNoticeContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyActivityNoticeContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_party_activity_notice_contact, parent, false);
    // The inflater was told not to attach, so the view is added here. A null parent with
    // attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyActivityNoticeContactBinding bind(@NonNull View rootView) {
    return new DialogPartyActivityNoticeContactBinding((LinearLayout) rootView);
  }
}
