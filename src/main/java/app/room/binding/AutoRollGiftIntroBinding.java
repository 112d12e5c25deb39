/*
 * Binds a layout whose LinearLayout root holds a RecyclerView and an AutoRollGiftIntroSwitcher,
 * and exposes both as final fields. bind looks up the two children in order and throws
 * NullPointerException naming the first id it cannot find. There is no inflate helper, so callers
 * pass a root that is already inflated.
 */
package app.room.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.gift.view.AutoRollGiftIntroSwitcher;

public final class AutoRollGiftIntroBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView fcvContent;

  @NonNull
  public final AutoRollGiftIntroSwitcher giftInstructionRollVs;

  public AutoRollGiftIntroBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView fcvContent,
      @NonNull AutoRollGiftIntroSwitcher giftInstructionRollVs) {
    this.rootView = rootView;
    this.fcvContent = fcvContent;
    this.giftInstructionRollVs = giftInstructionRollVs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If fcv_content is missing, the block exits before gift_instruction_roll_vs is searched. The
   * message then names fcv_content even when both views are absent.
   */
  @NonNull
  public static AutoRollGiftIntroBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.fcv_content;
      RecyclerView fcvContent = ViewBindings.findChildViewById(rootView, id);
      if (fcvContent == null) {
        break missingId;
      }

      id = R.id.gift_instruction_roll_vs;
      AutoRollGiftIntroSwitcher giftInstructionRollVs = ViewBindings.findChildViewById(rootView, id);
      if (giftInstructionRollVs == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new AutoRollGiftIntroBinding((LinearLayout) rootView, fcvContent, giftInstructionRollVs
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
