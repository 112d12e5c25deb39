/*
 * Inflates the widget_jackpot_gift_ranking layout and holds final references to its
 * ConstraintLayout root, title views, a NestedRecyclerView, four LinearLayouts and sixteen
 * included items whose ids run from include_item_1_1 to include_item_4_4. inflate hands the root
 * to bind, which resolves every child by id in a fixed order. Each include view is found as a
 * plain View and passed straight to JackpotRankingUserItemBinding.bind, and that call's result is
 * stored instead of the view itself. An instance exists only if all lookups succeed; otherwise a
 * NullPointerException names the first missing id. Only the three-argument inflate exists, so
 * callers always supply a parent argument and an attach flag.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.text.WenextTextView;
import com.lanlatix.alrivio.commonui.widget.nestedscrolling.NestedRecyclerView;
import com.lanlatix.alrivio.moment.R;

public final class WidgetJackpotGiftRankingBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  /**
   * groupMore is a ConstraintLayout Group, a helper view whose visibility changes apply to the
   * views it references; bind still requires it like any other child.
   */
  @NonNull
  public final Group groupMore;

  /**
   * Each includeItem field holds a nested JackpotRankingUserItemBinding rather than a View, so
   * callers get the nested binding object, and the included view itself is not kept in a field of
   * this class.
   */
  @NonNull
  public final JackpotRankingUserItemBinding includeItem11;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem12;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem13;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem14;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem21;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem22;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem23;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem24;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem31;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem32;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem33;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem34;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem41;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem42;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem43;

  @NonNull
  public final JackpotRankingUserItemBinding includeItem44;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivTitleEnd;

  @NonNull
  public final AppCompatImageView ivTitleStart;

  /**
   * The typed local in bind casts to NestedRecyclerView, so a plain RecyclerView placed under
   * jackpot_user_rv would fail with ClassCastException.
   */
  @NonNull
  public final NestedRecyclerView jackpotUserRv;

  /**
   * llRow1 to llRow4 are stored independently of the sixteen include bindings; nothing in this
   * class links a row to the items it may contain.
   */
  @NonNull
  public final LinearLayout llRow1;

  @NonNull
  public final LinearLayout llRow2;

  @NonNull
  public final LinearLayout llRow3;

  @NonNull
  public final LinearLayout llRow4;

  @NonNull
  public final AppCompatTextView tvClickTips;

  @NonNull
  public final WenextTextView tvTitle;

  /**
   * Parameter order mirrors the field order and the order of lookups in bind; because sixteen
   * parameters share the JackpotRankingUserItemBinding type, swapping two of them still compiles,
   * so positions must be kept in step with the call in bind.
   */
  public WidgetJackpotGiftRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleContainer, @NonNull Group groupMore,
      @NonNull JackpotRankingUserItemBinding includeItem11,
      @NonNull JackpotRankingUserItemBinding includeItem12,
      @NonNull JackpotRankingUserItemBinding includeItem13,
      @NonNull JackpotRankingUserItemBinding includeItem14,
      @NonNull JackpotRankingUserItemBinding includeItem21,
      @NonNull JackpotRankingUserItemBinding includeItem22,
      @NonNull JackpotRankingUserItemBinding includeItem23,
      @NonNull JackpotRankingUserItemBinding includeItem24,
      @NonNull JackpotRankingUserItemBinding includeItem31,
      @NonNull JackpotRankingUserItemBinding includeItem32,
      @NonNull JackpotRankingUserItemBinding includeItem33,
      @NonNull JackpotRankingUserItemBinding includeItem34,
      @NonNull JackpotRankingUserItemBinding includeItem41,
      @NonNull JackpotRankingUserItemBinding includeItem42,
      @NonNull JackpotRankingUserItemBinding includeItem43,
      @NonNull JackpotRankingUserItemBinding includeItem44, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivTitleEnd, @NonNull AppCompatImageView ivTitleStart,
      @NonNull NestedRecyclerView jackpotUserRv, @NonNull LinearLayout llRow1,
      @NonNull LinearLayout llRow2, @NonNull LinearLayout llRow3, @NonNull LinearLayout llRow4,
      @NonNull AppCompatTextView tvClickTips, @NonNull WenextTextView tvTitle) {
    this.rootView = rootView;
    this.clTitleContainer = clTitleContainer;
    this.groupMore = groupMore;
    this.includeItem11 = includeItem11;
    this.includeItem12 = includeItem12;
    this.includeItem13 = includeItem13;
    this.includeItem14 = includeItem14;
    this.includeItem21 = includeItem21;
    this.includeItem22 = includeItem22;
    this.includeItem23 = includeItem23;
    this.includeItem24 = includeItem24;
    this.includeItem31 = includeItem31;
    this.includeItem32 = includeItem32;
    this.includeItem33 = includeItem33;
    this.includeItem34 = includeItem34;
    this.includeItem41 = includeItem41;
    this.includeItem42 = includeItem42;
    this.includeItem43 = includeItem43;
    this.includeItem44 = includeItem44;
    this.ivArrow = ivArrow;
    this.ivTitleEnd = ivTitleEnd;
    this.ivTitleStart = ivTitleStart;
    this.jackpotUserRv = jackpotUserRv;
    this.llRow1 = llRow1;
    this.llRow2 = llRow2;
    this.llRow3 = llRow3;
    this.llRow4 = llRow4;
    this.tvClickTips = tvClickTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated against parent without attaching and then added manually when
   * requested, which keeps root pointing at the ConstraintLayout that bind casts.
   */
  @NonNull
  public static WidgetJackpotGiftRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_jackpot_gift_ranking, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetJackpotGiftRankingBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value survives a break and can be
    // turned into a resource name for the error.
    int id;
    // There are twenty-eight lookups in all, and the first null in the order written below ends
    // the block; a missing include_item_3_2, for example, is reported even if iv_arrow is also
    // missing, because include_item_3_2 is checked first.
    missingId: {
      id = R.id.cl_title_container;
      ConstraintLayout clTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTitleContainer == null) {
        break missingId;
      }

      id = R.id.group_more;
      Group groupMore = ViewBindings.findChildViewById(rootView, id);
      if (groupMore == null) {
        break missingId;
      }

      id = R.id.include_item_1_1;
      // Included items are fetched as a plain View, so no type cast can fail at this step; the
      // null check still applies before the nested bind runs.
      View includeItem11 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem11 == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before the next id is tried, so any
      // exception it throws leaves this method before later lookups happen.
      JackpotRankingUserItemBinding binding_includeItem11 = JackpotRankingUserItemBinding.bind(includeItem11);

      id = R.id.include_item_1_2;
      View includeItem12 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem12 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem12 = JackpotRankingUserItemBinding.bind(includeItem12);

      id = R.id.include_item_1_3;
      View includeItem13 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem13 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem13 = JackpotRankingUserItemBinding.bind(includeItem13);

      id = R.id.include_item_1_4;
      View includeItem14 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem14 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem14 = JackpotRankingUserItemBinding.bind(includeItem14);

      id = R.id.include_item_2_1;
      View includeItem21 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem21 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem21 = JackpotRankingUserItemBinding.bind(includeItem21);

      id = R.id.include_item_2_2;
      View includeItem22 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem22 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem22 = JackpotRankingUserItemBinding.bind(includeItem22);

      id = R.id.include_item_2_3;
      View includeItem23 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem23 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem23 = JackpotRankingUserItemBinding.bind(includeItem23);

      id = R.id.include_item_2_4;
      View includeItem24 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem24 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem24 = JackpotRankingUserItemBinding.bind(includeItem24);

      id = R.id.include_item_3_1;
      View includeItem31 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem31 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem31 = JackpotRankingUserItemBinding.bind(includeItem31);

      id = R.id.include_item_3_2;
      View includeItem32 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem32 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem32 = JackpotRankingUserItemBinding.bind(includeItem32);

      id = R.id.include_item_3_3;
      View includeItem33 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem33 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem33 = JackpotRankingUserItemBinding.bind(includeItem33);

      id = R.id.include_item_3_4;
      View includeItem34 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem34 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem34 = JackpotRankingUserItemBinding.bind(includeItem34);

      id = R.id.include_item_4_1;
      View includeItem41 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem41 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem41 = JackpotRankingUserItemBinding.bind(includeItem41);

      id = R.id.include_item_4_2;
      View includeItem42 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem42 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem42 = JackpotRankingUserItemBinding.bind(includeItem42);

      id = R.id.include_item_4_3;
      View includeItem43 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem43 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem43 = JackpotRankingUserItemBinding.bind(includeItem43);

      id = R.id.include_item_4_4;
      View includeItem44 = ViewBindings.findChildViewById(rootView, id);
      if (includeItem44 == null) {
        break missingId;
      }
      JackpotRankingUserItemBinding binding_includeItem44 = JackpotRankingUserItemBinding.bind(includeItem44);

      // From here on, each lookup assigns to a typed local, so besides a null result, a view of
      // the wrong class under one of these ids also stops bind, with ClassCastException instead of
      // the missing-view message.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_title_end;
      AppCompatImageView ivTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleEnd == null) {
        break missingId;
      }

      id = R.id.iv_title_start;
      AppCompatImageView ivTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleStart == null) {
        break missingId;
      }

      id = R.id.jackpot_user_rv;
      NestedRecyclerView jackpotUserRv = ViewBindings.findChildViewById(rootView, id);
      if (jackpotUserRv == null) {
        break missingId;
      }

      // The four row lookups are separate steps, so a layout missing only ll_row_4 passes all
      // earlier checks, fails here and reports ll_row_4.
      id = R.id.ll_row_1;
      LinearLayout llRow1 = ViewBindings.findChildViewById(rootView, id);
      if (llRow1 == null) {
        break missingId;
      }

      id = R.id.ll_row_2;
      LinearLayout llRow2 = ViewBindings.findChildViewById(rootView, id);
      if (llRow2 == null) {
        break missingId;
      }

      id = R.id.ll_row_3;
      LinearLayout llRow3 = ViewBindings.findChildViewById(rootView, id);
      if (llRow3 == null) {
        break missingId;
      }

      id = R.id.ll_row_4;
      LinearLayout llRow4 = ViewBindings.findChildViewById(rootView, id);
      if (llRow4 == null) {
        break missingId;
      }

      id = R.id.tv_click_tips;
      AppCompatTextView tvClickTips = ViewBindings.findChildViewById(rootView, id);
      if (tvClickTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is the last id checked, so the error message can name it only when every other
      // child is present.
      WenextTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, after every lookup and nested bind
      // has succeeded.
      return new WidgetJackpotGiftRankingBinding((ConstraintLayout) rootView, clTitleContainer,
          groupMore, binding_includeItem11, binding_includeItem12, binding_includeItem13,
          binding_includeItem14, binding_includeItem21, binding_includeItem22, binding_includeItem23,
          binding_includeItem24, binding_includeItem31, binding_includeItem32, binding_includeItem33,
          binding_includeItem34, binding_includeItem41, binding_includeItem42, binding_includeItem43,
          binding_includeItem44, ivArrow, ivTitleEnd, ivTitleStart, jackpotUserRv, llRow1, llRow2,
          llRow3, llRow4, tvClickTips, tvTitle);
    }
    // id still holds the value of the lookup that broke out, so getResourceName yields its
    // package:type/entry name; an absent group_more, for example, gives a name ending in
    // id/group_more.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked exception, so callers need no throws clause,
    // and a missing view surfaces as a crash unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
