/*
 * Shows inbox messages as rows in a RecyclerView and keeps the ordered list of them, which the
 * list screen grows page by page and patches by message id. onCreateViewHolder inflates row_inbox,
 * onBindViewHolder fills the row from the message at that position, and onViewRecycled drops the
 * sender image. Taps on a row, its star and its attachments go to the three listeners given to the
 * constructor. addInboxMessages appends, addInboxMessage replaces or prepends, and
 * removeInboxMessages and update act on the first entry with a matching id. Each of them calls the
 * matching notify method, so the rows stay in step with the list.
 */
package com.beldavik.view.section.inbox_message_list;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldavik.R;
import com.beldavik.model.data.layer.InboxMessageLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.SpannedUtils;

import java.util.ArrayList;

public class InboxMessageListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ItemClickListener listener;
    private final StarItemClickListener onStarListener;
    private final InboxAttachmentAdapter.OnItemClickListener attachmentListener;
    /**
     * Backing list. Its order is the row order, and getItemCount returns its size.
     */
    private final ArrayList<InboxMessageLayer> inboxMessages;

    public InboxMessageListAdapter(
        Context                                 context,
        ItemClickListener                       listener,
        StarItemClickListener                   onStarListener,
        InboxAttachmentAdapter.OnItemClickListener attachmentListener
    ) {
        this.context            = context;
        this.listener           = listener;
        this.onStarListener     = onStarListener;
        this.attachmentListener = attachmentListener;
        inboxMessages           = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_inbox, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the click listeners and the sender callback below act on the
        // message bound now, not on whatever later sits at this position.
        final InboxMessageLayer inboxMessage = inboxMessages.get(position);

        // setup Title
        ((ItemViewHolder) holder).titleTextView.setText(inboxMessage.getTitle());

        // The style is set in both branches because holders are reused. If only the bold case were
        // set, a recycled row would keep a bold title when it shows a read message.
        if (inboxMessage.isRead()) {
            ((ItemViewHolder) holder).titleTextView.setTypeface(
                ((ItemViewHolder) holder).titleTextView.getTypeface(),
                Typeface.NORMAL
            );
        } else {
            ((ItemViewHolder) holder).titleTextView.setTypeface(
                ((ItemViewHolder) holder).titleTextView.getTypeface(),
                Typeface.BOLD
            );
        }

        // setup Message
        ((ItemViewHolder) holder).messageTextView.setText(SpannedUtils.getFromHtmlString(inboxMessage.getMessage()));

        // setup Date
        ((ItemViewHolder) holder).dateTextView.setText(inboxMessage.getDate());

        // setup Attachments
        if (inboxMessage.getAttachments().size() == 0) {
            ((ItemViewHolder) holder).recyclerView.setVisibility(View.GONE);
        } else {
            ((ItemViewHolder) holder).recyclerView.setVisibility(View.VISIBLE);

            ((ItemViewHolder) holder).recyclerView.setAdapter(
                new com.beldavik.view.section.inbox_message_list.InboxAttachmentAdapter (
                    context,
                    inboxMessage.hasLargeAttachment(),
                    inboxMessage.getAttachments(),
                    attachmentListener
                )
            );
        }

        // setup Star
        ((ItemViewHolder) holder).imageButtonStar.setSelected(inboxMessage.isStarred());
        ((ItemViewHolder) holder).imageButtonStar.setColorFilter(
            ThemeRepository.getInstance().getCurrentPrimary().getValue()
        );
        ((ItemViewHolder) holder).imageButtonStar.setVisibility(View.VISIBLE);
        ((ItemViewHolder) holder).imageButtonStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Passes the message captured at bind time to the star listener.
                    onStarListener.onItemStarClickListener(inboxMessage);
                }
        });

        // setup touch
        ((ItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClickListener(inboxMessage);
            }
        });

        // setup Center indicator
        ((ItemViewHolder) holder).indicatorCenterimageView.setVisibility(
            inboxMessage.isCenter() ? View.VISIBLE : View.GONE
        );

        // setup Image
        inboxMessage.loadSender(new InboxMessageLayer.SenderReadyListener() {
            // When loadSender delivers the sender, this fills the icon and rewrites the message
            // text through the holder captured for this bind.
            @Override
            public void onSenderReadyListener(InboxMessageLayer.Sender sender) {
                // Glide loads the sender image, cropped to a circle, into the row icon.
                Glide.with(context)
                    .load(sender.getImageUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .into(((ItemViewHolder) holder).iconImageView);

                    // Replaces the plain message text set earlier with the sender name followed by
                    // the message, each in its own colour.
                    setDescription(
                        ((ItemViewHolder) holder).messageTextView,
                        sender.getName(),
                        inboxMessage.getMessage()
                    );
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ItemViewHolder) {
            // Clearing the Glide request and the drawable stops a reused row from showing the
            // previous sender's image, and cancels a load that is still pending for it.
            Glide.with(context).clear(((ItemViewHolder) holder).iconImageView);
            ((ItemViewHolder) holder).iconImageView.setImageDrawable(null);
        }
    }

    /**
     * Builds the row text from two spans. The first is the title passed through
     * separator_hyphen_spaces with an empty second argument, coloured black_87. The second is the
     * HTML-parsed description, coloured black_54. When the title is null, the text is first reset
     * to empty, so only the description shows.
     */
    private void setDescription(TextView descriptionTextView, String title, String description) {
        if (title != null) {
            Spannable word = new SpannableString(
                context.getResources().getString(R.string.separator_hyphen_spaces, title, "")
            );

            // The span runs from 0 to the end of the title string. SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // it from spreading onto text appended after it.
            word.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_87)),
                0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            descriptionTextView.setText(word);
        } else {
            descriptionTextView.setText("");
        }

        Spannable wordTwo = new SpannableString(SpannedUtils.getFromHtmlString(description));
        wordTwo.setSpan(
            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_54)),
            0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // append keeps the span already in the view, so the two colours stay apart.
        descriptionTextView.append(wordTwo);
    }

    /**
     * An empty list sends no notification. For example, with 20 rows and 10 new messages, rows 20
     * to 29 are reported as inserted.
     */
    public void addInboxMessages(ArrayList<InboxMessageLayer> messages) {
        if (messages.size() > 0) {
            int startIndex = inboxMessages.size();
            inboxMessages.addAll(messages);
            notifyItemRangeInserted(startIndex, messages.size());
        }
    }

    /**
     * Replaces the first entry with the same id in place, or puts the message at row 0 when no
     * entry matches. This method therefore never adds a second entry for an id already listed.
     * equals is called on the stored ids, so they must be non-null.
     */
    public void addInboxMessage(InboxMessageLayer message) {
        for (int i = 0; i < inboxMessages.size(); i++) {
            if (inboxMessages.get(i).getId().equals(message.getId())) {
                inboxMessages.set(i, message);
                notifyItemChanged(i);
                return;
            }
        }
        inboxMessages.add(0, message);
        notifyItemRangeInserted(0, 1);
    }

    /**
     * Removes only the first entry with a matching id. If nothing matches, the list is unchanged
     * and no notification is sent.
     */
    public void removeInboxMessages(InboxMessageLayer message) {
        for (int i = 0; i < inboxMessages.size(); i++) {
            if (inboxMessages.get(i).getId().equals(message.getId())) {
                // The list shrinks before notifyItemRemoved, so the item count already matches
                // when RecyclerView reacts to the notification.
                inboxMessages.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return inboxMessages.size();
    }

    // region update
    public void update(InboxMessageLayer inboxMessageLayer) {
        // Works like addInboxMessage but has no fallback: a message whose id is not listed is
        // ignored.
        for (int i = 0; i < inboxMessages.size(); i++) {
            if (inboxMessages.get(i).getId().equals(inboxMessageLayer.getId())) {
                inboxMessages.set(i, inboxMessageLayer);
                notifyItemChanged(i);
                return;
            }
        }
    }

    // endregion

    // region ViewHolder
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind in the constructor fills these fields. Each id must exist in the
         * inflated row_inbox layout, or binding fails.
         */
        @BindView(R.id.imageViewRowInbox)              ImageView   iconImageView;
        @BindView(R.id.textViewRowInboxTitle)          TextView    titleTextView;
        @BindView(R.id.textViewRowInboxCenterindicator)ImageView   indicatorCenterimageView;
        @BindView(R.id.textViewRowInboxMessage)        TextView    messageTextView;
        @BindView(R.id.textViewRowInboxDate)           TextView    dateTextView;
        @BindView(R.id.imageButtonRowInboxStar)        ImageButton imageButtonStar;
        @BindView(R.id.recyclerViewRowInbox)           RecyclerView recyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    // endregion
    // region Listener
    public interface ItemClickListener {
        /**
         * Called with the message bound to the tapped row.
         */
        void onItemClickListener(InboxMessageLayer inboxMessage);
    }
    public interface StarItemClickListener {
        /**
         * Called with the message whose star button was tapped.
         */
        void onItemStarClickListener(InboxMessageLayer inboxMessage);
    }
    // endregion
}
