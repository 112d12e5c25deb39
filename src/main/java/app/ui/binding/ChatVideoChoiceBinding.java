/*
 * Binds the item_chat_video_choice layout to a root ConstraintLayout and four child views. inflate
 * creates the tree from the layout, adds it to the parent only when asked, and delegates to bind.
 * bind checks iv_avatar, iv_choice, iv_content and iv_play in that order and throws a
 * NullPointerException naming the first one absent; otherwise it builds the binding with all five
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

public final class ChatVideoChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivChoice;

  @NonNull
  public final NetworkImageView ivContent;

  @NonNull
  public final AppCompatImageView ivPlay;

  /**
   * Assigns the five references without validation; callers should go through bind, which ensures
   * each is non-null.
   */
  public ChatVideoChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivChoice, @NonNull NetworkImageView ivContent,
      @NonNull AppCompatImageView ivPlay) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivChoice = ivChoice;
    this.ivContent = ivContent;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatVideoChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root itself; the parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.item_chat_video_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatVideoChoiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // If iv_content and iv_play are both missing, iv_content is reported because it is checked
    // first.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      AppCompatImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.iv_content;
      NetworkImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so bind also fails with ClassCastException when
      // the root is not a ConstraintLayout.
      return new ChatVideoChoiceBinding((ConstraintLayout) rootView, ivAvatar, ivChoice, ivContent,
          ivPlay);
    }
    // The name comes from the id last assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
