/*
 * Holds typed references to the five user card views of rank_top_five_layout, places 1 to 5, so a
 * caller can fill each place directly. Instances come only from bind, which takes a view the
 * caller already has and looks up the cards in place order. It returns them together, so the
 * private constructor is never reached with a card absent.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.alrivio.rank.rankdialog.view.UserCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.rank.R;

/**
 * The middle of the top-five board (layout rank_top_five_layout): the user cards of places 1 to 5.
 */
public final class TopFiveMidBinding implements ViewBinding {
  /**
   * Public, and the same object getRoot returns; bind fills it by casting the passed view to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final UserCardView ucvUserTop1;

  @NonNull
  public final UserCardView ucvUserTop2;

  @NonNull
  public final UserCardView ucvUserTop3;

  @NonNull
  public final UserCardView ucvUserTop4;

  @NonNull
  public final UserCardView ucvUserTop5;

  private TopFiveMidBinding(@NonNull ConstraintLayout rootView, @NonNull UserCardView ucvUserTop1, @NonNull UserCardView ucvUserTop2, @NonNull UserCardView ucvUserTop3, @NonNull UserCardView ucvUserTop4, @NonNull UserCardView ucvUserTop5) {
    this.rootView = rootView;
    this.ucvUserTop1 = ucvUserTop1;
    this.ucvUserTop2 = ucvUserTop2;
    this.ucvUserTop3 = ucvUserTop3;
    this.ucvUserTop4 = ucvUserTop4;
    this.ucvUserTop5 = ucvUserTop5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Binds layout rank_top_five_layout; every view is required, and a missing one is named in the exception. */
  @NonNull
  public static TopFiveMidBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block, it still holds the id of the
    // card that was not found.
    int id;
    missingId: {
      id = R.id.ucv_user_top_1;
      UserCardView ucvUserTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ucvUserTop1 == null) {
        break missingId;
      }

      id = R.id.ucv_user_top_2;
      UserCardView ucvUserTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ucvUserTop2 == null) {
        break missingId;
      }

      id = R.id.ucv_user_top_3;
      UserCardView ucvUserTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ucvUserTop3 == null) {
        break missingId;
      }

      id = R.id.ucv_user_top_4;
      UserCardView ucvUserTop4 = ViewBindings.findChildViewById(rootView, id);
      if (ucvUserTop4 == null) {
        break missingId;
      }

      id = R.id.ucv_user_top_5;
      UserCardView ucvUserTop5 = ViewBindings.findChildViewById(rootView, id);
      if (ucvUserTop5 == null) {
        break missingId;
      }

      return new TopFiveMidBinding((ConstraintLayout) rootView, ucvUserTop1, ucvUserTop2, ucvUserTop3, ucvUserTop4, ucvUserTop5);
    }
    // Lookups stop at the first absent card: if cards 2 and 4 were both gone, only card 2 would be
    // named, as a name of the form package:id/ucv_user_top_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
