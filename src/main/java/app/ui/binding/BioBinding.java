/*
 * Binds the dialog_party_edit_name layout, which has a LinearLayout root, to eleven child views:
 * the title, a plain view under empty, the start text, the content column, the nickname title, row
 * and field with its counter, and the bio title, field and counter. inflate creates the layout and
 * passes the root to bind. bind looks the children up in a fixed order and throws
 * NullPointerException naming the first one that is absent. The constructor stores the views as
 * given, and nameInput is the same EditText object as editName, so both names act on one field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;
import com.sylabex.party.input.v2.SelectionEditText;

/**
 * Binding of the party name and bio editor (dialog_party_edit_name): title, save button, the name and
 * bio fields with their counters.
 */
public final class BioBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final View empty;

    @NonNull
    public final TextView start;

    @NonNull
    public final LinearLayout rootContent;

    @NonNull
    public final TextView nicknameTitle;

    @NonNull
    public final LinearLayout nicknameContentLl;

    @NonNull
    public final EditText editName;

    /** The nickname field under the name the profile click dispatcher reads it by. */
    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView nameCount;

    @NonNull
    public final TextView bioTitle;

    @NonNull
    public final SelectionEditText editBio;

    @NonNull
    public final TextView bioCount;

    /**
     * Takes the eleven views without checks. Because it is public, callers other than bind must
     * supply the matching children themselves.
     */
    public BioBinding(@NonNull LinearLayout rootView,
            @NonNull TextView title,
            @NonNull View empty,
            @NonNull TextView start,
            @NonNull LinearLayout rootContent,
            @NonNull TextView nicknameTitle,
            @NonNull LinearLayout nicknameContentLl,
            @NonNull EditText editName,
            @NonNull TextView nameCount,
            @NonNull TextView bioTitle,
            @NonNull SelectionEditText editBio,
            @NonNull TextView bioCount) {
        this.rootView = rootView;
        this.title = title;
        this.empty = empty;
        this.start = start;
        this.rootContent = rootContent;
        this.nicknameTitle = nicknameTitle;
        this.nicknameContentLl = nicknameContentLl;
        this.editName = editName;
        // Has to follow the editName assignment, because reading the final field through this
        // before it is set does not compile.
        this.nameInput = this.editName;
        this.nameCount = nameCount;
        this.bioTitle = bioTitle;
        this.editBio = editBio;
        this.bioCount = bioCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root itself, which bind
        // needs.
        View root = inflater.inflate(R.layout.dialog_party_edit_name, parent, false);
        if (attachToParent) {
            // With attachToParent true, a null parent makes addView throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every id must be present; a missing one throws NullPointerException naming it.
     */
    @NonNull
    public static BioBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step sets id before its lookup, so leaving the block by break leaves id naming
            // the view that was not found. For example, with title present and empty absent, the
            // message names empty.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.empty;
            // Typed as a plain View, so any view class with this id passes.
            View empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.start;
            TextView start = ViewBindings.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.root_content;
            LinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
            if (rootContent == null) {
                break missingId;
            }

            id = R.id.nickname_title;
            TextView nicknameTitle = ViewBindings.findChildViewById(rootView, id);
            if (nicknameTitle == null) {
                break missingId;
            }

            id = R.id.nickname_content_ll;
            LinearLayout nicknameContentLl = ViewBindings.findChildViewById(rootView, id);
            if (nicknameContentLl == null) {
                break missingId;
            }

            id = R.id.edit_name;
            EditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.name_count;
            TextView nameCount = ViewBindings.findChildViewById(rootView, id);
            if (nameCount == null) {
                break missingId;
            }

            id = R.id.bio_title;
            TextView bioTitle = ViewBindings.findChildViewById(rootView, id);
            if (bioTitle == null) {
                break missingId;
            }

            id = R.id.edit_bio;
            // Typed as SelectionEditText, so a plain EditText under edit_bio fails with
            // ClassCastException at this assignment rather than with a missing-view error.
            SelectionEditText editBio = ViewBindings.findChildViewById(rootView, id);
            if (editBio == null) {
                break missingId;
            }

            id = R.id.bio_count;
            TextView bioCount = ViewBindings.findChildViewById(rootView, id);
            if (bioCount == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new BioBinding((LinearLayout) rootView, title, empty, start, rootContent, nicknameTitle, nicknameContentLl, editName, nameCount, bioTitle, editBio, bioCount);
        }
        // getResourceName yields the id's full resource name, so the message tells which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
