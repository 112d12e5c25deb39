/*
 * Binds the eight child views of a layout whose root is a ConstraintLayout into typed final
 * fields. Callers inflate the layout and pass the root to bind. bind looks up each id in a fixed
 * order and constructs the binding only after all are found. Otherwise it throws an exception
 * naming the first missing id.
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

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.commonui.widget.tags.TagsLayout;
import com.lanlatix.alrivio.pk.R;

public final class PkGameSetupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.cl_time.
   */
  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final AppCompatImageView ivRecord;

  /**
   * Looked up under R.id.rv_game_list; nothing here configures it, so callers attach any adapter
   * or layout manager.
   */
  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final CommonButton startBtn;

  /**
   * Looked up under R.id.tl_select_time, a name that does not follow the field name;
   * PkRuleDialogBinding binds the same id to its own timeTagsLayout.
   */
  @NonNull
  public final TagsLayout timeTagsLayout;

  @NonNull
  public final AppCompatTextView tvSelectGame;

  @NonNull
  public final AppCompatTextView tvSelectTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Copies each argument into its field unchecked; the non-null guarantee comes from bind.
   */
  public PkGameSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout timeLayout, @NonNull AppCompatImageView ivRecord,
      @NonNull RecyclerView rvGameList, @NonNull CommonButton startBtn,
      @NonNull TagsLayout timeTagsLayout, @NonNull AppCompatTextView tvSelectGame,
      @NonNull AppCompatTextView tvSelectTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.timeLayout = timeLayout;
    this.ivRecord = ivRecord;
    this.rvGameList = rvGameList;
    this.startBtn = startBtn;
    this.timeTagsLayout = timeTagsLayout;
    this.tvSelectGame = tvSelectGame;
    this.tvSelectTime = tvSelectTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, because the return casts it after every lookup has
   * succeeded.
   */
  @NonNull
  public static PkGameSetupBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by resource name.
    int id;
    // Each null check breaks with id left at the id being sought. If rv_game_list is missing, id
    // is R.id.rv_game_list when the break fires, and start_btn and later ids are not searched.
    missingId: {
      id = R.id.cl_time;
      // Lookup is limited to descendants of rootView, so the same id in another binding's layout
      // does not interfere.
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.iv_record;
      AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.rv_game_list;
      RecyclerView rvGameList = ViewBindings.findChildViewById(rootView, id);
      if (rvGameList == null) {
        break missingId;
      }

      id = R.id.start_btn;
      CommonButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.tl_select_time;
      TagsLayout timeTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeTagsLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_game;
      AppCompatTextView tvSelectGame = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGame == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      AppCompatTextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new PkGameSetupBinding((ConstraintLayout) rootView, timeLayout, ivRecord, rvGameList,
          startBtn, timeTagsLayout, tvSelectGame, tvSelectTime, tvTitle);
    }
    // The int id becomes a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
