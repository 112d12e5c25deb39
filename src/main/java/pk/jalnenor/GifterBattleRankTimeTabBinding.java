/*
 * Binds the tab layout tab_gifter_battle_rank_time, a ConstraintLayout root with a text label and
 * a CardView line. inflate builds the view tree from the layout and hands its root to bind. bind
 * resolves both children by id and throws a NullPointerException naming the resource if either is
 * absent, so a returned binding has every field set.
 */
package pk.jalnenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.pk.R;

public final class GifterBattleRankTimeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tabText;

  @NonNull
  public final CardView lineCard;

  public GifterBattleRankTimeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tabText, @NonNull CardView lineCard) {
    this.rootView = rootView;
    this.tabText = tabText;
    this.lineCard = lineCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifterBattleRankTimeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can size the root from the
    // parent's layout params, while attaching stays under this method's control. When
    // attachToParent is true the parent must not be null, or addView below fails.
    View root = inflater.inflate(R.layout.tab_gifter_battle_rank_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves tv_tab first, then v_line, so the first one not found is the one reported.
   */
  @NonNull
  public static GifterBattleRankTimeTabBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_tab;
      AppCompatTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.v_line;
      CardView lineCard = ViewBindings.findChildViewById(rootView, id);
      if (lineCard == null) {
        break missingId;
      }

      return new GifterBattleRankTimeTabBinding((ConstraintLayout) rootView, tabText, lineCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
