/*
 * Maps the member search layout to typed fields: clear button, member count, member list, search
 * field, search icon and the search container. Only bind is offered, so the caller must supply a
 * view tree that is already inflated. bind runs six lookups in order and either builds the holder
 * or throws a NullPointerException naming the first id it could not find.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.alrivio.room.R;

public final class MemberSearchBinding2 implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * The {@link AppCompatImageView clear_btn}.
     */
    @NonNull
    public final AppCompatImageView clearButton;
    /**
     * The {@link ChatRoomGameTextView member_count}.
     */
    @NonNull
    public final ChatRoomGameTextView memberCount;
    /**
     * The {@link RecyclerView member_list}.
     */
    @NonNull
    public final RecyclerView memberList;
    /**
     * The {@link AppCompatEditText search_edit_text}.
     */
    @NonNull
    public final AppCompatEditText searchEditText;
    /**
     * The {@link AppCompatImageView search_icon}.
     */
    @NonNull
    public final AppCompatImageView searchIcon;
    /**
     * The {@link ConstraintLayout search_layout}.
     */
    @NonNull
    public final ConstraintLayout searchLayout;

    /**
     * Takes each view as given; nothing here checks that the views are descendants of root or
     * distinct from each other.
     */
    public MemberSearchBinding2(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView clearButton, @NonNull ChatRoomGameTextView memberCount,
            @NonNull RecyclerView memberList, @NonNull AppCompatEditText searchEditText,
            @NonNull AppCompatImageView searchIcon, @NonNull ConstraintLayout searchLayout) {
        this.root = root;
        this.clearButton = clearButton;
        this.memberCount = memberCount;
        this.memberList = memberList;
        this.searchEditText = searchEditText;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MemberSearchBinding2 bind(@NonNull View rootView) {
        int id;
        // A break from any of the six checks jumps past the return to the error path, so the
        // constructor never receives a null view.
        missingId: {
            id = R.id.clear_btn;
            AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }
            id = R.id.member_count;
            ChatRoomGameTextView memberCount = ViewBindings.findChildViewById(rootView, id);
            if (memberCount == null) {
                break missingId;
            }
            id = R.id.member_list;
            // member_list must be a RecyclerView; a view of another type with this id throws
            // ClassCastException on assignment.
            RecyclerView memberList = ViewBindings.findChildViewById(rootView, id);
            if (memberList == null) {
                break missingId;
            }
            id = R.id.search_edit_text;
            AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }
            id = R.id.search_icon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }
            // search_layout is looked up last, so the error names it only when all five earlier
            // views were found.
            id = R.id.search_layout;
            ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            return new MemberSearchBinding2((ConstraintLayout) rootView, clearButton, memberCount,
                    memberList, searchEditText, searchIcon, searchLayout);
        }
        // getResourceName returns the full name, a package prefix followed by id/clear_btn when
        // clear_btn is the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
