/*
 * Binds a tab item layout made of a title text and an indicator view inside a ConstraintLayout
 * root. inflate builds item_level_reward_tab_item detached from the parent, optionally adds it,
 * and passes the root to bind. bind looks up tv_title and then v_indicator, and either returns a
 * complete binding or throws naming the missing one.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;

/**
 * Reward tab item view layout and binding
 *
 */
public final class LevelRewardTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so any view class may carry the v_indicator id.
   */
  @NonNull
  public final View vIndicator;

  public LevelRewardTabItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvTitle, @NonNull View vIndicator) {
    this.root = root;
    this.tvTitle = tvTitle;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelRewardTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot to false keeps the returned view as the item root rather than the
    // parent, which bind requires.
    View root = inflater.inflate(R.layout.item_level_reward_tab_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelRewardTabItemBinding bind(@NonNull View rootView) {
    // The lookup order decides the message: if both children are absent, the error names tv_title
    // because its lookup runs first.
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      return new LevelRewardTabItemBinding((ConstraintLayout) rootView, tvTitle, vIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
