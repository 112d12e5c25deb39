/*
 * Binds the red-packet history screen: a ConstraintLayout root with a common top bar, a
 * RecyclerView of history entries and a shared empty/error view. Either inflate form creates the
 * layout without letting the inflater attach it, then calls bind. bind looks up the three children
 * by id and throws with the resource name of the first one missing.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.game.R;

public final class RedPacketHistoryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonEmptyErrorView emptyErrorView;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final CommonTopBar topBar;

    public RedPacketHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommonEmptyErrorView emptyErrorView, @NonNull RecyclerView historyList,
            @NonNull CommonTopBar topBar) {
        this.rootView = rootView;
        this.emptyErrorView = emptyErrorView;
        this.historyList = historyList;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedPacketHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is built detached, with parent used only for layout params. addView then
        // attaches it when asked, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_red_packet_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketHistoryBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Checked as empty_error_view, rv_history, top_bar. With the first two present and top_bar
        // absent, control breaks out with id equal to R.id.top_bar.
        missingId: {
            id = R.id.empty_error_view;
            CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView, id);
            if (emptyErrorView == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.top_bar;
            CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            return new RedPacketHistoryBinding((ConstraintLayout) rootView, emptyErrorView, historyList,
                    topBar);
        }
        // The stored id is expanded to its package-qualified resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
