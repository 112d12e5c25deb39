/*
 * Gives typed access to the couple_notice_dialog layout: an avatar image view and two text views,
 * for the name and the short id, under a ConstraintLayout root. inflate creates the tree and hands
 * its root to bind. bind looks the three children up by id in a fixed order and builds the binding
 * only when all are found. Otherwise it throws a NullPointerException whose message carries the
 * resource name of the first missing id.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * Binds the couple_notice_dialog layout.
 */
public final class CoupleNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvShortId;

  private CoupleNoticeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvShortId) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvShortId = tvShortId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleNoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind needs; a true
    // attachToParent then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.couple_notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleNoticeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order iv_avatar, tv_name, tv_short_id: if tv_name and tv_short_id are both missing, id is
    // still R.id.tv_name at the break, so only that one is reported.
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_short_id;
      AppCompatTextView tvShortId = ViewBindings.findChildViewById(rootView, id);
      if (tvShortId == null) {
        break missingId;
      }

      return new CoupleNoticeDialogBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvShortId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
