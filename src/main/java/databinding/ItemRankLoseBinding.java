/*
 * Holds typed references to the seven child views of layout_oblanex_game_result_lose under a
 * ConstraintLayout root. inflate creates the row unattached and passes it to bind, which callers
 * can also use directly on a view inflated elsewhere. The only inflate takes a parent argument,
 * which may be null as long as attachToParent is false.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.oblanex.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

/**
 * View binding of layout_oblanex_game_result_lose (Oblanex's RankLoseItemViewBinder): one lose row of the game result: avatar,
 * name, follow, own-row shadow, coins won and points.
 */
public final class ItemRankLoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView rightFollowBtn;

  @NonNull
  public final AppCompatImageView ivShadow;

  @NonNull
  public final ConstraintLayout clCoins;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvPoint;

  private ItemRankLoseBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView vAvatar, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView rightFollowBtn, @NonNull AppCompatImageView ivShadow, @NonNull ConstraintLayout clCoins, @NonNull AppCompatTextView tvCoins, @NonNull AppCompatTextView tvPoint) {
    this.rootView = rootView;
    this.vAvatar = vAvatar;
    this.tvName = tvName;
    this.rightFollowBtn = rightFollowBtn;
    this.ivShadow = ivShadow;
    this.clCoins = clCoins;
    this.tvCoins = tvCoins;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankLoseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only borrows layout params from the parent. The
    // view is added below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_oblanex_game_result_lose, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ItemRankLoseBinding bind(@NonNull View rootView) {
    // findViewById searches the root as well as its descendants. Every lookup runs before the null
    // check, whether or not a view is missing.
    AvatarView vAvatar = rootView.findViewById(R.id.v_avatar);
    AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
    AppCompatTextView rightFollowBtn = rootView.findViewById(R.id.right_follow_btn);
    AppCompatImageView ivShadow = rootView.findViewById(R.id.iv_shadow);
    ConstraintLayout clCoins = rootView.findViewById(R.id.cl_coins);
    AppCompatTextView tvCoins = rootView.findViewById(R.id.tv_coins);
    AppCompatTextView tvPoint = rootView.findViewById(R.id.tv_point);
    // Any missing view gives the same NullPointerException message, which names the layout and not
    // the id. A field added to the lookups must also join this condition, or a null could reach
    // the constructor.
    if (vAvatar == null || tvName == null || rightFollowBtn == null || ivShadow == null || clCoins == null || tvCoins == null || tvPoint == null) {
      throw new NullPointerException("Missing required view in layout_oblanex_game_result_lose");
    }
    // ClassCastException results if the root is not a ConstraintLayout.
    return new ItemRankLoseBinding((ConstraintLayout) rootView, vAvatar, tvName, rightFollowBtn, ivShadow, clCoins, tvCoins, tvPoint);
  }
}
