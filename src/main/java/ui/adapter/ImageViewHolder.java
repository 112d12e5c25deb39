/*
 * Holds a RecyclerView item whose whole item view is an ImageView.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;

    public ImageViewHolder(@NonNull View itemView) {
        super(itemView);
        // Casts the item view itself, so an item view of any other class throws ClassCastException
        // here.
        image = (ImageView) itemView;
    }
}
