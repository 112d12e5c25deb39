/*
 * Binds the row layout that shows a lucky-game winner, holding a congratulation image, a message
 * text and an avatar. inflate builds item_message_lucky_game_room_top_winner and passes the result
 * to bind, which finds the three required children and wraps them with the root. Callers that
 * already have the view tree can call bind directly. Each field is resolved once, so later access
 * needs no id search.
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
import com.lanlatix.alrivio.room.R;

public final class LuckyWinnerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCongrat;

  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final AvatarView vAvatar;

  public LuckyWinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCongrat, @NonNull AppCompatTextView msg,
      @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.ivCongrat = ivCongrat;
    this.msg = msg;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyWinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to the parent without adding
    // it yet; when attachToParent is true, parent must be non-null or the addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_message_lucky_game_room_top_winner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static LuckyWinnerItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_congrat;
      AppCompatImageView ivCongrat = ViewBindings.findChildViewById(rootView, id);
      if (ivCongrat == null) {
        break missingId;
      }

      id = R.id.msg;
      AppCompatTextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The root is cast with no check, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all three children were found.
      return new LuckyWinnerItemBinding((ConstraintLayout) rootView, ivCongrat, msg, vAvatar);
    }
    // id holds the first lookup that failed, in the order iv_congrat, msg, v_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
