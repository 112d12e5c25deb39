/*
 * Binds seven child views of a layout rooted in a ConstraintLayout, including a nested
 * ConstraintLayout and a RecyclerView, by looking each one up under the root in a fixed order.
 * bind is the only factory here and needs an already inflated tree. It returns a binding only when
 * every id resolves; otherwise it throws a NullPointerException that names the first unresolved
 * id.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.pk.R;

public final class PkRewardRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final AppCompatTextView rewardTitleTv;

  /**
   * This class sets no adapter on rvRecord; any list content is supplied by the code holding the
   * binding.
   */
  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final AppCompatTextView tvGame;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvTitle;

  public PkRewardRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView closeBtn,
      @NonNull AppCompatTextView rewardTitleTv, @NonNull RecyclerView rvRecord,
      @NonNull AppCompatTextView tvGame, @NonNull AppCompatTextView tvResult,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.closeBtn = closeBtn;
    this.rewardTitleTv = rewardTitleTv;
    this.rvRecord = rvRecord;
    this.tvGame = tvGame;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRewardRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.reward_title_tv;
      AppCompatTextView rewardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitleTv == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tv_game;
      AppCompatTextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // tv_title is an id also used by other layouts; findChildViewById searches only under this
      // root, so the shared id resolves to this layout's own view.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument is non-null at this point, since each lookup above breaks out on null.
      return new PkRewardRecordBinding((ConstraintLayout) rootView, clTitle, closeBtn,
          rewardTitleTv, rvRecord, tvGame, tvResult, tvTitle);
    }
    // Resolving the name uses the root's Resources; getResourceName returns the package:type/entry
    // form, for example ending in id/close_btn when close_btn is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
