/*
 * Holds the rank label and two network images of one item_cp_rank_activity_banner view, whose root
 * is a ConstraintLayout. Both inflate overloads inflate without attaching and then funnel into
 * bind. The one-argument form passes a null parent, so the view gets no layout params from a
 * parent. bind checks rank_text, iv_cp1 and iv_cp2 in that order and throws at the first one
 * absent.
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

/** Binding of layout item_cp_rank_activity_banner: its root and the views the code reads. */
public final class ItemRankBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final NetworkImageView ivCp1;

  @NonNull
  public final NetworkImageView ivCp2;

  private ItemRankBannerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rankText, @NonNull NetworkImageView ivCp1, @NonNull NetworkImageView ivCp2) {
    this.rootView = rootView;
    this.rankText = rankText;
    this.ivCp1 = ivCp1;
    this.ivCp2 = ivCp2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), for callers that have no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand below rather than by the inflater, so parent may be null whenever
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_cp_rank_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBannerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that lookup's ID. For example, if iv_cp1 is
    // absent, rank_text's check has already passed and id holds iv_cp1 when the message is built.
    missingId: {
      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }
      id = R.id.iv_cp1;
      NetworkImageView ivCp1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCp1 == null) {
        break missingId;
      }
      id = R.id.iv_cp2;
      NetworkImageView ivCp2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCp2 == null) {
        break missingId;
      }
      // Reached only when all three views were found. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemRankBannerBinding((ConstraintLayout) rootView, rankText, ivCp1, ivCp2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
