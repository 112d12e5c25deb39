/*
 * Binds a LinearLayout root to eight required descendants: a ConstraintLayout, an
 * AppCompatEditText, a RecyclerView, a TabHScrollView, three AppCompatImageViews and an
 * AppCompatTextView. bind checks them in alphabetical id order, from btn_clear to iv_search, and
 * constructs the binding only after all are found. The root cast here is to LinearLayout, not
 * ConstraintLayout.
 */
package gift.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.tab.TabHScrollView;
import com.lanlatix.alrivio.gift.R;

public final class GiftSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatImageView btnClear;

    @NonNull
    public final AppCompatTextView btnSearch;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final RecyclerView giftList;

    @NonNull
    public final TabHScrollView hsvTab;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivSearch;

    /**
     * Assigns the nine references unchanged. Nothing here checks them, so code that calls this
     * constructor directly rather than through bind must supply real views itself.
     */
    public GiftSearchBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView btnClear,
            @NonNull AppCompatTextView btnSearch, @NonNull ConstraintLayout clSearch,
            @NonNull AppCompatEditText etSearch, @NonNull RecyclerView giftList,
            @NonNull TabHScrollView hsvTab, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivSearch) {
        this.root = root;
        this.btnClear = btnClear;
        this.btnSearch = btnSearch;
        this.clSearch = clSearch;
        this.etSearch = etSearch;
        this.giftList = giftList;
        this.hsvTab = hsvTab;
        this.ivBack = ivBack;
        this.ivSearch = ivSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Example: if et_search and hsv_tab are both absent, btn_clear, btn_search and cl_search
     * resolve, then id is set to R.id.et_search. That lookup returns null and the break fires, so
     * only et_search is named. hsv_tab is reported on the next attempt, after et_search is
     * restored.
     */
    @NonNull
    public static GiftSearchBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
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

            id = R.id.et_search;
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            // R.id.gift_list is the same id GiftListBinding and GiftListFrameBinding look up. Each
            // bind searches only under the rootView it is given, so sharing the id does not mix
            // the bindings up.
            id = R.id.gift_list;
            RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
            if (giftList == null) {
                break missingId;
            }

            id = R.id.hsv_tab;
            TabHScrollView hsvTab = ViewBindings.findChildViewById(rootView, id);
            if (hsvTab == null) {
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

            // Cast to LinearLayout: a root of any other type throws ClassCastException here, after
            // all eight children were found.
            return new GiftSearchBinding((LinearLayout) rootView, btnClear, btnSearch, clSearch,
                    etSearch, giftList, hsvTab, ivBack, ivSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
