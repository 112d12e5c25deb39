/*
 * Binds a treasure chest layout under a ConstraintLayout root: a countdown group, a close button,
 * a chest icon view, a next-free-open label, an inner container, a countdown time text, an open
 * button and a gold amount text. There is no inflate method, so the caller inflates the layout and
 * passes its root to bind. bind resolves the eight children by ID in order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.operation.R;
import com.tencent.qgame.animplayer.AnimView;

public final class TreasureChestBinding implements ViewBinding {
  public final @NonNull ConstraintLayout root;

  /**
   * A ConstraintLayout Group references other views by ID, and changing its visibility applies to
   * every view it references.
   */
  public final @NonNull Group countDownGroup;

  /**
   * Bound to iv_close_btn but typed as a plain View, so image-specific methods need a cast.
   */
  public final @NonNull View closeBtn;

  /**
   * Bound to iv_treasure_chest_ic; because the lookup result is assigned to an AnimView, a view of
   * another type under that ID throws ClassCastException in bind.
   */
  public final @NonNull AnimView treasureChestIcon;

  public final @NonNull AppCompatTextView nextFreeOpen;

  public final @NonNull ConstraintLayout treasureChestContainer;

  public final @NonNull AppCompatTextView tvNextFreeChestTime;

  public final @NonNull AppCompatTextView tvOpenBtn;

  public final @NonNull AppCompatTextView tvTreasureChestOpenGoldNum;

  public TreasureChestBinding(@NonNull ConstraintLayout root, @NonNull Group countDownGroup,
      @NonNull View closeBtn, @NonNull AnimView treasureChestIcon,
      @NonNull AppCompatTextView nextFreeOpen, @NonNull ConstraintLayout treasureChestContainer,
      @NonNull AppCompatTextView tvNextFreeChestTime, @NonNull AppCompatTextView tvOpenBtn,
      @NonNull AppCompatTextView tvTreasureChestOpenGoldNum) {
    this.root = root;
    this.countDownGroup = countDownGroup;
    this.closeBtn = closeBtn;
    this.treasureChestIcon = treasureChestIcon;
    this.nextFreeOpen = nextFreeOpen;
    this.treasureChestContainer = treasureChestContainer;
    this.tvNextFreeChestTime = tvNextFreeChestTime;
    this.tvOpenBtn = tvOpenBtn;
    this.tvTreasureChestOpenGoldNum = tvTreasureChestOpenGoldNum;
  }

  @Override
  public @NonNull ConstraintLayout getRoot() {
    return root;
  }

  public static @NonNull TreasureChestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and the first null ends the block with id
    // set to that child's ID.
    missingId: {
      id = R.id.count_down_group;
      Group countDownGroup = ViewBindings.findChildViewById(rootView, id);
      if (countDownGroup == null) {
        break missingId;
      }

      id = R.id.iv_close_btn;
      View closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.iv_treasure_chest_ic;
      AnimView treasureChestIcon = ViewBindings.findChildViewById(rootView, id);
      if (treasureChestIcon == null) {
        break missingId;
      }

      id = R.id.next_free_open;
      AppCompatTextView nextFreeOpen = ViewBindings.findChildViewById(rootView, id);
      if (nextFreeOpen == null) {
        break missingId;
      }

      id = R.id.treasure_chest_container;
      ConstraintLayout treasureChestContainer = ViewBindings.findChildViewById(rootView, id);
      if (treasureChestContainer == null) {
        break missingId;
      }

      id = R.id.tv_next_free_chest_time;
      AppCompatTextView tvNextFreeChestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextFreeChestTime == null) {
        break missingId;
      }

      id = R.id.tv_open_btn;
      AppCompatTextView tvOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBtn == null) {
        break missingId;
      }

      id = R.id.tv_treasure_chest_open_gold_num;
      AppCompatTextView tvTreasureChestOpenGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTreasureChestOpenGoldNum == null) {
        break missingId;
      }

      return new TreasureChestBinding((ConstraintLayout) rootView, countDownGroup, closeBtn,
          treasureChestIcon, nextFreeOpen, treasureChestContainer, tvNextFreeChestTime, tvOpenBtn,
          tvTreasureChestOpenGoldNum);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource name, and that
    // exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
