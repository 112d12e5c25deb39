/*
 * Binds the seven child views of the item_gifter_battle_result layout to typed final fields on a
 * ConstraintLayout root. inflate builds the layout from its resource, attaches it to a parent if
 * asked, and hands the root to bind. bind can also be called directly on a root inflated
 * elsewhere. bind checks each child id in order and throws on the first one not found, so any
 * instance it returns has every field filled.
 */
package pk.jalnenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.pk.R;

public final class GifterBattleResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.cl_content, whose name differs from the field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Looked up under R.id.tv_rank; unlike the other text fields it is a GameTextView, so the layout
   * must declare that type at that id.
   */
  @NonNull
  public final GameTextView tvRank;

  public GifterBattleResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatImageView ivRank,
      @NonNull AppCompatTextView tvCoin, @NonNull AppCompatTextView tvName,
      @NonNull GameTextView tvRank) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivAvatar = ivAvatar;
    this.ivCoin = ivCoin;
    this.ivRank = ivRank;
    this.tvCoin = tvCoin;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static GifterBattleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root instead of parent, which
    // bind needs for its cast. parent is still passed so the root gets layout params suited to
    // that container.
    View root = inflater.inflate(R.layout.item_gifter_battle_result, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation, so root remains the layout root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast happens only after all seven lookups succeed.
   */
  @NonNull
  public static GifterBattleResultBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed check breaks out with id naming the view just sought. If iv_rank is missing, the
    // exception names iv_rank, and tv_coin, tv_name and tv_rank are never searched.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      GameTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      return new GifterBattleResultBinding((ConstraintLayout) rootView, contentLayout, ivAvatar,
          ivCoin, ivRank, tvCoin, tvName, tvRank);
    }
    // Converts the failing int id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
