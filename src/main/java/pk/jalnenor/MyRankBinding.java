/*
 * Holds typed references to the ConstraintLayout root of item_gifter_battle_rank and its eight
 * child views. inflate builds the view tree and hands it to bind. bind looks each child up by id
 * once, throws if any is absent, and passes them to the private constructor. Callers then reach
 * the children through the public fields and the root through getRoot.
 */
package pk.jalnenor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.pk.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * View binding of item_gifter_battle_rank: one gifter battle ranking row (RankUserAdapter) and the own row under the
 * list (GifterBattleRankTimeFragment's layoutMyRank): place, avatar, name, level, vip and svip marks, coins.
 */
public final class MyRankBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMyRank;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final NetworkImageView vipLabel;

  @NonNull
  public final NetworkImageView ivSVipLevel;

  @NonNull
  public final AppCompatTextView tvCoin;

  private MyRankBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMyRank,
      @NonNull AppCompatTextView tvRank, @NonNull AvatarView ivAvatar, @NonNull AppCompatTextView tvName,
      @NonNull UserLevelView levelView, @NonNull NetworkImageView vipLabel, @NonNull NetworkImageView ivSVipLevel,
      @NonNull AppCompatTextView tvCoin) {
    this.rootView = rootView;
    this.clMyRank = clMyRank;
    this.tvRank = tvRank;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.levelView = levelView;
    this.vipLabel = vipLabel;
    this.ivSVipLevel = ivSVipLevel;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRankBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root. The root is then added to parent by hand only
    // when asked, so the returned binding wraps the same view either way.
    View root = inflater.inflate(R.layout.item_gifter_battle_rank, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static MyRankBinding bind(@NonNull View rootView) {
    ConstraintLayout clMyRank = rootView.findViewById(R.id.cl_my_rank);
    AppCompatTextView tvRank = rootView.findViewById(R.id.tv_rank);
    AvatarView ivAvatar = rootView.findViewById(R.id.iv_avatar);
    AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
    UserLevelView levelView = rootView.findViewById(R.id.level_view);
    NetworkImageView vipLabel = rootView.findViewById(R.id.vip_label);
    NetworkImageView ivSVipLevel = rootView.findViewById(R.id.iv_s_vip_level);
    AppCompatTextView tvCoin = rootView.findViewById(R.id.tv_coin);
    // One missing id fails the whole bind with a message naming the layout, rather than leaving a
    // null field for the first caller to hit.
    if (clMyRank == null || tvRank == null || ivAvatar == null || tvName == null || levelView == null
        || vipLabel == null || ivSVipLevel == null || tvCoin == null) {
      throw new NullPointerException("Missing required view in item_gifter_battle_rank");
    }
    // The root must itself be a ConstraintLayout; any other view passed to bind throws
    // ClassCastException at this cast.
    return new MyRankBinding((ConstraintLayout) rootView, clMyRank, tvRank, ivAvatar, tvName, levelView, vipLabel,
        ivSVipLevel, tvCoin);
  }
}
