package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.alrivio.game.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

/** References to the item_mic_charm_pk_result views: one seat of a mic charm PK result (place, avatar, name, diamonds). */
public final class CharmPkRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView diamondsTv;

  private CharmPkRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView rankTv, @NonNull AvatarView avatarIv, @NonNull AppCompatTextView nameTv, @NonNull AppCompatTextView diamondsTv) {
    this.rootView = rootView;
    this.rankTv = rankTv;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.diamondsTv = diamondsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CharmPkRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mic_charm_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharmPkRankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rank_tv;
      AppCompatTextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }
      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }
      id = R.id.diamonds_tv;
      AppCompatTextView diamondsTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondsTv == null) {
        break missingId;
      }
      return new CharmPkRankItemBinding((ConstraintLayout) rootView, rankTv, avatarIv, nameTv, diamondsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
