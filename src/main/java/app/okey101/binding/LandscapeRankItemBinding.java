/*
 * Binds a rank row under a ConstraintLayout: a coin count text, background and rank images, a
 * player avatar, a constraint Barrier, a nickname and a rank TextView. inflate creates the row
 * from its layout, adds it to a parent only when asked, and passes it to bind. bind resolves the
 * seven children by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find.
 */
package app.okey101.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.okey101.R;

public final class LandscapeRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView coinCount;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final AvatarView playerAvatar;

  /**
   * A ConstraintLayout Barrier draws nothing; it takes its position from the views it references
   * and serves as an anchor for other constraints. It is still a required view, so a layout
   * without rank_barrier fails to bind.
   */
  @NonNull
  public final Barrier rankBarrier;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * tvRank is a plain TextView, while coinCount and tvNickname are AppCompatTextViews, so only the
   * base TextView API is typed here.
   */
  @NonNull
  public final TextView tvRank;

  public LandscapeRankItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView coinCount, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivRank, @NonNull AvatarView playerAvatar,
      @NonNull Barrier rankBarrier, @NonNull AppCompatTextView tvNickname,
      @NonNull TextView tvRank) {
    this.root = root;
    this.coinCount = coinCount;
    this.ivBackground = ivBackground;
    this.ivRank = ivRank;
    this.playerAvatar = playerAvatar;
    this.rankBarrier = rankBarrier;
    this.tvNickname = tvNickname;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. With false,
   * parent is used only to supply layout params during inflation.
   */
  @NonNull
  public static LandscapeRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_okey101_landscape_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any addView has already happened when bind runs, so a missing child throws while the row is
    // already attached.
    return bind(root);
  }

  /**
   * findChildViewById searches only the descendants of rootView. The order below decides which id
   * is reported: if player_avatar and tv_rank are both absent, player_avatar is named.
   */
  @NonNull
  public static LandscapeRankItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.coin_count;
      AppCompatTextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.player_avatar;
      AvatarView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.rank_barrier;
      Barrier rankBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rankBarrier == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws a ClassCastException after
      // all the children were found.
      return new LandscapeRankItemBinding((ConstraintLayout) rootView, coinCount, ivBackground,
          ivRank, playerAvatar, rankBarrier, tvNickname, tvRank);
    }
    // id holds the lookup that returned null, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
