/*
 * Pages a list of tickets and adds one extra last page that shows a "more tickets" entry in place
 * of a ticket. Each page inflates row_feed_ticket, which holds both a ticket row and the
 * more-tickets container; FeedTicketViewHolder shows one, hides the other and routes its clicks to
 * the OnTicketItemClick callback. The inflated view itself is returned as the page object, which
 * is why isViewFromObject compares by identity and destroyItem removes the object as a view.
 */
package com.beldavik.view.section.feed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavik.R;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.view.adapters.viewholders.TicketViewHolder;

import java.util.ArrayList;

public class FeedTicketPagerAdapter extends PagerAdapter {

    /**
     * Filled by addAll in the constructor, so the adapter holds its own list, and later changes to
     * the caller's list do not change the pages.
     */
    private ArrayList<TicketLayer> mPagerList = new ArrayList<>();
    private final OnTicketItemClick callback;

    private LayoutInflater mInflater;

    public FeedTicketPagerAdapter(Context context, ArrayList<TicketLayer> list, FeedTicketPagerAdapter.OnTicketItemClick callback) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callback = callback;
        mPagerList.addAll(list);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = mInflater.inflate(R.layout.row_feed_ticket, container, false);

        FeedTicketViewHolder holder = new FeedTicketViewHolder(rootView);
        // The last page is the "show all tickets" entry
        if(position == getCount() - 1) {
            holder.bind();
        } else {
            // Ticket pages map straight to list indexes: with 3 tickets getCount is 4, positions 0
            // to 2 are tickets and position 3 is the more entry; an empty list gives only the more
            // page.
            TicketLayer ticketLayer = mPagerList.get(position);
            holder.bind(ticketLayer);
        }

        container.addView(rootView);
        return rootView;
    }

    @Override
    public int getCount() {
        // One more than the ticket count, for the trailing more-tickets page.
        return mPagerList.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Inner class, so its click listeners can reach the adapter's callback.
     */
    public class FeedTicketViewHolder {

        TicketViewHolder ticketViewHolder;
        View linearLayoutFeedProfileMoreTicketContainer;
        ImageView imageViewFeedProfileMoreTickets;
        TextView textViewFeedProfileMoreTickets;

        private View rootView;

        public FeedTicketViewHolder(View rootView){
            linearLayoutFeedProfileMoreTicketContainer = rootView.findViewById(R.id.linearLayoutFeedProfileMoreTicketContainer);
            imageViewFeedProfileMoreTickets = (ImageView) rootView.findViewById(R.id.imageViewFeedProfileMoreTickets);
            textViewFeedProfileMoreTickets = (TextView) rootView.findViewById(R.id.textViewFeedProfileMoreTickets);
            ticketViewHolder = new TicketViewHolder(rootView.findViewById(R.id.ticketRowTicket));

            // The theme's primary color is read once, when the holder is built, so a page keeps
            // the color that was current at that moment.
            imageViewFeedProfileMoreTickets.setColorFilter(ThemeRepository.getInstance().getCurrentPrimary().getValue());
            textViewFeedProfileMoreTickets.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());

            this.rootView = rootView;
        }

        void bind(TicketLayer ticketLayer){
            linearLayoutFeedProfileMoreTicketContainer.setVisibility(View.GONE);
            ticketViewHolder.itemView.setVisibility(View.VISIBLE);

            // The false argument is passed through to TicketViewHolder.bind unchanged.
            ticketViewHolder.bind(ticketLayer, false);
            ticketViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onItemClickListener(ticketLayer);
                }
            });
        }

        void bind(){
            linearLayoutFeedProfileMoreTicketContainer.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the ticket row's space in the layout, so the more
            // page takes the same size as the ticket pages.
            ticketViewHolder.itemView.setVisibility(View.INVISIBLE);

            linearLayoutFeedProfileMoreTicketContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onShowAllTickets();
                }
            });
        }

        /**
         * Sets a listener on the whole page root, apart from the listeners that either bind method
         * attaches to the ticket row or the more container.
         */
        public void setOnClickListener(View.OnClickListener listener){
            rootView.setOnClickListener(listener);
        }
    }

    /**
     * Only the last page calls onShowAllTickets; ticket pages call onItemClickListener with their
     * own TicketLayer.
     */
    public interface OnTicketItemClick{
        void onShowAllTickets();
        void onItemClickListener(TicketLayer ticketLayer);
    }
}
