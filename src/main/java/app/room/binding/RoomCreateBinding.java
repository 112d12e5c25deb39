/*
 * Binds the room creation screen: cover image and camera icon, name field with its underline,
 * counter, pen icon and tip, the create button, and the title bar with back button and title. Both
 * inflate overloads create the layout detached and call bind, which resolves eleven children in a
 * fixed order. The first absent id stops the lookups and becomes a NullPointerException naming it.
 * Otherwise every field is filled once and never reassigned.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.room.R;

public final class RoomCreateBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * The {@link ImageView camera_icon}.
     */
    @NonNull
    public final ImageView cameraIcon;
    /**
     * The {@link NetworkImageView room_cover}.
     */
    @NonNull
    public final NetworkImageView roomCover;
    /**
     * The {@link CommonButton room_create_btn}.
     */
    @NonNull
    public final CommonButton createButton;
    /**
     * The {@link EditText room_name_edit}.
     */
    @NonNull
    public final EditText nameEdit;
    /**
     * The {@link View room_name_edit_bottom_line}.
     */
    @NonNull
    public final View nameEditBottomLine;
    /**
     * The {@link AppCompatTextView room_name_edit_num}.
     */
    @NonNull
    public final AppCompatTextView nameEditNum;
    /**
     * The {@link ImageView room_name_edit_pen_icon}.
     */
    @NonNull
    public final ImageView nameEditPenIcon;
    /**
     * The {@link AppCompatTextView room_name_tip}.
     */
    @NonNull
    public final AppCompatTextView nameTip;
    /**
     * The {@link ImageView title_back_btn}.
     */
    @NonNull
    public final ImageView titleBackButton;
    /**
     * The {@link ConstraintLayout title_layout}.
     */
    @NonNull
    public final ConstraintLayout titleLayout;
    /**
     * The {@link AppCompatTextView title_name}.
     */
    @NonNull
    public final AppCompatTextView titleName;

    /**
     * Takes twelve references in the same order as the fields; bind is the caller that makes sure
     * they come from one tree.
     */
    public RoomCreateBinding(@NonNull ConstraintLayout root, @NonNull ImageView cameraIcon,
            @NonNull NetworkImageView roomCover, @NonNull CommonButton createButton,
            @NonNull EditText nameEdit, @NonNull View nameEditBottomLine,
            @NonNull AppCompatTextView nameEditNum, @NonNull ImageView nameEditPenIcon,
            @NonNull AppCompatTextView nameTip, @NonNull ImageView titleBackButton,
            @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView titleName) {
        this.root = root;
        this.cameraIcon = cameraIcon;
        this.roomCover = roomCover;
        this.createButton = createButton;
        this.nameEdit = nameEdit;
        this.nameEditBottomLine = nameEditBottomLine;
        this.nameEditNum = nameEditNum;
        this.nameEditPenIcon = nameEditPenIcon;
        this.nameTip = nameTip;
        this.titleBackButton = titleBackButton;
        this.titleLayout = titleLayout;
        this.titleName = titleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoomCreateBinding bind(@NonNull View rootView) {
        // Receives each id before its lookup, so the failure path can name it after any break.
        int id;
        missingId: {
            // Lookups run top to bottom. If both camera_icon and title_name are absent, only
            // camera_icon is reported, because the first break ends the block.
            id = R.id.camera_icon;
            ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
            if (cameraIcon == null) {
                break missingId;
            }
            id = R.id.room_cover;
            NetworkImageView roomCover = ViewBindings.findChildViewById(rootView, id);
            if (roomCover == null) {
                break missingId;
            }
            id = R.id.room_create_btn;
            // room_create_btn must be a CommonButton; a view of a different class with this id
            // throws ClassCastException here rather than the missing-view error.
            CommonButton createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }
            id = R.id.room_name_edit;
            EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }
            id = R.id.room_name_edit_bottom_line;
            // The bottom line is held as a plain View, so any view type with this id is accepted.
            View nameEditBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (nameEditBottomLine == null) {
                break missingId;
            }
            id = R.id.room_name_edit_num;
            AppCompatTextView nameEditNum = ViewBindings.findChildViewById(rootView, id);
            if (nameEditNum == null) {
                break missingId;
            }
            id = R.id.room_name_edit_pen_icon;
            ImageView nameEditPenIcon = ViewBindings.findChildViewById(rootView, id);
            if (nameEditPenIcon == null) {
                break missingId;
            }
            id = R.id.room_name_tip;
            AppCompatTextView nameTip = ViewBindings.findChildViewById(rootView, id);
            if (nameTip == null) {
                break missingId;
            }
            id = R.id.title_back_btn;
            ImageView titleBackButton = ViewBindings.findChildViewById(rootView, id);
            if (titleBackButton == null) {
                break missingId;
            }
            id = R.id.title_layout;
            // title_layout is a ConstraintLayout found below rootView, separate from the root
            // field itself.
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            id = R.id.title_name;
            AppCompatTextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }
            // Reached only after all eleven lookups found a view; the root must itself be a
            // ConstraintLayout or the cast throws.
            return new RoomCreateBinding((ConstraintLayout) rootView, cameraIcon, roomCover,
                    createButton, nameEdit, nameEditBottomLine, nameEditNum, nameEditPenIcon,
                    nameTip, titleBackButton, titleLayout, titleName);
        }
        // Worked case: with every view present except room_name_tip, seven lookups succeed and id
        // is R.id.room_name_tip. The message then ends with that id's full resource name, which
        // Resources formats as package, type and entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RoomCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for callers with no container; it forwards null and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is the layout root and not
        // parent.
        View root = inflater.inflate(R.layout.activity_room_create, parent, false);
        if (attachToParent) {
            // Attaches only when requested; a null parent here throws.
            parent.addView(root);
        }
        return RoomCreateBinding.bind(root);
    }
}
