/*
 * Binds the tab layout tab_gifter_battle_rank_type, whose ConstraintLayout root carries a single
 * text label. inflate creates the views and passes the root to bind. bind succeeds only if tv_tab
 * is found under the root; otherwise it throws a NullPointerException carrying the resource name.
 */
package pk.jalnenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.pk.R;

public final class GifterBattleRankTypeTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tabText;

  public GifterBattleRankTypeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifterBattleRankTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so layout params come from the parent without adding the view twice.
    // The addView below does the attaching, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tab_gifter_battle_rank_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifterBattleRankTypeTabBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the error path can turn it into a readable resource name.
    int id;
    missingId: {
      id = R.id.tv_tab;
      AppCompatTextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      return new GifterBattleRankTypeTabBinding((ConstraintLayout) rootView, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
