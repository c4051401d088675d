/*
 * Shows category chips in a horizontal list, with a synthetic "All" entry in front of the real
 * categories. The adapter remembers the selected category id and, in bind, asks each chip's holder
 * to highlight itself when its id matches. The caller sets the selection from the observed filter
 * through setSelectedIndex.
 */
package com.beldavik.view.section.center_item_list;

import android.content.Context;
import android.view.View;

import com.beldavik.R;
import com.beldavik.model.data.model.CenterItemCategory;
import com.beldavik.util.Objects;
import com.beldavik.view.adapters.BaseSimpleAdapter;
import com.beldavik.view.transition.TransitionHolder;

import java.util.ArrayList;

public class CenterItemCategoryAdapter extends BaseSimpleAdapter<CenterItemCategory, CenterItemCategoryViewHolder>
{
    /**
     * Compared against each bound item's id in bind. Its starting value of null is compared
     * against the "All" entry, whose id is null.
     */
    private String selectedId = null;

    public CenterItemCategoryAdapter(Context context, OnItemClickListener<CenterItemCategory> onItemClickListener)
    {
        super(context, onItemClickListener);
    }

    @Override
    protected int getLayoutId(int viewType)
    {
        return R.layout.row_center_item_category;
    }

    @Override
    protected CenterItemCategoryViewHolder createBinding(View view, int viewType)
    {
        return new CenterItemCategoryViewHolder(view);
    }

    @Override
    protected void bind(Context context, CenterItemCategoryViewHolder viewHolder, CenterItemCategory object, int position, TransitionHolder transitionHolder)
    {
        viewHolder.bind(context, object, position, transitionHolder);
        viewHolder.setSelected(context, Objects.equals(object.getId(), selectedId));
    }

    public void setSelectedIndex(String selectedId)
    {
        // An unchanged selection skips the full refresh.
        if (!Objects.equals(selectedId, this.selectedId)) {
            this.selectedId = selectedId;
            // A full rebind is needed because both the previously selected chip and the newly
            // selected chip must restyle.
            notifyDataSetChanged();
        }
    }

    @Override
    public void replace(ArrayList<CenterItemCategory> update)
    {
        super.replace(update);
    }

    @Override
    public int getItemCount()
    {
        // One extra row for the leading "All" entry; three categories give four rows.
        return super.getItemCount() + 1;
    }

    @Override
    protected CenterItemCategory getItem(int position)
    {
        // Position 0 builds a fresh entry on every call. Real categories are shifted down by one,
        // so position 1 returns category 0.
        if (position == 0) {
            return new CenterItemCategory(); // "All" entry without id, shown as such in bind
        } else {
            return super.getItem(position - 1);
        }
    }

    @Override
    protected boolean areItemsTheSame(CenterItemCategory oldItem, CenterItemCategory newItem)
    {
        // Equal ids mark the same chip, including the id-less "All" entry.
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    protected boolean areContentsTheSame(CenterItemCategory oldItem, CenterItemCategory newItem)
    {
        return Objects.equals(oldItem.getUpdatedAt(), newItem.getUpdatedAt());
    }
}
