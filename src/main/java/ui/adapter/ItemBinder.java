/*
 * Creates a typed view holder for a parent, then fills it from one item.
 */
package ui.adapter;

import android.view.ViewGroup;

public interface ItemBinder<T, VH> {
    public VH createViewHolder(ViewGroup parent, int viewType) ;

    public void bind(VH holder, T item, int position, int count);
}
