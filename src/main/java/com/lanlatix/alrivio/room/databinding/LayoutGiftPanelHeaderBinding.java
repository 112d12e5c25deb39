/*
 * Binds the gift panel header: inflate builds the layout and defers to bind, which resolves the
 * rolling intro switcher and then the RecyclerView and wraps them with the LinearLayout root. A
 * binding is built only once both views are found, so callers can use both fields without null
 * checks.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.gift.view.AutoRollGiftIntroSwitcher;

/**
 * The room gift panel's header: the selected gift's rolling instructions and the gift type headers list (layout layout_gift_panel_header).
 */
public final class LayoutGiftPanelHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final AutoRollGiftIntroSwitcher giftInstructionRollVs;
  @NonNull
  public final RecyclerView fcvContent;

  private LayoutGiftPanelHeaderBinding(@NonNull LinearLayout rootView, @NonNull AutoRollGiftIntroSwitcher giftInstructionRollVs, @NonNull RecyclerView fcvContent) {
    this.rootView = rootView;
    this.giftInstructionRollVs = giftInstructionRollVs;
    this.fcvContent = fcvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftPanelHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true the root is added on
    // the next lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gift_panel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftPanelHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up at each step, so after a break it names the first view not
    // found; for example, if the switcher is found but fcv_content is not, the exception carries
    // fcv_content's resource name.
    missingId: {
      id = R.id.gift_instruction_roll_vs;
      AutoRollGiftIntroSwitcher giftInstructionRollVs = ViewBindings.findChildViewById(rootView, id);
      if (giftInstructionRollVs == null) {
        break missingId;
      }
      id = R.id.fcv_content;
      RecyclerView fcvContent = ViewBindings.findChildViewById(rootView, id);
      if (fcvContent == null) {
        break missingId;
      }
      // Reached only when both lookups succeeded; the root must be a LinearLayout or the cast
      // throws.
      return new LayoutGiftPanelHeaderBinding((LinearLayout) rootView, giftInstructionRollVs, fcvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
