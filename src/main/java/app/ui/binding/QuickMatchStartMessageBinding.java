/*
 * Inflates view_ofo_quick_match_start_message and wraps its ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sylabex.app.R;

public final class QuickMatchStartMessageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public QuickMatchStartMessageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickMatchStartMessageBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.view_ofo_quick_match_start_message, null, false);
    int id;
    missingId: {
      id = R.id.tv_msg;
      TextView tvMsg = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new QuickMatchStartMessageBinding((ConstraintLayout) view);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
