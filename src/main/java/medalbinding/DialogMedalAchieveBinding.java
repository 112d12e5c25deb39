/*
 * Holds typed references to the medal achievement dialog's views, built by bind from a root that
 * is already inflated. bind looks up each required child by id in turn and throws on the first one
 * that is absent, naming that id's resource name. The cast in bind assumes the root is a
 * FrameLayout.
 */
package medalbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.medal.R;
import com.lanlatix.alrivio.medal.view.MedalView;

/**
 * Typed view references for dialog_medal_achieve: the medal just achieved, its name, the button to the
 * medal wall and the close button.
 */
public final class DialogMedalAchieveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MedalView vMedalView;

  @NonNull
  public final AppCompatTextView medalNameTv;

  @NonNull
  public final AppCompatTextView detailBtn;

  @NonNull
  public final AppCompatImageView closeBtn;

  private DialogMedalAchieveBinding(@NonNull FrameLayout rootView, @NonNull MedalView vMedalView,
      @NonNull AppCompatTextView medalNameTv, @NonNull AppCompatTextView detailBtn,
      @NonNull AppCompatImageView closeBtn) {
    this.rootView = rootView;
    this.vMedalView = vMedalView;
    this.medalNameTv = medalNameTv;
    this.detailBtn = detailBtn;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalAchieveBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break out of the labelled block it still names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.v_medal_view;
      MedalView vMedalView = ViewBindings.findChildViewById(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }
      id = R.id.tv_medal_name;
      AppCompatTextView medalNameTv = ViewBindings.findChildViewById(rootView, id);
      if (medalNameTv == null) {
        break missingId;
      }
      id = R.id.tv_medal_detail_action;
      AppCompatTextView detailBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailBtn == null) {
        break missingId;
      }
      id = R.id.iv_close;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }
      // This line is reached only when all four views were found. A root that is not a FrameLayout
      // fails here with a ClassCastException instead.
      return new DialogMedalAchieveBinding((FrameLayout) rootView, vMedalView, medalNameTv, detailBtn, closeBtn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
