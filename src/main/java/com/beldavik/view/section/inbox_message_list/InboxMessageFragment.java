/*
 * Hosts the inbox screen, with two tabs of message lists (all and favorites) in a ViewPager and a
 * bottom sheet that shows the chosen message through InboxMessageViewHolder. Message taps, star
 * taps and attachment taps from the lists and the sheet are forwarded to the presenter. The
 * presenter answers through the InboxMessageView methods to show or update a message or to start a
 * download. Downloads pass through InboxMessageFragmentPermissionsDispatcher, which calls
 * downloadFileWithPermission only once WRITE_EXTERNAL_STORAGE is held.
 */
package com.beldavik.view.section.inbox_message_list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.beldavik.R;
import com.beldavik.model.data.layer.AttachmentLayer;
import com.beldavik.model.data.layer.InboxMessageLayer;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.DownloadUtils;
import com.beldavik.view.adapters.viewholders.InboxMessageViewHolder;
import com.beldavik.view.helper.BackableFragment;
import com.beldavik.view.section.BaseFragment;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Purpose: Inbox screen with tabbed message lists and the message detail shown in a bottom sheet
 */
@RuntimePermissions
public class InboxMessageFragment extends BaseFragment<InboxMessageView, InboxMessagePresenter> implements
        InboxMessageView, BackableFragment, InboxMessageListPagerAdapter.InboxPagerAdapterCallback,
        InboxMessageListAdapter.StarItemClickListener, InboxMessageViewHolder.OnAttachmentClickListener {

    /**
     * Bundle keys for the preselected message id and the parent flag read in onCreate.
     */
    private static final String ARG_SELECTED_INBOX_MESSAGE = "arg_selected_inbox_message";
    private static String ARG_IS_PARENT = "argIsParent";
    private Integer primaryColor;
    @BindView(R.id.viewInboxMessageDetail)
    View viewInboxMessageDetail;
    @BindView(R.id.viewPagerInbox)
    ViewPager viewPagerInbox;
    @BindView(R.id.tabLayoutInbox)
    TabLayout tabLayoutInbox;
    private InboxMessageViewHolder inboxMessageViewHolder;
    private String selectedInboxMessageId;
    /**
     * True shows a burger button in the toolbar, false a back button; it stays false when there
     * are no arguments.
     */
    boolean isParent;

    /**
     * isParent is unboxed by putBoolean, so passing null throws NullPointerException.
     */
    public static InboxMessageFragment newInstance(String selectedInboxMessageId, Boolean isParent) {
        Bundle args = new Bundle();
        args.putString(ARG_SELECTED_INBOX_MESSAGE, selectedInboxMessageId);
        args.putBoolean(ARG_IS_PARENT, isParent);
        InboxMessageFragment fragment = new InboxMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments, the selected id stays null and isParent false, so the toolbar gets a back
     * button.
     */
    public static InboxMessageFragment newInstance() {
        return new InboxMessageFragment();
    }

    @Override
    public InboxMessagePresenter createPresenter() {
        return new InboxMessagePresenter(getContext(), selectedInboxMessageId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because the no-argument newInstance sets no Bundle.
        if (getArguments() != null) {
            selectedInboxMessageId = getArguments().getString(ARG_SELECTED_INBOX_MESSAGE);
            isParent = getArguments().getBoolean(ARG_IS_PARENT, false);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_inbox_message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Picks the toolbar navigation button from the parent flag read in onCreate.
        if(isParent) {
            toolbarManager.setToolbarWithBurgerButton(getToolbar());
        } else {
            toolbarManager.setToolbarWithBackButton(getToolbar());
        }
        getToolbar().setTitle(getContext().getString(R.string.navigation_inbox));

        InboxMessageListPagerAdapter adapter = new InboxMessageListPagerAdapter(getChildFragmentManager(), this);
        viewPagerInbox.setAdapter(adapter);
        tabLayoutInbox.setupWithViewPager(viewPagerInbox);
        // getTabAt(0) and getTabAt(1) assume the pager adapter supplies at least two pages, since
        // setupWithViewPager creates one tab per page.
        tabLayoutInbox.getTabAt(0).setText(getString(R.string.inbox_header_all));
        tabLayoutInbox.getTabAt(1).setText(getString(R.string.inbox_header_favorites));
        tabLayoutInbox.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // The detail holder is built over the bottom-sheet view and must exist before the
        // callbacks below and before any presenter call to show or update a message.
        inboxMessageViewHolder = new InboxMessageViewHolder(getContext(), viewInboxMessageDetail, this);
        // Toolbar and tabs both take the theme's current primary color.
        toolbarManager.setToolbarColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
        tabLayoutInbox.setBackgroundColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());

        inboxMessageViewHolder.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The status bar turns gray only while the sheet is fully expanded; every other
                // state restores the theme's primary color. Both branches check toolbarManager for
                // null before using it.
                if (newState == BottomSheetBehavior.STATE_EXPANDED && toolbarManager != null) {
                    toolbarManager.setStatusBarColor(ContextCompat.
                            getColor(getContext(), R.color.gray_app_bar));
                } else if (toolbarManager != null) {
                    toolbarManager
                            .setStatusBarColor(ThemeRepository.getInstance().getCurrentPrimary()
                                    .getValue());
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        inboxMessageViewHolder.setOnAttachmentClickListener(this);

        return view;
    }

    @Override
    public void onColorCurrentPrimary(Integer color) throws NullPointerException {
        // Keeps the color and recolors the toolbar after the base class has handled it.
        super.onColorCurrentPrimary(color);

        primaryColor = color;
        toolbarManager.setToolbarColor(color);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher so a download that was waiting for permission can
        // run.
        InboxMessageFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    @Override
    public void updateInboxMessage(InboxMessageLayer inboxMessageLayer) {
        inboxMessageViewHolder.bind(inboxMessageLayer);
    }

    @Override
    public void downloadFile(String title, String name, String fileUrl) {
        // Runs the download at once if permission is held; otherwise the dispatcher requests it
        // and defers the call.
        InboxMessageFragmentPermissionsDispatcher.downloadFileWithPermissionWithCheck(this, title,
                name, fileUrl);
    }

    @Override
    public void showInboxMessage(InboxMessageLayer inboxMessage) {
        // Binds first and then expands the sheet, so it opens showing the new message.
        inboxMessageViewHolder.bind(inboxMessage);
        inboxMessageViewHolder.setExpanded();
    }

    /**
     * Called only through the dispatcher, after WRITE_EXTERNAL_STORAGE is confirmed.
     */
    @NeedsPermission(value = android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void downloadFileWithPermission(String title, String name, String fileUrl) {
        DownloadUtils.downloadFile(getContext(), title, name, fileUrl);
    }

    @Override
    public boolean onBackButton() {
        // The detail holder decides whether the back press is consumed.
        return inboxMessageViewHolder.onBackButton();
    }

    @Override
    public void onInboxMessageClick(InboxMessageLayer inboxMessageLayer) {
        presenter.onItemClickListener(inboxMessageLayer);
    }

    @Override
    public void onInboxMessageAttachmentClick(AttachmentLayer attachmentLayer) {
        presenter.onInboxMessageAttachmentClick(attachmentLayer);
    }

    @Override
    public void onItemStarClickListener(InboxMessageLayer inboxMessage) {
        presenter.onItemStarClickListener(inboxMessage);
    }

    @Override
    public void onAttachmentClickListener(AttachmentLayer attachmentLayer) {
        // Attachment taps from the detail sheet reach the same presenter method as
        // onInboxMessageAttachmentClick.
        presenter.onInboxMessageAttachmentClick(attachmentLayer);
    }
}
