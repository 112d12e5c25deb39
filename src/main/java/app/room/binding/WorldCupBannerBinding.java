/*
 * Binds item_world_cup_activity_banner by combining three nested bindings instead of single
 * widgets. For each of three container ids, bind finds the container view and hands it at once to
 * that binding's own bind. The nested lookups therefore run before the next id here is tried. A
 * missing container ends the process with a NullPointerException naming its id. The combined
 * binding is built only when all three containers are found and bound.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class WorldCupBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This holds a nested binding object, not a view; callers reach the quiz container's views
   * through it.
   */
  @NonNull
  public final MatchExpertBinding layoutWorldCupQuiz;

  @NonNull
  public final WorldCupSupportTeamBinding supportTeam;

  @NonNull
  public final WorldCupToSupportTeamBinding toSupportTeam;

  public WorldCupBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MatchExpertBinding layoutWorldCupQuiz, @NonNull WorldCupSupportTeamBinding supportTeam,
      @NonNull WorldCupToSupportTeamBinding toSupportTeam) {
    this.rootView = rootView;
    this.layoutWorldCupQuiz = layoutWorldCupQuiz;
    this.supportTeam = supportTeam;
    this.toSupportTeam = toSupportTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldCupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_world_cup_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldCupBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_world_cup_quiz;
      View quiz = ViewBindings.findChildViewById(rootView, id);
      if (quiz == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged, so a failure inside the quiz
      // container is reported before the support team ids are checked.
      MatchExpertBinding binding_quiz = MatchExpertBinding.bind(quiz);

      id = R.id.layout_world_cup_support_team;
      View supportTeam = ViewBindings.findChildViewById(rootView, id);
      if (supportTeam == null) {
        break missingId;
      }
      WorldCupSupportTeamBinding binding_supportTeam = WorldCupSupportTeamBinding.bind(supportTeam);

      id = R.id.layout_world_cup_to_support_team;
      View toSupportTeam = ViewBindings.findChildViewById(rootView, id);
      if (toSupportTeam == null) {
        break missingId;
      }
      WorldCupToSupportTeamBinding binding_toSupportTeam = WorldCupToSupportTeamBinding.bind(toSupportTeam);

      // The root must be a ConstraintLayout; otherwise this cast throws a ClassCastException after
      // all three nested binds already ran.
      return new WorldCupBannerBinding((ConstraintLayout) rootView, binding_quiz, binding_supportTeam,
          binding_toSupportTeam);
    }
    // id is left at whichever container lookup failed. For example, it is
    // R.id.layout_world_cup_to_support_team when only the last container is absent, after the
    // first two nested binds completed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
