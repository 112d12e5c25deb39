/*
 * Binds layout_rocket_headline: a ConstraintLayout root with a NetworkImageView avatar, an
 * AppCompatTextView go button, an AutoMarqueeTextView description, a WeAnimView background and an
 * AppCompatTextView title. inflate creates the tree, adds it to the parent only on request and
 * delegates to bind. bind resolves avatar_iv, btn_go, desc_tv, head_bg and title_tv in that order.
 * When several are absent, only the earliest in that order appears in the message.
 */
package app.ui.binding;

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
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;

public final class RocketHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  /**
   * Found under btn_go but typed as AppCompatTextView, so callers get text view methods without a
   * cast.
   */
  @NonNull
  public final AppCompatTextView goButton;

  @NonNull
  public final AutoMarqueeTextView descText;

  @NonNull
  public final WeAnimView headBackground;

  @NonNull
  public final AppCompatTextView titleText;

  public RocketHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatar, @NonNull AppCompatTextView goButton,
      @NonNull AutoMarqueeTextView descText, @NonNull WeAnimView headBackground,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.goButton = goButton;
    this.descText = descText;
    this.headBackground = headBackground;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RocketHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout parameters; attachToParent true
    // with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_rocket_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // Example: a tree with avatar_iv, btn_go and desc_tv but no head_bg leaves the block at the
    // fourth check with id equal to head_bg, and title_tv is never searched.
    missingId: {
      id = R.id.avatar_iv;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_go;
      AppCompatTextView goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      AutoMarqueeTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.head_bg;
      WeAnimView headBackground = ViewBindings.findChildViewById(rootView, id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so missing children are reported before a wrong root
      // type.
      return new RocketHeadlineBinding((ConstraintLayout) rootView, avatar, goButton, descText,
          headBackground, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
