/*
 * Looks up the tips text, the start/ready button and the invite image of layout_mic_grab_player
 * once, so callers use final fields instead of searching. inflate creates the layout and passes
 * its root to bind, which returns a full binding or throws.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.eldevia.R;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout_mic_grab_player: the player's tips, the start/ready button and invite.
 */
public final class ClPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView btnOp;

  @NonNull
  public final AppCompatImageView ivInviteFriend;

  private ClPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView btnOp, @NonNull AppCompatImageView ivInviteFriend) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.btnOp = btnOp;
    this.ivInviteFriend = ivInviteFriend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so this method gets back its own root; with
    // attachToParent true, parent must be non-null for the add.
    View root = inflater.inflate(R.layout.layout_mic_grab_player, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ClPlayerBinding bind(@NonNull View rootView) {
    AppCompatTextView tvTips = rootView.findViewById(R.id.tv_tips);
    AppCompatTextView btnOp = rootView.findViewById(R.id.btn_op);
    AppCompatImageView ivInviteFriend = rootView.findViewById(R.id.iv_invite_friend);
    // If any of the three views is missing, bind throws, and the message gives only the layout
    // name.
    if (tvTips == null || btnOp == null || ivInviteFriend == null) {
      throw new NullPointerException("Missing required view in layout_mic_grab_player");
    }
    // rootView must be a ConstraintLayout or the cast throws.
    return new ClPlayerBinding((ConstraintLayout) rootView, tvTips, btnOp, ivInviteFriend);
  }
}
