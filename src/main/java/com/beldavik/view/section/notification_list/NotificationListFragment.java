/*
 * Shows a paged, swipe-to-remove list of notification items and acts as the view side of a
 * presenter pair. The presenter pushes items, list clears, clear-all icon visibility, messages and
 * system notification cancels in through the view methods. Scrolling near the end, swipes, later
 * restarts and the clear-all menu item are passed back to the presenter. One factory stores a
 * parent flag that picks the toolbar button, the other stores an action and extras that
 * createPresenter hands to the presenter. A swipe in either direction removes the row from the
 * adapter at once and paints a colored strip with a delete icon behind it while it moves.
 */
package com.beldavik.view.section.notification_list;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.NotificationLayer;
import com.beldavik.util.DrawableUtils;
import com.beldavik.util.Metrics;
import com.beldavik.view.components.EndlessRecyclerViewScrollListener;
import com.beldavik.view.decorator.DividerItemDecoration;
import com.beldavik.view.section.BaseFragment;

import java.util.ArrayList;

public class NotificationListFragment extends BaseFragment<NotificationListView, NotificationListPresenter> implements NotificationListView {
    /**
     * Single Paint shared by every swipe frame; it is reset after each finished swipe.
     */
    private final Paint p = new Paint();

    @BindView(R.id.recyclerViewNotificationList)
    RecyclerView recyclerView;

    /**
     * Root view kept so the removal Snackbar can anchor to it.
     */
    private View view;
    private static String ARG_IS_PARENT = "argIsParent";
    private static String ARG_SELECTED_BUNDLE = "argSelectedBundle";
    private static String ARG_SELECTED_ACTION = "argSelectedAction";
    private String selectedAction;
    private Bundle selectedExtras;
    private boolean isParent;
    private NotificationListAdapter adapter;
    /**
     * Clear-all menu item, null until onCreateOptionsMenu runs, which is why the show and hide
     * methods check it.
     */
    private MenuItem item;
    /**
     * Lets the first onStart pass without a refresh; every later onStart calls onRefresh on the
     * presenter.
     */
    private boolean firstTime = true;

