/*
 * Shows NotificationLayer items as RecyclerView rows of four kinds, a plain row or an action,
 * purchase or ticket card, chosen per item by getItemViewType. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the shared views before wiring the card's
 * inner holder and click handlers. Countdown items get a timer that ticks into the date view and
 * removes the row at zero; the timer is kept on the holder so onViewRecycled can cancel it. The
 * list changes through add, clear and removeItemByPosition, each notifying the exact range.
 */
package com.beldavik.view.section.notification_list;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.layer.NotificationLayer;
import com.beldavik.util.SpannedUtils;
import com.beldavik.view.adapters.viewholders.ActionViewHolder;
import com.beldavik.view.adapters.viewholders.PurchaseViewHolder;
import com.beldavik.view.adapters.viewholders.TicketViewHolder;

import java.util.ArrayList;

import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Seconds;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.ViewHolder> {

    /**
     * Pads hours, minutes and seconds to two digits with the separator string resource between
     * them. Built once at class load, so Timp.getContext() must already return a context by then.
     */
    private static final PeriodFormatter FORMAT_HOURS_MINUTES_SECONDS = new PeriodFormatterBuilder()
            .appendHours()
            .printZeroIfSupported()
            .minimumPrintedDigits(2)
            .appendSeparator(Timp.getContext().getString(R.string.separator_colon))
            .appendMinutes()
            .printZeroIfSupported()
            .minimumPrintedDigits(2)
            .appendSeparator(Timp.getContext().getString(R.string.separator_colon))
            .appendSeconds()
            .minimumPrintedDigits(2)
            .toFormatter();

    /**
     * View type codes produced by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct.
     */
    private static final int TYPE_REGULAR = 0;
    private static final int TYPE_ACTION = 1;
    private static final int TYPE_PURCHASE = 2;
    private static final int TYPE_TICKET = 3;
    private final ArrayList<NotificationLayer> notifications;
    private final Context context;

    public NotificationListAdapter(Context context) {
        this.context = context;
        this.notifications = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        ViewHolder holder = null;

        if (viewType == TYPE_REGULAR) {

            View view = LayoutInflater.from(context).inflate(R.layout.row_notification, parent, false);
            holder = new ViewHolder(context, view);

        } else if (viewType == TYPE_ACTION) {

            View view = LayoutInflater.from(context).inflate(R.layout.row_notification_action_card, parent, false);
            holder = new ViewHolderActionCard(context, view);

        } else if (viewType == TYPE_PURCHASE) {

            View view = LayoutInflater.from(context).inflate(R.layout.row_notification_purchase, parent, false);
            holder = new ViewHolderPurchaseCard(context, view);

        } else if (viewType == TYPE_TICKET) {

            View view = LayoutInflater.from(context).inflate(R.layout.row_notification_ticket, parent, false);
            holder = new ViewHolderTicket(context, view);

        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Card types apply only when shouldShowCard is true and are checked in the order action,
        // purchase, ticket: an item that is both an action and a purchase card becomes
        // TYPE_ACTION, and any item with shouldShowCard false is TYPE_REGULAR.
        return notifications.get(position).shouldShowCard() && notifications.get(position).isActionCard() ? TYPE_ACTION :
                (notifications.get(position).shouldShowCard() && notifications.get(position).isPurchaseCard() ? TYPE_PURCHASE :
                        (notifications.get(position).shouldShowCard() && notifications.get(position).isTicketCard() ? TYPE_TICKET : TYPE_REGULAR));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final NotificationLayer notification = notifications.get(position);

        // Shared views are refilled on every bind because holders are reused for other items.
        setRead(holder, notification);
        setIcon(holder, notification);
        setTitle(holder, notification);
        setMessage(holder, notification);
        setDate(holder, notification);

        // Card holders also bind their inner holder, whose root gets onCardClick while the whole
        // row gets onItemClick below. Listeners are set anew on each bind so they capture this
        // item, not one the holder showed before.
        if (holder instanceof ViewHolderActionCard) {
            ((ViewHolderActionCard) holder).actionViewHolder.onBind(notification);
            ((ViewHolderActionCard) holder).actionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notification.onCardClick();
                }
            });
        } else if (holder instanceof ViewHolderPurchaseCard) {
            ((ViewHolderPurchaseCard) holder).purchaseViewHolder.onBind(notification);
            ((ViewHolderPurchaseCard) holder).purchaseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notification.onCardClick();
                }
            });
        } else if (holder instanceof ViewHolderTicket) {
            ((ViewHolderTicket) holder).ticketViewHolder.bind(notification.getTicketResource(), false);
            ((ViewHolderTicket) holder).ticketViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notification.onCardClick();
                }
            });
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notification.onItemClick();
            }
        });
    }

    /**
     * Shows a fixed date or, for countdown items, a live bold timer; the text color comes from the
     * item either way.
     */
    private void setDate(final ViewHolder holder, final NotificationLayer notification) {
        //Clear bold set on recycled view holders
        holder.date.setTypeface(Typeface.create(holder.date.getTypeface(), Typeface.NORMAL));

        if (!notification.isCountDown()) {
            holder.date.setTypeface(holder.date.getTypeface(), Typeface.NORMAL);
            holder.date.setText(notification.getDate());
            holder.date.setTextColor(notification.getDateTextColor(context));
        } else {
            holder.date.setTypeface(holder.date.getTypeface(), Typeface.BOLD);
            holder.date.setTextColor(notification.getDateTextColor(context));

            // Ticks every 1000 ms from the item's remaining milliseconds down to zero.
            CountDownTimer countDownTimer = new CountDownTimer(notification.getMillisUntilFinish(), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 3,725,999 ms left gives 3725 whole seconds after integer division,
                    // normalized to 1 h 2 min 5 s and printed as 01, 02 and 05 joined by the
                    // separator.
                    Seconds seconds = Seconds.seconds((int) (millisUntilFinished / 1000));
                    Period period = new Period(seconds);
                    String result = FORMAT_HOURS_MINUTES_SECONDS.print(period.normalizedStandard(PeriodType.time()));
                    holder.date.setText(result);
                }

                @Override
                public void onFinish() {
                    // When the countdown ends the row removes itself at the holder's current
                    // position; the listed exceptions, raised when that position no longer fits
                    // the list, are ignored.
                    try {
                        notifications.remove(holder.getAdapterPosition());
                        notifyItemRemoved(holder.getAdapterPosition());
                    } catch (IllegalStateException | ArrayIndexOutOfBoundsException ignored) {
                    }
                }
            };
            // Kept on the holder so onViewRecycled can cancel it; a running timer would otherwise
            // keep writing into the date view after the holder shows another item.
            holder.setCountDownTimer(countDownTimer);
            countDownTimer.start();
        }
    }

    private void setMessage(final ViewHolder holder, final NotificationLayer notification) {

        // Reset first so a recycled holder's old text never shows; the subtitle step replaces this
        // text and the message step appends to it.
        holder.message.setText(context.getString(R.string.generic_empty));

        // The item's title becomes a darker prefix of the message line, while the sender fills the
        // title view.
        String subtitle = notification.getTitle();
        String message = notification.getMessage();

        if (subtitle != null) {
            holder.message.setVisibility(View.VISIBLE);
            // The subtitle fills the hyphen separator format with an empty second argument, so the
            // message can follow it.
            Spannable word = new SpannableString(context.getString(R.string.separator_hyphen_spaces, subtitle, ""));
            word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_87)), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.message.setText(word);
        }
        if (message != null) {
            holder.message.setVisibility(View.VISIBLE);
            // The message is parsed as HTML before coloring and is appended after the subtitle
            // when both exist.
            Spannable wordTwo = new SpannableString(SpannedUtils.getFromHtmlString(message));
            wordTwo.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black_54)), 0, wordTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.message.append(wordTwo);
        }

        // The VISIBLE settings above undo a GONE left by an earlier bind whenever either part
        // exists.
        if (message == null && subtitle == null) {
            holder.message.setVisibility(View.GONE);
        }
    }

    private void setTitle(final ViewHolder holder, final NotificationLayer notification) {
        String title = notification.getSender();
        holder.title.setText(title);
        // A null sender hides the title view instead of leaving an empty line.
        holder.title.setVisibility(title != null ? View.VISIBLE : View.GONE);
    }

    private void setRead(final ViewHolder holder, final NotificationLayer notification) {
        //Clear bold on recycled view holders
        holder.title.setTypeface(holder.title.getTypeface(), Typeface.NORMAL);
        holder.message.setTypeface(holder.message.getTypeface(), Typeface.NORMAL);
    }

    private void setIcon(final ViewHolder holder, final NotificationLayer notification) {
        holder.icon.setImageResource(notification.getIcon());
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // A holder that has never shown a countdown has a null timer, and the caught exception
        // skips the cancel for it.
        try {
            holder.getCountDownTimer().cancel();
        } catch (NullPointerException ignored) {
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Add a list of notifications to the adapter
     */
    public void add(ArrayList<NotificationLayer> notifications) {
        // Taken before adding, so the range starts at the old end: with 5 items and 3 added, rows
        // 5 to 7 are announced. The parameter shadows the field, so notifications.size() below is
        // the count added.
        int startPosition = getItemCount();
        this.notifications.addAll(notifications);
        notifyItemRangeInserted(startPosition, notifications.size());
    }

    public void clear() {
        // Captured before clearing so the removed range covers every former row.
        int endPosition = notifications.size();
        notifications.clear();
        notifyItemRangeRemoved(0, endPosition);
    }

    public NotificationLayer removeItemByPosition(int position) {
        // Throws for a position outside the list; otherwise removes, notifies and returns the
        // removed item.
        NotificationLayer notificationLayer = notifications.get(position);
        notifications.remove(position);
        notifyItemRemoved(position);
        return notificationLayer;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewRowNotificationIcon)
        ImageView icon;

        @BindView(R.id.textViewRowNotificationTitle)
        TextView title;

        @BindView(R.id.textViewRowNotificationMessage)
        TextView message;

        @BindView(R.id.textViewRowNotificationDate)
        TextView date;

        /**
         * Null until setDate starts a countdown on this holder and never cleared after, so it may
         * still refer to an earlier item's timer.
         */
        private CountDownTimer countDownTimer;


        public ViewHolder(Context context, View itemView) {
            super(itemView);
            // ButterKnife picks the binding by runtime class, so for a card subclass this also
            // binds its own fields before the subclass constructor body runs.
            ButterKnife.bind(this, itemView);
        }

        public CountDownTimer getCountDownTimer() {
            return countDownTimer;
        }

        public void setCountDownTimer(CountDownTimer countDownTimer) {
            this.countDownTimer = countDownTimer;
        }
    }


    public class ViewHolderActionCard extends ViewHolder {

        @BindView(R.id.layoutRowNotificationActionCard)
        View actionView;

        final ActionViewHolder actionViewHolder;

        public ViewHolderActionCard(Context context, View itemView) {
            super(context, itemView);
            // Must follow the super call, which has already bound actionView; card messages are
            // also allowed unlimited lines.
            actionViewHolder = new ActionViewHolder(actionView);
            message.setMaxLines(Integer.MAX_VALUE);
        }

    }


    public class ViewHolderTicket extends ViewHolder {

        @BindView(R.id.cardViewRowNotificationActionCard)
        CardView cardView;

        @BindView(R.id.ticketRowNotificationTicketCard)
        View ticketRow;

        final TicketViewHolder ticketViewHolder;

        public ViewHolderTicket(Context context, View itemView) {
            super(context, itemView);
            // ticketRow is already bound by the super constructor, so the inner ticket holder can
            // wrap it here.
            ticketViewHolder = new TicketViewHolder(ticketRow);
            message.setMaxLines(Integer.MAX_VALUE);
        }
    }


    public class ViewHolderPurchaseCard extends ViewHolder {

        @BindView(R.id.layoutRowNotificationPurchaseCard)
        View actionView;

        final PurchaseViewHolder purchaseViewHolder;

        public ViewHolderPurchaseCard(Context context, View itemView) {
            super(context, itemView);
            // Wraps the bound purchase container; unlike the other card holders, this inner holder
            // also takes the context.
            purchaseViewHolder = new PurchaseViewHolder(context, actionView);
            message.setMaxLines(Integer.MAX_VALUE);
        }

    }

    public interface OnNotificationActionLoading {
        void onStartLoading();

        void onStopLoading();
    }

}
