/*
 * Gives typed access to seven child views of a header layout whose root is a ConstraintLayout,
 * built only by bind over a view tree the caller already has. bind walks the ids in a fixed order
 * and records each id before its lookup. At the first child not found, it leaves the labelled
 * block and throws a NullPointerException carrying that id's resource name. When all are found, it
 * passes them, with the cast root, to the constructor.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.pk.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public final class PkHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView barIv;

  /**
   * flTimes is a QMUIFloatLayout, a container whose own children are not bound here and must be
   * reached through it.
   */
  @NonNull
  public final QMUIFloatLayout flTimes;

  @NonNull
  public final AppCompatImageView historyBtn;

  /**
   * inviteBtn is typed CommonButton, so a view of another class with the id invite_btn would make
   * bind throw ClassCastException rather than report it missing.
   */
  @NonNull
  public final CommonButton inviteBtn;

  @NonNull
  public final AppCompatTextView ruleTv;

  @NonNull
  public final AppCompatTextView timeTv;

  @NonNull
  public final AppCompatImageView titleIv;

  public PkHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView barIv,
      @NonNull QMUIFloatLayout flTimes, @NonNull AppCompatImageView historyBtn,
      @NonNull CommonButton inviteBtn, @NonNull AppCompatTextView ruleTv,
      @NonNull AppCompatTextView timeTv, @NonNull AppCompatImageView titleIv) {
    this.rootView = rootView;
    this.barIv = barIv;
    this.flTimes = flTimes;
    this.historyBtn = historyBtn;
    this.inviteBtn = inviteBtn;
    this.ruleTv = ruleTv;
    this.timeTv = timeTv;
    this.titleIv = titleIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order listed, so when several views are absent only the first one is
    // reported; bar_iv is checked before fl_times, and so on.
    missingId: {
      id = R.id.bar_iv;
      AppCompatImageView barIv = ViewBindings.findChildViewById(rootView, id);
      if (barIv == null) {
        break missingId;
      }

      id = R.id.fl_times;
      QMUIFloatLayout flTimes = ViewBindings.findChildViewById(rootView, id);
      if (flTimes == null) {
        break missingId;
      }

      id = R.id.history_btn;
      AppCompatImageView historyBtn = ViewBindings.findChildViewById(rootView, id);
      if (historyBtn == null) {
        break missingId;
      }

      id = R.id.invite_btn;
      CommonButton inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.rule_tv;
      AppCompatTextView ruleTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_iv;
      AppCompatImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      return new PkHeaderBinding((ConstraintLayout) rootView, barIv, flTimes, historyBtn, inviteBtn,
          ruleTv, timeTv, titleIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
