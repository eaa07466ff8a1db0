/*
 * Binds the voice match screen's views to typed fields, including two nested bindings for the
 * avatars and one for the clap tip. inflate builds the layout and passes it to bind, which looks
 * up every view in a fixed order through find and then calls the constructor. The first absent id
 * throws, and the remaining ids are not searched. The root is exposed both by getRoot and as
 * rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sylabex.app.R;

/**
 * Binding of the instant voice match screen (fragment_match_voice): both avatars, the clap, mic and speaker controls, the timer and the tip list. Built from the views its callers read.
 */
public final class FragmentMatchVoiceBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final ImageView clapButton;
  @NonNull public final TextView clapText;
  @NonNull public final ViewMatchClapTipBinding clapTip;
  @NonNull public final ImageView close;
  @NonNull public final MatchAvatarBinding member1;
  @NonNull public final MatchAvatarBinding member2;
  @NonNull public final ImageView micButton;
  @NonNull public final TextView micText;
  @NonNull public final ImageView report;
  @NonNull public final ImageView speakerButton;
  @NonNull public final TextView speakerText;
  @NonNull public final TextView time;
  @NonNull public final RecyclerView tipList;

  public FragmentMatchVoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clapButton, @NonNull TextView clapText, @NonNull ViewMatchClapTipBinding clapTip, @NonNull ImageView close, @NonNull MatchAvatarBinding member1, @NonNull MatchAvatarBinding member2, @NonNull ImageView micButton, @NonNull TextView micText, @NonNull ImageView report, @NonNull ImageView speakerButton, @NonNull TextView speakerText, @NonNull TextView time, @NonNull RecyclerView tipList) {
    this.rootView = rootView;
    // rootLayout takes the root argument rather than a parameter of its own, so it and getRoot
    // always give the same view.
    this.rootLayout = rootView;
    this.clapButton = clapButton;
    this.clapText = clapText;
    this.clapTip = clapTip;
    this.close = close;
    this.member1 = member1;
    this.member2 = member2;
    this.micButton = micButton;
    this.micText = micText;
    this.report = report;
    this.speakerButton = speakerButton;
    this.speakerText = speakerText;
    this.time = time;
    this.tipList = tipList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_match_voice, parent, false);
    // attachToParent true needs a non-null parent. Inflating with attach false and adding the view
    // by hand still lets parent supply layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchVoiceBinding bind(@NonNull View rootView) {
    ImageView clapButton = find(rootView, R.id.clap_button);
    TextView clapText = find(rootView, R.id.clap_text);
    // The lookup yields a plain View here, so a clap_tip that is not a ConstraintLayout fails with
    // ClassCastException, after the clap button and text were already found.
    ViewMatchClapTipBinding clapTip = new ViewMatchClapTipBinding((androidx.constraintlayout.widget.ConstraintLayout) find(rootView, R.id.clap_tip));
    ImageView close = find(rootView, R.id.close);
    // member1 wraps the member_me view and member2 the member_other view; swapping these ids would
    // swap which avatar each field drives.
    MatchAvatarBinding member1 = MatchAvatarBinding.bind(find(rootView, R.id.member_me));
    MatchAvatarBinding member2 = MatchAvatarBinding.bind(find(rootView, R.id.member_other));
    ImageView micButton = find(rootView, R.id.mic_button);
    TextView micText = find(rootView, R.id.mic_text);
    ImageView report = find(rootView, R.id.report);
    ImageView speakerButton = find(rootView, R.id.speaker_button);
    TextView speakerText = find(rootView, R.id.speaker_text);
    TextView time = find(rootView, R.id.time);
    RecyclerView tipList = find(rootView, R.id.tip_list);
    // The root is cast only here, after all lookups, so an absent child is reported before a root
    // of the wrong type.
    return new FragmentMatchVoiceBinding((ConstraintLayout) rootView, clapButton, clapText, clapTip, close, member1, member2, micButton, micText, report, speakerButton, speakerText, time, tipList);
  }

  /** The child with id; a missing one throws, naming it. */
  private static <T extends View> T find(View rootView, int id) {
    // The generic result is unchecked, so a view of another class surfaces as ClassCastException
    // at the caller's assignment, not here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