    /**
     * Stores only the parent flag, so action and extras read back as null; isParent must not be
     * null because putBoolean unboxes it.
     */
    public static NotificationListFragment newInstance(Boolean isParent) {
        NotificationListFragment fragment = new NotificationListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PARENT, isParent);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stores no parent flag, so onCreate reads false and the toolbar gets a back button.
     */
    public static NotificationListFragment newInstance(String action, Bundle b) {
        NotificationListFragment fragment = new NotificationListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_ACTION, action);
        args.putBundle(ARG_SELECTED_BUNDLE, b);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public NotificationListPresenter createPresenter() {
        // Action and extras come from the arguments read in onCreate and are null for the
        // parent-flag factory.
        return new NotificationListPresenter(this, this.selectedAction, this.selectedExtras);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_notification_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getBoolean falls back to false when the key is absent.
            this.isParent = getArguments().getBoolean(ARG_IS_PARENT, false);
            selectedAction = getArguments().getString(ARG_SELECTED_ACTION);
            selectedExtras = getArguments().getBundle(ARG_SELECTED_BUNDLE);
        }
        // Adapter is made once per fragment instance and reattached in onCreateView, so its items
        // outlive a recreated view.
        adapter = new NotificationListAdapter(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = super.onCreateView(inflater, container, savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the clear-all item never exists.
        setHasOptionsMenu(true);
        //setup toolbar
        if (isParent) {
            toolbarManager.setToolbarWithBurgerButton(getToolbar());
        } else {
            toolbarManager.setToolbarWithBackButton(getToolbar());
        }
        getToolbar().setTitle(getString(R.string.notification_title));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getContext(),R.drawable.divider_simple)));
        // Page and item counts are ignored; the presenter decides what the next page is.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                presenter.onLoadMoreCallback();
            }
        });
        initSwipe();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: first start, no refresh and the flag turns false; coming back to this screen
        // later, the restart refreshes.
        if (!firstTime) {
            presenter.onRefresh();
        }

        firstTime = false;
    }

    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        super.onColorCurrentPrimary(color);
        toolbarManager.setToolbarColor(color);
    }

    @Override
    public void addNotifications(ArrayList<NotificationLayer> notifications) {
        adapter.add(notifications);
    }

    @Override
    public void clearAll() {
        adapter.clear();
    }

    @Override
    public void showClearAllIcon() {
        // A call made before the menu exists is dropped; the item then starts hidden in
        // onCreateOptionsMenu.
        if (item != null) {
            this.item.setVisible(true);
        }
    }

    @Override
    public void hideClearAllIcon() {
        if (item != null) {
            this.item.setVisible(false);
        }
    }

    @Override
    public void showNotificationRemovedMessage() {
        Snackbar.make(view, R.string.notification_message_removed, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void clearSystemNotification(int notificationId) {
        // Cancels the system tray notification with the given id through the platform
        // NotificationManager.
        NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    @Override
    public void showPaymentRequiresAction() {
        // The positive button opens a chooser of email apps; cancel and dismiss leave everything
        // as it is.
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme)
                .setMessage(R.string.profile_section_payment_method_requires_action_message)
                .setPositiveButton(R.string.action_go_mail, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_APP_EMAIL);
                        startActivity(Intent.createChooser(intent, getString(R.string.action_go_mail)));
                    }
                })
                .setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        //Cancel Action
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final DialogInterface dialog) {
                        //Cancel Action
                    }
                })
                .create();
        dialog.show();
    }

    private void initSwipe() {
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback =
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        return false;
                    }

                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                        // Position is read before removal; removeItemByPosition returns the
                        // removed item, which the presenter receives.
                        int position = viewHolder.getAdapterPosition();
                        presenter.onRemoveItem(adapter.removeItemByPosition(position));
                        p.reset();
                    }

                    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                            View itemView = viewHolder.itemView;
                            // Icon is a 24dp square inset 16dp from the edge the swipe starts at.
                            float height = Metrics.dpToPx(24);
                            float width = Metrics.dpToPx(24);
                            float margin = Metrics.dpToPx(16);

                            // Positive dX is a right swipe, so the strip runs from the row's left
                            // edge to dX.
                            if (dX > 0) {

                                p.setColor(ContextCompat.getColor(getContext(), R.color.notification_remove));
                                RectF background = new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom());
                                c.drawRect(background, p);
                                Bitmap icon = DrawableUtils.getBitmapFromVectorDrawable(getContext(), R.drawable.ic_delete_white_24dp);
                                // Icon is centered vertically. Example at 3 px per dp: 72 px icon,
                                // 48 px margin; a row with left 0, top 0, height 200 gives the box
                                // 48..120 across and 64..136 down.
                                RectF icon_dest = new RectF(itemView.getLeft() + margin , itemView.getTop() + (itemView.getHeight() - height)/2 , itemView.getLeft() + margin + width , itemView.getBottom() - (itemView.getHeight() - height)/2);
                                c.drawBitmap(icon, null, icon_dest, p);
                            } else {
                                p.setColor(ContextCompat.getColor(getContext(), R.color.notification_remove));
                                // dX is negative here, so right plus dX lies left of the right
                                // edge and the strip grows leftwards as the swipe goes on.
                                RectF background = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                                c.drawRect(background, p);
                                Bitmap icon = DrawableUtils.getBitmapFromVectorDrawable(getContext(), R.drawable.ic_delete_white_24dp);
                                // Mirrors the right-swipe icon box, placed 16dp in from the right
                                // edge.
                                RectF icon_dest = new RectF(itemView.getRight() - margin - width , itemView.getTop() + (itemView.getHeight() - height)/2 , itemView.getRight() - margin , itemView.getBottom() - (itemView.getHeight() - height)/2);
                                c.drawBitmap(icon, null, icon_dest, p);
                            }
                        }
                        // Action-card rows skip the default drawing, which would move the row by
                        // dX, so they stay in place while the strip is painted behind them.
                        if (!(viewHolder instanceof NotificationListAdapter.ViewHolderActionCard)) {
                            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                        }
                    }
                };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from an earlier inflation being added twice.
        menu.clear();
        inflater.inflate(R.menu.notifications_menu, menu);

        item = menu.findItem(R.id.action_remove_all);
        // Hidden until the presenter calls showClearAllIcon.
        item.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Clear-all is handled by the presenter; every other item goes to the base class, whose
        // result is returned.
        switch (item.getItemId()) {
            case R.id.action_remove_all:
                presenter.removeAllNotifications();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
