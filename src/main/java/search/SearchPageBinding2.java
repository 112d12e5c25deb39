/*
 * Binds the root and fourteen child views of a search page layout to final typed fields. Only bind
 * is offered, with no inflate, so the caller must already hold the inflated view tree. bind checks
 * each child id in a fixed order and builds the binding only when all are found; otherwise it
 * throws, naming the first missing id.
 */
package search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.text.FastFlowLayout;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.search.R;

public final class SearchPageBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton addButton;

  @NonNull
  public final AppCompatTextView addTip;

  @NonNull
  public final AppCompatImageView btnClear;

  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final AppCompatImageView searchHistoryClear;

  @NonNull
  public final FastFlowLayout searchHistoryFlow;

  @NonNull
  public final AppCompatTextView searchRecordTv;

  @NonNull
  public final AutoMarqueeTextView tvHint;

  /**
   * Stores its arguments without checks; bind is what ensures each one was found before this runs.
   */
  public SearchPageBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton addButton, @NonNull AppCompatTextView addTip,
      @NonNull AppCompatImageView btnClear, @NonNull AppCompatTextView btnSearch,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clTop,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSearch, @NonNull RecyclerView rvSearch,
      @NonNull AppCompatImageView searchHistoryClear, @NonNull FastFlowLayout searchHistoryFlow,
      @NonNull AppCompatTextView searchRecordTv, @NonNull AutoMarqueeTextView tvHint) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addTip = addTip;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.clSearch = clSearch;
    this.clTop = clTop;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.rvSearch = rvSearch;
    this.searchHistoryClear = searchHistoryClear;
    this.searchHistoryFlow = searchHistoryFlow;
    this.searchRecordTv = searchRecordTv;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup below uses the layout's ids and the root is cast to ConstraintLayout, so the view
   * passed in must come from that layout.
   */
  @NonNull
  public static SearchPageBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    // Because id is set before every lookup, a break leaves it on the failing view: with
    // add_button through cl_top present and et_search missing, the error names et_search and the
    // seven lookups after it are skipped.
    missingId: {
      id = R.id.add_button;
      // findChildViewById returns a generic type that is cast at this assignment, so a view with
      // this id but of another class throws ClassCastException rather than being skipped.
      CommonButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_tip;
      AppCompatTextView addTip = ViewBindings.findChildViewById(rootView, id);
      if (addTip == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      AppCompatImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_search;
      // The RecyclerView is bound as found; the binding sets no adapter or layout manager on it.
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.search_history_clear;
      AppCompatImageView searchHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryClear == null) {
        break missingId;
      }

      id = R.id.search_history_flow;
      FastFlowLayout searchHistoryFlow = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryFlow == null) {
        break missingId;
      }

      id = R.id.search_record_tv;
      AppCompatTextView searchRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordTv == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      AutoMarqueeTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all fourteen children were found; the root cast requires a
      // ConstraintLayout root, else ClassCastException.
      return new SearchPageBinding2((ConstraintLayout) rootView, addButton, addTip, btnClear,
          btnSearch, clSearch, clTop, etSearch, ivBack, ivSearch, rvSearch, searchHistoryClear,
          searchHistoryFlow, searchRecordTv, tvHint);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks any required view fail at bind
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
