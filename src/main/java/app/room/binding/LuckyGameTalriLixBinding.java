/*
 * Binds one row of a lucky-game rank list under a ConstraintLayout root: avatar, username, rank
 * icon, bet coin icon and bet coin text. inflate builds the row from its layout and hands the new
 * root to bind. bind looks up the five children by id and returns a binding holding them, or
 * throws a NullPointerException naming the first missing id.
 */
package app.room.binding;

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

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.commonui.text.WenextTextView;
import com.lanlatix.alrivio.room.R;

public final class LuckyGameTalriLixBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView betCoinIcon;

  @NonNull
  public final AppCompatImageView rankIcon;

  @NonNull
  public final WenextTextView betCoinText;

  @NonNull
  public final AppCompatTextView username;

  public LuckyGameTalriLixBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView betCoinIcon, @NonNull AppCompatImageView rankIcon,
      @NonNull WenextTextView betCoinText, @NonNull AppCompatTextView username) {
    this.root = root;
    this.avatar = avatar;
    this.betCoinIcon = betCoinIcon;
    this.rankIcon = rankIcon;
    this.betCoinText = betCoinText;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With attachToParent false the root is returned detached and the caller decides where it goes.
   * With true it is added to parent at once, which needs a non-null parent.
   */
  @NonNull
  public static LuckyGameTalriLixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lucky_game_room_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyGameTalriLixBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the error.
    int id;
    missingId: {
      // The lookups run in field order from avatar to username, so when several ids are absent the
      // error names the earliest, e.g. iv_avatar before tv_username.
      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bet_coin;
      AppCompatImageView betCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (betCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.tv_bet_coin;
      WenextTextView betCoinText = ViewBindings.findChildViewById(rootView, id);
      if (betCoinText == null) {
        break missingId;
      }

      id = R.id.tv_username;
      AppCompatTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // All five views are non-null here; the root cast to ConstraintLayout is the only step left
      // that can fail.
      return new LuckyGameTalriLixBinding((ConstraintLayout) rootView, avatar, betCoinIcon,
          rankIcon, betCoinText, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
