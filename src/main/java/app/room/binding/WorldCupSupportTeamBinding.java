/*
 * Wraps one layout_world_cup_support_team view: a flag image, a team name and a rank text under a
 * ConstraintLayout root. Both inflate overloads inflate without attaching and end in bind, with
 * the one-argument form passing no parent. bind looks up flag_iv, team_name_text and rank_text in
 * that order. It throws a NullPointerException naming the first ID it cannot find.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** Binding of layout layout_world_cup_support_team: its root and the views the code reads. */
public final class WorldCupSupportTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView flagIv;

  @NonNull
  public final TextView teamNameText;

  @NonNull
  public final TextView rankText;

  private WorldCupSupportTeamBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView flagIv, @NonNull TextView teamNameText, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.flagIv = flagIv;
    this.teamNameText = teamNameText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldCupSupportTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldCupSupportTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, and only when attachToParent is true; in that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_world_cup_support_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldCupSupportTeamBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. If team_name_text is absent, the break leaves id at
    // team_name_text, and the flag_iv already found is discarded.
    missingId: {
      id = R.id.flag_iv;
      NetworkImageView flagIv = ViewBindings.findChildViewById(rootView, id);
      if (flagIv == null) {
        break missingId;
      }
      id = R.id.team_name_text;
      TextView teamNameText = ViewBindings.findChildViewById(rootView, id);
      if (teamNameText == null) {
        break missingId;
      }
      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }
      // Reached only when all three views were found. The cast requires a ConstraintLayout root.
      return new WorldCupSupportTeamBinding((ConstraintLayout) rootView, flagIv, teamNameText, rankText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
