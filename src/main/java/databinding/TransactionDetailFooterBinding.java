/*
 * Wraps the footer layout, whose root is a FrameLayout. No child is looked up, so inflate only
 * casts the root and getRoot returns it as a plain View.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sylabex.app.R;

/** The footer under the diamond history (layout transaction_detail_footer). */
public final class TransactionDetailFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public TransactionDetailFooterBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @NonNull
  public static TransactionDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout size is not applied until a container gives it
    // params; the cast fails on a non-FrameLayout root.
    return new TransactionDetailFooterBinding((FrameLayout) inflater.inflate(R.layout.transaction_detail_footer, null, false));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
