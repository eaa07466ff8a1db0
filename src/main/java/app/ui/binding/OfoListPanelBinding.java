package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.ofo.business.components.OfoListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * A ConstraintLayout root with an OfoListView and a TextView, all required non-null. getRoot
 * returns the ConstraintLayout.
 */
public final class OfoListPanelBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final OfoListView listView;
  @NonNull public final TextView textView;

  public OfoListPanelBinding(@NonNull ConstraintLayout root, @NonNull OfoListView listView,
      @NonNull TextView textView) {
    this.root = root;
    this.listView = listView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** The text view is the share-avatar dialog's send button. */
  @NonNull
  public TextView getSendBtn() {
    return textView;
  }

  /** Inflates the share-avatar dialog's layout, the one screen that binds this. */
  @NonNull
  public static OfoListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dialog_share_avatar_card, null, false);
    OfoListView listView = ViewBindings.findChildViewById(view, R.id.list_view);
    TextView sendBtn = ViewBindings.findChildViewById(view, R.id.send_btn);
    if (listView == null || sendBtn == null) {
      int missingId = listView == null ? R.id.list_view : R.id.send_btn;
      throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
    return new OfoListPanelBinding((ConstraintLayout) view, listView, sendBtn);
  }
}
