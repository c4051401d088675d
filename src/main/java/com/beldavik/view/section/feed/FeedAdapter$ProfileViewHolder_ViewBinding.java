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

  private View view_linearLayoutFeedProfileVoucherContainer;

  private View view_linearLayoutFeedProfileTicketsContainer;

  private View view_linearLayoutFeedProfileNotificationContainer;

  @UiThread
  public FeedAdapter$ProfileViewHolder_ViewBinding(final FeedAdapter.ProfileViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.loginView = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileLogin, "field 'loginView'");
    target.linearLayoutFeedProfileLogged = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileLogged, "field 'linearLayoutFeedProfileLogged'");
    target.textViewProfileVoucherCount = Utils.findRequiredViewAsType(source, R.id.textViewProfileVoucherCount, "field 'textViewProfileVoucherCount'", TextView.class);
    target.textViewProfileTicketsCount = Utils.findRequiredViewAsType(source, R.id.textViewProfileTicketsCount, "field 'textViewProfileTicketsCount'", TextView.class);
    target.textViewProfileNotificationCount = Utils.findRequiredViewAsType(source, R.id.textViewProfileNotificationCount, "field 'textViewProfileNotificationCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileVoucherContainer, "field 'linearLayoutFeedProfileVoucherContainer' and method 'onVoucherContainerClick'");
    target.linearLayoutFeedProfileVoucherContainer = view;
    view_linearLayoutFeedProfileVoucherContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoucherContainerClick();
      }
    });
    target.imageViewFeedProfileImage = Utils.findRequiredViewAsType(source, R.id.imageViewFeedProfileImage, "field 'imageViewFeedProfileImage'", ImageView.class);
    target.imageViewFeedProfileImageBackground = Utils.findRequiredView(source, R.id.imageViewFeedProfileImageBackground, "field 'imageViewFeedProfileImageBackground'");
    target.textViewFeedProfileTitle = Utils.findRequiredViewAsType(source, R.id.textViewFeedProfileTitle, "field 'textViewFeedProfileTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileTicketsContainer, "method 'onTicketContainerClick'");
    view_linearLayoutFeedProfileTicketsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutFeedProfileNotificationContainer, "method 'onNotificationContainerClick'");
    view_linearLayoutFeedProfileNotificationContainer = view;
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

    view_linearLayoutFeedProfileVoucherContainer.setOnClickListener(null);
    view_linearLayoutFeedProfileVoucherContainer = null;
    view_linearLayoutFeedProfileTicketsContainer.setOnClickListener(null);
    view_linearLayoutFeedProfileTicketsContainer = null;
    view_linearLayoutFeedProfileNotificationContainer.setOnClickListener(null);
    view_linearLayoutFeedProfileNotificationContainer = null;

    super.unbind();
  }
}
