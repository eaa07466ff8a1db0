/*
 * Holds the bio dialog's ConstraintLayout root, the count and confirm TextViews, the subtitle and
 * the bio EditText, all passed in already found; nothing here inflates or checks the views.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_home_bio.xml; EditBioDialog looks the views up and hands them over in this order.
 */
public final class DialogBioBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  @NonNull
  public final android.widget.TextView bioNum;

  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final android.widget.EditText etBio;

  @NonNull
  public final android.widget.TextView subtitle;

  /** etBio under the name the click dispatcher reads. */
  @NonNull
  public final android.widget.EditText bioInput;

  public DialogBioBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout root,
      @NonNull android.widget.TextView bioNum,
      @NonNull android.widget.TextView confirm,
      @NonNull android.widget.EditText etBio,
      @NonNull android.widget.TextView subtitle) {
    this.root = root;
    this.bioNum = bioNum;
    this.confirm = confirm;
    this.etBio = etBio;
    // bioInput gets the same EditText object as etBio, so text, listeners or focus set through
    // either name act on one view; changing only one of these two assignments would make the names
    // refer to different views.
    this.bioInput = etBio;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return root;
  }
}
