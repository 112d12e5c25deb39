/*
 * Binds the item_message_official layout to typed references for its root and eight child views.
 * inflate builds the view tree, attaches it only when asked, and passes it to bind. bind finds
 * each child by id in a fixed order and constructs the binding only when all are present; the
 * first absent id ends the search and is thrown with its resource name. References are final and
 * getRoot returns the root.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.message.R;
import com.lanlatix.alrivio.message.sessiondetail.OfficialImageListView;

public final class MessageOfficialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final OfficialImageListView imageListView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final LinearLayout layoutMsgContent;

  @NonNull
  public final FrameLayout layoutMsgContentWrapper;

  @NonNull
  public final AppCompatTextView tvMsgContent;

  @NonNull
  public final AppCompatTextView tvMsgLink;

  @NonNull
  public final AppCompatTextView tvMsgTitle;

  @NonNull
  public final TextView tvTimeLine;

  public MessageOfficialBinding(@NonNull ConstraintLayout rootView,
      @NonNull OfficialImageListView imageListView, @NonNull AvatarView ivAvatar,
      @NonNull LinearLayout layoutMsgContent, @NonNull FrameLayout layoutMsgContentWrapper,
      @NonNull AppCompatTextView tvMsgContent, @NonNull AppCompatTextView tvMsgLink,
      @NonNull AppCompatTextView tvMsgTitle, @NonNull TextView tvTimeLine) {
    this.rootView = rootView;
    this.imageListView = imageListView;
    this.ivAvatar = ivAvatar;
    this.layoutMsgContent = layoutMsgContent;
    this.layoutMsgContentWrapper = layoutMsgContentWrapper;
    this.tvMsgContent = tvMsgContent;
    this.tvMsgLink = tvMsgLink;
    this.tvMsgTitle = tvMsgTitle;
    this.tvTimeLine = tvTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent contributes only layout params; attachment happens below.
    View root = inflater.inflate(R.layout.item_message_official, parent, false);
    // When attachToParent is true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageOfficialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id at the view that failed, so the exception names the first missing view
    // and later ids are not looked up.
    missingId: {
      id = R.id.image_list_view;
      OfficialImageListView imageListView = ViewBindings.findChildViewById(rootView, id);
      if (imageListView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_msg_content;
      // layout_msg_content is read as a LinearLayout here, while MessageMineBinding reads the same
      // id as a ConstraintLayout; each layout must use the type its own bind expects.
      LinearLayout layoutMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgContent == null) {
        break missingId;
      }

      id = R.id.layout_msg_content_wrapper;
      FrameLayout layoutMsgContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgContentWrapper == null) {
        break missingId;
      }

      id = R.id.tv_msg_content;
      AppCompatTextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_link;
      AppCompatTextView tvMsgLink = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLink == null) {
        break missingId;
      }

      id = R.id.tv_msg_title;
      AppCompatTextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_line;
      TextView tvTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLine == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new MessageOfficialBinding((ConstraintLayout) rootView, imageListView, ivAvatar,
          layoutMsgContent, layoutMsgContentWrapper, tvMsgContent, tvMsgLink, tvMsgTitle,
          tvTimeLine);
    }
    // Reached only through a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
