/*
 * Gives typed access to the views of the lottery headline layout: a play button, two nested
 * content containers, an animated background, an avatar and two text views. inflate creates the
 * tree from the layout and delegates to bind. bind resolves all seven children by id and fails
 * fast on the first one it cannot find. Callers that already hold an inflated root can skip
 * inflate and call bind directly.
 */
package headline.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.headline.R;

public final class NewLotteryHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlay;

  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final ConstraintLayout clRightContent;

  @NonNull
  public final WeAnimView headBg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Plain field assignment with no validation; the non-null guarantee comes from bind, not from
   * this constructor.
   */
  public NewLotteryHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlay, @NonNull ConstraintLayout clLeftContent,
      @NonNull ConstraintLayout clRightContent, @NonNull WeAnimView headBg,
      @NonNull AvatarView ivAvatar, @NonNull AutoMarqueeTextView tvDesc,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.clLeftContent = clLeftContent;
    this.clRightContent = clRightContent;
    this.headBg = headBg;
    this.ivAvatar = ivAvatar;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewLotteryHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root is what is returned and bound. The
    // parent argument still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.layout_new_lottery_common_global_headline, parent, false);
    // Attaching by hand after inflation means bind always receives the layout root, whichever
    // value the flag has. A null parent combined with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewLotteryHeadlineBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; the error path after the block relies on it naming
    // the view that failed.
    int id;
    // Each lookup breaks out on null, so only the first missing view is reported. If btn_play and
    // cl_left_content resolve but cl_right_content does not, the message names cl_right_content
    // and nothing after it is checked.
    missingId: {
      id = R.id.btn_play;
      AppCompatTextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.cl_left_content;
      ConstraintLayout clLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (clLeftContent == null) {
        break missingId;
      }

      id = R.id.cl_right_content;
      ConstraintLayout clRightContent = ViewBindings.findChildViewById(rootView, id);
      if (clRightContent == null) {
        break missingId;
      }

      id = R.id.head_bg;
      WeAnimView headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AutoMarqueeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new NewLotteryHeadlineBinding((ConstraintLayout) rootView, btnPlay, clLeftContent,
          clRightContent, headBg, ivAvatar, tvDesc, tvName);
    }
    // getResourceName yields a readable resource name for the exception text, and it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
