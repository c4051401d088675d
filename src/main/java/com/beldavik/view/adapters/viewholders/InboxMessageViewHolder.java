/*
 * Drives a message detail panel shown as a bottom sheet, not a list row. Construction binds the
 * views and then sets up the toolbar, the attachment list and the sheet behavior, which starts
 * hidden. Callers move the sheet between states through its state methods and fill it with bind;
 * star taps go to the listener given at construction and attachment taps to the one set later.
 */
package com.beldavik.view.adapters.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldavik.R;
import com.beldavik.model.data.layer.AttachmentLayer;
import com.beldavik.model.data.layer.InboxMessageLayer;
import com.beldavik.util.Metrics;
import com.beldavik.util.SpannedUtils;
import com.beldavik.view.section.inbox_message_list.InboxAttachmentAdapter;
import com.beldavik.view.section.inbox_message_list.InboxMessageListAdapter;

public class InboxMessageViewHolder implements InboxAttachmentAdapter.OnItemClickListener{

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textViewInboxMessageDetailTitle)
    TextView titleTextView;

    @BindView(R.id.imageViewInboxMessageDetailSender)
    ImageView senderImageView;

    @BindView(R.id.textViewInboxMessageDetailSender)
    TextView senderTextView;

    @BindView(R.id.textViewInboxMessageDetailDate)
    TextView dateTextView;

    @BindView(R.id.textViewInboxMessageDetailMessage)
    TextView messageTextView;

    @BindView(R.id.recyclerViewRowInbox)
    RecyclerView recyclerView;

    @BindView(R.id.imageButtonInboxMessageDetailStar)
    ImageButton starImageButton;

    private final Context context;
    private final View view;

    /**
     * Receives the shown message when the star button is tapped; the star's selected state is not
     * changed here and only reflects isStarred at the next bind.
     */
    private final InboxMessageListAdapter.StarItemClickListener starListener;

    private InboxAttachmentAdapter attachmentAdapter;

    private BottomSheetBehavior behavior;

    /**
     * Stays null until setOnAttachmentClickListener is called, and onItemClick uses it unchecked,
     * so it must be set before attachments can be tapped.
     */
    private OnAttachmentClickListener listener;

    public InboxMessageViewHolder(Context context, View view, InboxMessageListAdapter.StarItemClickListener starListener) {
        this.context = context;
        this.view = view;
        this.starListener = starListener;
        // Bind first: init reads the toolbar and recycler view fields, which are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        init();
    }

    private void init() {

        // setElevation exists only from API 21, so older devices get no shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(Metrics.dpToPx(16));
        }

        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setHidden();
            }
        });

        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_app_bar));

        // This holder is the attachment adapter's click listener; clicks come back through
        // onItemClick.
        attachmentAdapter = new InboxAttachmentAdapter(context, this);
        recyclerView.setAdapter(attachmentAdapter);

        // from requires view to be a child of a CoordinatorLayout with a bottom sheet behavior,
        // and throws otherwise.
        behavior = BottomSheetBehavior.from(view);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Skipping the collapsed state makes a downward drag from expanded go straight to hidden.
        behavior.setSkipCollapsed(true);
    }



    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        behavior.setBottomSheetCallback(callback);
    }

    public void setOnAttachmentClickListener(OnAttachmentClickListener listener) {
        this.listener = listener;
    }

    public void setState(int state) {
        if (behavior != null) {
            behavior.setState(state);
        }
    }

    private void setHidden() {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void setCollapsed() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void setExpanded() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /**
     * Flips only between hidden and expanded; in collapsed, dragging or settling nothing changes.
     */
    public void toogleBottomSheet() {
        if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Returns true when it hid a visible sheet, so the caller can consume the back press; for
     * hidden or any other state it returns false and the press should go on as usual.
     */
    public boolean onBackButton() {
        boolean intercepted = false;

        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            intercepted = true;
        } else if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            intercepted = true;
        }

        return intercepted;
    }

    public void bind(final InboxMessageLayer inboxMessage) {
        titleTextView.setText(inboxMessage.getTitle());
        messageTextView.setText(SpannedUtils.getFromHtmlString(inboxMessage.getMessage()));
        dateTextView.setText(inboxMessage.getLongDate());
        attachmentAdapter.addAll(inboxMessage.getAttachments(), inboxMessage.hasLargeAttachment());
        starImageButton.setSelected(inboxMessage.isStarred());

        // The sender's photo and name are set only when loadSender reports back, the photo
        // circle-cropped through Glide; until then the views keep what they last showed.
        inboxMessage.loadSender(new InboxMessageLayer.SenderReadyListener() {
            @Override
            public void onSenderReadyListener(InboxMessageLayer.Sender sender) {
                Glide.with(context).load(sender.getImageUrl()).apply(RequestOptions.circleCropTransform()).into(senderImageView);
                senderTextView.setText(sender.getName());
            }
        });

        starImageButton.setVisibility(View.VISIBLE);
        starImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starListener.onItemStarClickListener(inboxMessage);
            }
        });


    }

    @Override
    public void onItemClick(AttachmentLayer attachmentLayer) {
        this.listener.onAttachmentClickListener(attachmentLayer);
    }

    public interface OnAttachmentClickListener {
        void onAttachmentClickListener(AttachmentLayer attachmentLayer);
    }
}
