/*
 * Supplies the two inbox pages to a ViewPager: position 0 shows all messages, and any other
 * position shows favorites. Each new fragment gets the same callback, so taps on either page reach
 * one receiver.
 */
package com.beldavik.view.section.inbox_message_list;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beldavik.model.data.layer.AttachmentLayer;
import com.beldavik.model.data.layer.InboxMessageLayer;

public class InboxMessageListPagerAdapter extends FragmentStatePagerAdapter {
    private final InboxPagerAdapterCallback callback;

    public InboxMessageListPagerAdapter(FragmentManager fm, InboxPagerAdapterCallback callback) {
        super(fm);
        this.callback = callback;
    }

    @Override
    public InboxMessageListFragment getItem(int position) {
        InboxMessageListFragment fragment = InboxMessageListFragment.newInstance(position != 0);
        fragment.setCallback(this.callback);
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, which matches the position test in getItem.
        return 2;
    }

    public interface InboxPagerAdapterCallback {
        void onInboxMessageClick(InboxMessageLayer inboxMessage);
        void onItemStarClickListener(InboxMessageLayer inboxMessage);
        void onInboxMessageAttachmentClick(AttachmentLayer attachmentLayer);
    }
}
