/*
 * Binds the feed profile row: the logged-in and logged-out layouts, three counters, the image, the
 * title and three clickable containers. Each container's click is forwarded to a handler on the
 * holder through a debouncing listener. The binding keeps its own reference to each clicked view,
 * so unbind can detach the three listeners, which hold the holder, after nulling the holder's
 * fields and before calling the base unbind.
 */
package com.beldavik.view.section.feed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldavik.R;

/**
 * Binds the profile row and its three counter containers. The containers' click listeners are
 * kept so unbind can detach them; the debouncing listener runs one handler per double tap.
 */
public class FeedAdapter$ProfileViewHolder_ViewBinding extends FeedAdapter$ViewHolder_ViewBinding {
  private FeedAdapter.ProfileViewHolder target;

  /**
   * These three fields are the only route unbind has to the clicked views; the ticket and
   * notification containers are not stored on the holder.
   */
  private View view2131362371;

  private View view2131362373;

  private View view2131362375;

  @UiThread
  public FeedAdapter$ProfileViewHolder_ViewBinding(final FeedAdapter.ProfileViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Looked up as plain View with no cast, so any view type with this id satisfies the field.
    target.loginView = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileLogin, "field 'loginView'");
    target.linearLayoutFeedProfileLogged = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileLogged, "field 'linearLayoutFeedProfileLogged'");
    target.textViewProfileVoucherCount = Utils.findRequiredViewAsType(source, R.id.textViewProfileVoucherCount, "field 'textViewProfileVoucherCount'", TextView.class);
    target.textViewProfileTicketsCount = Utils.findRequiredViewAsType(source, R.id.textViewProfileTicketsCount, "field 'textViewProfileTicketsCount'", TextView.class);
    target.textViewProfileNotificationCount = Utils.findRequiredViewAsType(source, R.id.textViewProfileNotificationCount, "field 'textViewProfileNotificationCount'", TextView.class);
    // The description names both the field and the handler, so a missing id reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileVoucherContainer, "field 'linearLayoutFeedProfileVoucherContainer' and method 'onVoucherContainerClick'");
    target.linearLayoutFeedProfileVoucherContainer = view;
    view2131362371 = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable posted to the
    // main thread has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoucherContainerClick();
      }
    });
    target.imageViewFeedProfileImage = Utils.findRequiredViewAsType(source, R.id.imageViewFeedProfileImage, "field 'imageViewFeedProfileImage'", ImageView.class);
    target.imageViewFeedProfileImageBackground = Utils.findRequiredView(source, R.id.imageViewFeedProfileImageBackground, "field 'imageViewFeedProfileImageBackground'");
    target.textViewFeedProfileTitle = Utils.findRequiredViewAsType(source, R.id.textViewFeedProfileTitle, "field 'textViewFeedProfileTitle'", TextView.class);
    // Bound for its click only: no holder field receives this view, and the handler is reached
    // only through this listener.
    view = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileTicketsContainer, "method 'onTicketContainerClick'");
    view2131362373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileNotificationContainer, "method 'onNotificationContainerClick'");
    view2131362375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedAdapter.ProfileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginView = null;
    target.linearLayoutFeedProfileLogged = null;
    target.textViewProfileVoucherCount = null;
    target.textViewProfileTicketsCount = null;
    target.textViewProfileNotificationCount = null;
    target.linearLayoutFeedProfileVoucherContainer = null;
    target.imageViewFeedProfileImage = null;
    target.imageViewFeedProfileImageBackground = null;
    target.textViewFeedProfileTitle = null;

    // Removing each listener breaks the link from the view to the holder, which matters because
    // row views outlive a single binding.
    view2131362371.setOnClickListener(null);
    view2131362371 = null;
    view2131362373.setOnClickListener(null);
    view2131362373 = null;
    view2131362375.setOnClickListener(null);
    view2131362375 = null;

    super.unbind();
  }
}
