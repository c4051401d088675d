/*
 * Lists message attachments in a RecyclerView in one of two row styles. The compact row shows an
 * icon and a name. The large row shows an icon, an optional name, a file-type label and an
 * optional preview image loaded through Glide. The isLarge flag picks the style for every row at
 * once; it is set by the first constructor or by addAll, which replaces the whole list and
 * refreshes. Tapping a row passes its AttachmentLayer to the OnItemClickListener.
 */
package com.beldavik.view.section.inbox_message_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beldavik.R;
import com.beldavik.model.data.layer.AttachmentLayer;

import java.util.ArrayList;

/**
 * Purpose: Inbox Detail - Attachment Recycler View Adapter
 * Description: A view thats displays the Inbox attachments.
 */

public class InboxAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final InboxAttachmentAdapter.OnItemClickListener listener;
    private final ArrayList<AttachmentLayer> attachments;

    /**
     * Applies to all rows; there is no per-item style.
     */
    private boolean isLarge;

    public InboxAttachmentAdapter(Context context, boolean isLarge, ArrayList<AttachmentLayer> attachments,
                                  InboxAttachmentAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.isLarge = isLarge;
        this.listener = onItemClickListener;
        // The list is kept by reference, not copied, so a later addAll clears and refills the
        // caller's own list.
        this.attachments = attachments;
    }

    public InboxAttachmentAdapter(Context context,
                                  InboxAttachmentAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.isLarge = false;
        this.listener = onItemClickListener;
        // Starts empty with compact rows until addAll supplies data.
        this.attachments = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The style comes from isLarge rather than viewType. The two always agree because
        // getItemViewType returns a value derived from the same flag.
        if (isLarge) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.row_inbox_attachment_preview, parent, false);
            return new PreviewViewHolder(view);
        } else {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.row_inbox_attachment_simple, parent, false);
            return new SimpleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AttachmentLayer attachmentLayer = attachments.get(position);
        // Compact rows fall back to the file-type title when there is no file name, so the title
        // is never left empty by this branch.
        if (holder instanceof SimpleViewHolder) {
            if (attachmentLayer.hasFileName()) {
                ((SimpleViewHolder) holder).titleTextView.setText(attachmentLayer.getFileName());
            } else {
                ((SimpleViewHolder) holder).titleTextView.setText(attachmentLayer.getFileType().getTitle());
            }
            ((SimpleViewHolder) holder).iconImageView.setImageResource(attachmentLayer.getFileType().getIcon());
        } else if (holder instanceof PreviewViewHolder) {
            // Large rows hide the title instead, because the file type already has its own label.
            // Visibility is set in both branches so a recycled holder does not keep the previous
            // item's state.
            if (attachmentLayer.hasFileName()) {
                ((PreviewViewHolder) holder).titleTextView.setVisibility(View.VISIBLE);
                ((PreviewViewHolder) holder).titleTextView.setText(attachmentLayer.getFileName());
            } else {
                ((PreviewViewHolder) holder).titleTextView.setVisibility(View.GONE);

            }
            ((PreviewViewHolder) holder).iconImageView.setImageResource(attachmentLayer.getFileType().getIcon());
            ((PreviewViewHolder) holder).fileTypeTextView.setText(attachmentLayer.getFileType().getTitle());

            // With no preview the image view is GONE, so the row collapses to the icon and labels.
            if (attachmentLayer.hasPreview()) {
                ((PreviewViewHolder) holder).previewImageView.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(attachmentLayer.getPreview())
                        .into(((PreviewViewHolder) holder).previewImageView);
            } else {
                ((PreviewViewHolder) holder).previewImageView.setVisibility(View.GONE);
            }
        }
        // A new listener is set on each bind and captures the final attachmentLayer. A recycled
        // row therefore reports the item bound now, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(attachmentLayer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each style its own view type, 1 for large and 0 for compact. After isLarge
        // changes, holders of the old style are then not reused for the new one.
        return isLarge ? 1 : 0;
    }

    /**
     * Replaces every item and the style together, then redraws all rows.
     */
    public void addAll(ArrayList<AttachmentLayer> attachments, boolean isLarge) {
        this.attachments.clear();
        this.attachments.addAll(attachments);
        this.isLarge = isLarge;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(AttachmentLayer attachmentLayer);
    }

    /**
     * Holder for the large row; ButterKnife fills its four views on construction.
     */
    class PreviewViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewRowAttachmentPreview)
        ImageView previewImageView;
        @BindView(R.id.imageViewRowAttachment)
        ImageView iconImageView;
        @BindView(R.id.textViewRowAttachment)
        TextView titleTextView;
        @BindView(R.id.textViewRowAttachmentFileType)
        TextView fileTypeTextView;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the compact row, with only the icon and title views.
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewRowAttachment)
        ImageView iconImageView;
        @BindView(R.id.textViewRowAttachment)
        TextView titleTextView;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
