/*
 * Shows a scrolling feed built from a mixed list of FeedItemLayer sections, each drawn as its own
 * kind of row: contact details, ticket and leaderboard pagers, wall and image galleries, service
 * or custom grids, a profile summary and a store strip. addData replaces the list, getItemViewType
 * maps each element's class to a code, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder casts the element and hands it to that holder's bind. Holders pass taps to the
 * OnFeedClick callback given at construction, except leaderboard taps, which go through
 * ScreenSwitchEvent. The user, isAutenticathed and shouldShowPurchases fields are read only by the
 * profile row, and their setters ask RecyclerView to rebind rows.
 */
package com.beldavik.view.section.feed;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.events.ScreenSwitchEvent;
import com.beldavik.model.data.layer.CenterStoryLayer;
import com.beldavik.model.data.layer.FeedItemLayer;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.model.data.layer.UserLayer;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.FeedItem;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.util.DrawableUtils;
import com.beldavik.util.NameUtils;
import com.beldavik.view.adapters.BaseSimpleAdapter;
import com.beldavik.view.section.center_item_list.CenterItemAdapter;
import com.beldavik.view.section.feed.leaderboard.FeedLeaderboardAdapter;
import com.beldavik.view.section.feed.service.FeedServicesAdapter;
import com.beldavik.view.section.gallery.GalleryAdapter;
import com.beldavik.view.section.gallery.GallerySlide;
import com.beldavik.view.transition.TransitionHolder;

import java.io.IOException;
import java.util.ArrayList;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {
    /**
     * View-type codes, one per FeedItemLayer subclass; getItemViewType returns them and both
     * onCreateViewHolder and onBindViewHolder branch on them. TYPE_CUSTOM shares the services
     * layout and ServiceViewHolder with TYPE_SERVICE, since both rows are a list fed to a
     * FeedServicesAdapter.
     */
    private int TYPE_CONTACT = 0;
    private int TYPE_TICKETS = 1;
    private int TYPE_WALL = 2;
    private int TYPE_SERVICE = 3;
    private int TYPE_GALLERY = 4;
    private int TYPE_PROFILE = 5;
    private int TYPE_CUSTOM = 6;
    private int TYPE_STORE = 7;
    private int TYPE_LEADERBOARDS = 8;

    /**
     * Used for the Geocoder, Glide loads, dimension lookups and the inner adapters built by the
     * holders.
     */
    private Activity context;

    private UserLayer user;
    /**
     * Together with a non-null user, decides whether the profile row shows the signed-in summary
     * or the guest login prompt.
     */
    private Boolean isAutenticathed = false;

    /**
     * Receives every tap from the rows except the leaderboard ones; it is called directly and is
     * never null-checked.
     */
    private OnFeedClick callback;

    /**
     * Backing list for all rows; positions in it are the adapter positions, and it is only changed
     * through addData and clearData.
     */
    private ArrayList<FeedItemLayer> feedItemLayers = new ArrayList<>();
    /**
     * Passed to the fragment-based pager adapters of the wall, gallery and leaderboard rows.
     */
    private FragmentManager fragmentManager;
    /**
     * Read when a profile row binds, to show or hide its voucher container.
     */
    private Boolean shouldShowPurchases = true;

    /**
     * Stores the collaborators only; the feed stays empty until addData is called.
     */
    public FeedAdapter(Activity context, FragmentManager manager, final OnFeedClick callback) {
        this.context = context;
        this.fragmentManager = manager;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each code inflates its own row layout without attaching it (false), as RecyclerView adds
        // the view itself.
        ViewHolder viewHolder;
        if (viewType == TYPE_CONTACT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_feed_contact, parent, false);
            viewHolder = new ContactViewHolder(view);
        } else if (viewType == TYPE_TICKETS) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_feed_ticket_list, parent, false);
            viewHolder = new TicketsViewHolder(view);
        } else if (viewType == TYPE_WALL) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_feed_wall, parent, false);
            viewHolder = new WallViewHolder(view);
        } else if (viewType == TYPE_SERVICE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_feed_services, parent, false);
            viewHolder = new ServiceViewHolder(view);
        } else if (viewType == TYPE_GALLERY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_feed_gallery, parent, false);
            viewHolder = new GalleryViewHolder(view);
        } else if (viewType == TYPE_PROFILE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_feed_profile, parent, false);
            viewHolder = new ProfileViewHolder(view);
        } else if (viewType == TYPE_CUSTOM) {
            // Custom rows reuse the services layout, and bind later chooses the Custom overload of
            // ServiceViewHolder.bind.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_feed_services, parent, false);
            viewHolder = new ServiceViewHolder(view);
        } else if (viewType == TYPE_STORE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_feed_store, parent, false);
            viewHolder = new StoreViewHolder(view);
        } else if (viewType == TYPE_LEADERBOARDS) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_feed_leaderboard_list, parent, false);
            viewHolder = new LeaderboardViewHolder(view);
        } else {
            // A code outside the nine constants, such as the -1 from getItemViewType for an
            // unknown subclass, gets no holder here.
            viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Branches on the same code that chose the holder, so each cast matches the holder created
        // for that code. Every branch re-runs the instanceof chain in getItemViewType.
        if (getItemViewType(position) == TYPE_CONTACT) {
            ContactViewHolder contactHolder = (ContactViewHolder) holder;
            contactHolder.bind((FeedItemLayer.Contact) feedItemLayers.get(position));
        } else if (getItemViewType(position) == TYPE_TICKETS) {
            TicketsViewHolder ticketsHolder = (TicketsViewHolder) holder;
            ticketsHolder.bind((FeedItemLayer.Tickets) feedItemLayers.get(position));
        } else if (getItemViewType(position) == TYPE_WALL) {
            WallViewHolder wallHolder = (WallViewHolder) holder;
            wallHolder.bind((FeedItemLayer.Wall) feedItemLayers.get(position));
        } else if (getItemViewType(position) == TYPE_SERVICE) {
            ServiceViewHolder serviceHolder = (ServiceViewHolder) holder;
            serviceHolder.bind((FeedItemLayer.Service) feedItemLayers.get(position));
        } else if (getItemViewType(position) == TYPE_GALLERY) {
            GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
            galleryViewHolder.bind((FeedItemLayer.Gallery) feedItemLayers.get(position));
        } else if (getItemViewType(position) == TYPE_PROFILE) {
            ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
            profileViewHolder.bind((FeedItemLayer.Profile) feedItemLayers.get(position));
        } else if (getItemViewType(position) == TYPE_CUSTOM) {
            ServiceViewHolder serviceHolder = (ServiceViewHolder) holder;
            // The cast to Custom picks the Custom overload of bind at compile time; a
            // ServiceViewHolder holding a Service row uses the other overload.
            serviceHolder.bind((FeedItemLayer.Custom) feedItemLayers.get(position));
        } else if (getItemViewType(position) == TYPE_STORE) {
            StoreViewHolder storeHolder = (StoreViewHolder) holder;
            storeHolder.bind((FeedItemLayer.Store) feedItemLayers.get(position));
        } else if (getItemViewType(position) == TYPE_LEADERBOARDS) {
            LeaderboardViewHolder leaderboardViewHolder = (LeaderboardViewHolder) holder;
            leaderboardViewHolder.bind((FeedItemLayer.Leaderboard) feedItemLayers.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The subclasses are tested in a fixed order and the first match wins; an element of none
        // of these classes maps to -1.
        return feedItemLayers.get(position) instanceof FeedItemLayer.Contact ? TYPE_CONTACT :
                feedItemLayers.get(position) instanceof FeedItemLayer.Tickets ? TYPE_TICKETS :
                        feedItemLayers.get(position) instanceof FeedItemLayer.Wall ? TYPE_WALL :
                                feedItemLayers.get(position) instanceof FeedItemLayer.Service ? TYPE_SERVICE :
                                        feedItemLayers.get(position) instanceof FeedItemLayer.Gallery ? TYPE_GALLERY :
                                                feedItemLayers.get(position) instanceof FeedItemLayer.Profile ? TYPE_PROFILE :
                                                        feedItemLayers.get(position) instanceof FeedItemLayer.Custom ? TYPE_CUSTOM :
                                                                feedItemLayers.get(position) instanceof FeedItemLayer.Store ? TYPE_STORE :
                                                                        feedItemLayers.get(position) instanceof FeedItemLayer.Leaderboard ? TYPE_LEADERBOARDS :
                                                                                -1;
    }

    @Override
    public int getItemCount() {
        return feedItemLayers.size();
    }

    /**
     * The parameter hides the field, so the size in the insert notice is that of the incoming
     * list. clearData first sends a removal for the old rows, then the new ones are inserted from
     * position 0. For example, 3 old rows and 5 new ones give a removal of 0..2 and then an
     * insertion of 0..4. An empty input leaves the feed empty.
     */
    public void addData(ArrayList<FeedItemLayer> feedItemLayers) {
        clearData();
        this.feedItemLayers.addAll(feedItemLayers);
        notifyItemRangeInserted(0, feedItemLayers.size());
    }

    /**
     * A null user is ignored, so the last non-null user stays in place. Otherwise only profile
     * rows are rebound.
     */
    public void setUser(UserLayer user) {
        if (user != null) {
            this.user = user;
            updateProfile();
        }
    }

    /**
     * Unlike setUser, any value is stored, including null. Profile rows are then rebound so they
     * switch between the guest and signed-in views.
     */
    public void setAutenticathed(Boolean autenticathed) {
        isAutenticathed = autenticathed;
        updateProfile();
    }

    /**
     * The size is taken before clearing, because the removal notice needs the count of rows that
     * were there.
     */
    public void clearData() {
        int size = feedItemLayers.size();
        feedItemLayers.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Scans every position and notifies only the profile rows, so the other sections keep their
     * bound state.
     */
    private void updateProfile() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == TYPE_PROFILE) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Rebinds every row, though only the profile row reads this flag.
     */
    public void setShouldShowPurchases(Boolean shouldShowPurchases) {
        this.shouldShowPurchases = shouldShowPurchases;
        notifyDataSetChanged();
    }

    /**
     * Base holder for all row types; binds the views with ButterKnife and sets the shared section
     * header.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.textViewRowNavigationHeader)
        public TextView textViewHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Subclasses call this first to set the caption. The profile row does not call it, so its
         * header, if any, is never filled.
         */
        public void bind(FeedItemLayer feedItem) {
            if (textViewHeader != null) {
                textViewHeader.setText(feedItem.getCaption());
            }
        }
    }

    public class ContactViewHolder extends ViewHolder {
        @BindView(R.id.imageViewFeedContactMap)
        public ImageView imageViewFeedContactMap;
        @BindView(R.id.textViewFeedContactFirstLine)
        public TextView textViewFirstLine;
        @BindView(R.id.textViewFeedContactSecondLine)
        public TextView textViewSecondLine;
        @BindView(R.id.imageButtonFeedContactPhone)
        public ImageButton imageButtonPhone;
        @BindView(R.id.imageButtonFeedContactEmail)
        public ImageButton imageButtonEmail;
        @BindView(R.id.imageButtonFeedContactWebsite)
        public ImageButton imageButtonWebsite;
        @BindView(R.id.imageButtonFeedContactMap)
        public ImageButton imageButtonFeedContactMap;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Geocoding runs synchronously inside bind. The resolved address supplies both text lines
         * and the map tap target; when nothing resolves, the raw address string is shown on one
         * line.
         */
        public void bind(final FeedItemLayer.Contact feedItem) {
            super.bind(feedItem);
            Geocoder geocoder = new Geocoder(context);
            Address address = null;
            try {
                // Look the address up by name, falling back to the coordinates when nothing matches
                try {
                    // getFromLocationName returns an empty list when there is no match, so get(0)
                    // throws IndexOutOfBoundsException, which the inner catch turns into a
                    // coordinate lookup.
                    address = geocoder.getFromLocationName(feedItem.getAddress(), 1).get(0);
                } catch (IndexOutOfBoundsException e) {
                    // The coordinate lookup runs only when both values are non-null; otherwise
                    // address stays null and the raw string is shown below.
                    if (feedItem.getLatitude() != null && feedItem.getLongitude() != null) {
                        // If this lookup is also empty, its IndexOutOfBoundsException escapes to
                        // the outer catch, and an IOException from either lookup does the same.
                        address = geocoder.getFromLocation(feedItem.getLatitude(), feedItem.getLongitude(), 1).get(0);
                    }
                }
                // A resolved address shows two lines and brings back the second line, which an
                // earlier bind of this recycled holder may have hidden.
                if (address != null) {
                    textViewSecondLine.setVisibility(View.VISIBLE);
                    textViewFirstLine.setText(address.getAddressLine(0));
                    textViewSecondLine.setText(address.getAddressLine(1));
                } else {
                    textViewFirstLine.setText(feedItem.getAddress());
                    textViewSecondLine.setVisibility(View.GONE);
                }
                // Copied into a final local so the anonymous click listener can capture it; with
                // no address a map tap does nothing.
                final Address finalAddress = address;
                imageButtonFeedContactMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalAddress != null) {
                            callback.onContactMapClick(finalAddress.getLatitude(), finalAddress.getLongitude());
                        }
                    }
                });
                imageButtonFeedContactMap.setColorFilter(ThemeRepository.getInstance().getCurrentPrimary().getValue());
            } catch (IOException | IndexOutOfBoundsException e) {
                e.printStackTrace();
                textViewFirstLine.setText(feedItem.getAddress());
                textViewSecondLine.setVisibility(View.GONE);
            }
            Glide.with(context)
                    .load(feedItem.getImageUrl())
                    .into(imageViewFeedContactMap);

            // Each contact button is hidden when its value is null or empty. The listeners below
            // are still attached, but a hidden button receives no taps.
            imageButtonPhone.setVisibility(feedItem.getPhone() == null || feedItem.getPhone().isEmpty()
                    ? View.GONE : View.VISIBLE);
            imageButtonEmail.setVisibility(feedItem.getEmail() == null || feedItem.getEmail().isEmpty()
                    ? View.GONE : View.VISIBLE);
            imageButtonWebsite.setVisibility(feedItem.getWeb() == null || feedItem.getWeb().isEmpty()
                    ? View.GONE : View.VISIBLE);

            imageButtonPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onContactPhoneClick(feedItem.getPhone());
                }
            });
            imageButtonEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onContactEmailClick(feedItem.getEmail());
                }
            });
            imageButtonWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onContactWebsiteClick(feedItem.getWeb());
                }
            });
        }
    }

    /**
     * Shows the user's tickets in a ViewPager whose pager adapter is kept between binds when
     * possible.
     */
    public class TicketsViewHolder extends ViewHolder {
        @BindView(R.id.viewPagerFeedTickets)
        ViewPager viewPager;
        FeedTicketPagerAdapter adapter;
        /**
         * Remembers the exact list object the current adapter was built from, compared by
         * reference in bind.
         */
        Object boundTickets;

        public TicketsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Page spacing comes from a dimension resource and is cast to whole pixels.
            viewPager.setPageMargin((int) context.getResources().getDimension(R.dimen.margin_half));

        }

        /**
         * The pager adapter is created when the ticket list changes and is reattached otherwise.
         */
        public void bind(final FeedItemLayer.Tickets feedItem) {
            super.bind(feedItem);
            // A new pager adapter is built only on the first bind or when the row carries a
            // different list object; an equal list in a new object still causes a rebuild. The
            // adapter is set on the pager on every bind, because this recycled holder may have
            // shown other content in between.
            if (adapter == null || boundTickets != feedItem.getTicketLayers()) {
                boundTickets = feedItem.getTicketLayers();
                adapter = new FeedTicketPagerAdapter(context,
                        feedItem.getTicketLayers(), new FeedTicketPagerAdapter.OnTicketItemClick() {
                    @Override
                    public void onItemClickListener(TicketLayer ticketLayer) {
                        callback.onShowTicket(ticketLayer);
                    }

                    @Override
                    public void onShowAllTickets() {
                        callback.onShowMoreTickets();
                    }
                });
            }
            viewPager.setAdapter(adapter);
        }
    }

    /**
     * Shows wall stories as a gallery pager whose adapter is created once per holder and refilled
     * on each bind.
     */
    public class WallViewHolder extends ViewHolder {
        @BindView(R.id.viewPagerFeedWallGallery)
        public ViewPager viewPager;
        private final GalleryAdapter adapter;

        public WallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            viewPager.setPageMargin((int) context.getResources().getDimension(R.dimen.margin_half));
            // Created once here and refilled in bind, so recycling this holder never swaps the
            // pager's adapter.
            adapter = new GalleryAdapter(fragmentManager);
            viewPager.setAdapter(adapter);
        }

        public void bind(final FeedItemLayer.Wall feedItem) {
            super.bind(feedItem);
            // Passes true here, where the image gallery row passes false. On selection the slide
            // position indexes back into this row's gallery layers to find the story to open.
            adapter.setSlides(feedItem.getFeedGalleryLayers(), true, new GalleryAdapter.OnGalleryItemSelectedListener() {
                @Override
                public void onItemSelected(ArrayList<GallerySlide> slides, int position, TransitionHolder transitionHolder) {
                    callback.onShowWallEntry(feedItem.getFeedGalleryLayers().get(position).getCenterStoryLayer(), transitionHolder);
                }
            });
        }
    }

    /**
     * Shows a list of service groups or custom sections in a nested RecyclerView, depending on
     * which bind overload is called.
     */
    public class ServiceViewHolder extends ViewHolder {
        @BindView(R.id.recyclerViewFeedServices)
        public RecyclerView recyclerView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FeedItemLayer.Service feedItem) {
            super.bind(feedItem);
            // A fresh FeedServicesAdapter is made on every bind, so nothing from a previous row
            // carries over.
            FeedServicesAdapter adapter = new FeedServicesAdapter(context,
                    feedItem.getActivityGroups(), new FeedServicesAdapter.OnServiceItemClick() {
                @Override
                public void onItemClickListener(FeedItemLayer.Service.ActivityGroup data, TransitionHolder transitionHolder) {
                    callback.onServiceClick(data, transitionHolder);
                }
            });
            // Turned off so the inner list does not take part in nested scrolling with the outer
            // feed.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Same layout and steps as the Service overload, but it lists custom sections and reports
         * taps through onCustomClick.
         */
        public void bind(FeedItemLayer.Custom feedItem) {
            super.bind(feedItem);
            FeedServicesAdapter adapter = new FeedServicesAdapter(context,
                    feedItem.getCustomSections(), new FeedServicesAdapter.OnCustomItemClick() {
                @Override
                public void onItemClickListener(FeedItem.CustomHolder data, TransitionHolder transitionHolder) {
                    callback.onCustomClick(data, transitionHolder);
                }
            });
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows an image gallery pager; a selected slide is passed on with the whole slide list and
     * its position.
     */
    public class GalleryViewHolder extends ViewHolder {
        @BindView(R.id.viewPagerFeedImageGallery)
        public ViewPager viewPager;
        /**
         * Created once per holder, as in the wall row, and refilled in bind.
         */
        final private GalleryAdapter adapter;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            viewPager.setPageMargin((int) context.getResources().getDimension(R.dimen.margin_half));
            adapter = new GalleryAdapter(fragmentManager);
            viewPager.setAdapter(adapter);
        }

        public void bind(final FeedItemLayer.Gallery feedItem) {
            super.bind(feedItem);
            adapter.setSlides(feedItem.getFeedGalleryLayers(), false, new GalleryAdapter.OnGalleryItemSelectedListener() {
                @Override
                public void onItemSelected(ArrayList<GallerySlide> slides, int position, TransitionHolder transitionHolder) {
                    callback.onShowGalleryEntry(slides, position, transitionHolder);
                }
            });
        }
    }

    /**
     * Shows either the signed-in user's summary with three counters or a guest login prompt,
     * chosen from the adapter's user and isAutenticathed fields.
     */
    public class ProfileViewHolder extends ViewHolder {
        @BindView(R.id.linearLayoutFeedProfileLogin)
        View loginView;
        @BindView(R.id.linearLayoutFeedProfileLogged)
        View linearLayoutFeedProfileLogged;
        @BindView(R.id.textViewProfileVoucherCount)
        TextView textViewProfileVoucherCount;
        @BindView(R.id.textViewProfileTicketsCount)
        TextView textViewProfileTicketsCount;
        @BindView(R.id.textViewProfileNotificationCount)
        TextView textViewProfileNotificationCount;
        @BindView(R.id.linearLayoutFeedProfileVoucherContainer)
        View linearLayoutFeedProfileVoucherContainer;
        @BindView(R.id.imageViewFeedProfileImage)
        ImageView imageViewFeedProfileImage;
        @BindView(R.id.imageViewFeedProfileImageBackground)
        View imageViewFeedProfileImageBackground;
        @BindView(R.id.textViewFeedProfileTitle)
        TextView textViewFeedProfileTitle;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The theme's primary colour is read once when the holder is created, so rows already
            // created keep the colour they were built with.
            textViewProfileVoucherCount.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
            textViewProfileTicketsCount.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
            textViewProfileNotificationCount.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());

        }

        /**
         * Does not call super.bind, so any section header is left as it is. Both branches set the
         * visibility of loginView and the logged-in layout, so a recycled holder never shows both.
         */
        public void bind(FeedItemLayer.Profile feedItem) {
            // setElevation exists only from API 21 (Lollipop), so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageViewFeedProfileImage.setElevation(12);
                imageViewFeedProfileImageBackground.setElevation(12);
            }

            // Both the flag and a user object are needed for the signed-in view; either one
            // missing gives the guest view.
            if (isAutenticathed && user != null) {
                imageViewFeedProfileImageBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TransitionHolder transitionHolder = new TransitionHolder();
                        // The avatar and title are registered under the shared transition names
                        // from resources, so the profile screen can animate from them.
                        transitionHolder.put(Timp.getContext().getString(R.string.transition_names_imageView), imageViewFeedProfileImage);
                        transitionHolder.put(Timp.getContext().getString(R.string.transition_names_textView), textViewFeedProfileTitle);
                        callback.onShowProfile(transitionHolder);
                    }
                });
                loginView.setVisibility(View.GONE);
                linearLayoutFeedProfileLogged.setVisibility(View.VISIBLE);

                DrawableUtils.loadRoundedImage(context, user.getThumbUrl(),
                        NameUtils.getFullName(user.getName(), user.getSurname()), imageViewFeedProfileImage);

                // The purchase flag hides only the voucher counter; the ticket and notification
                // counters stay visible.
                linearLayoutFeedProfileVoucherContainer.setVisibility(shouldShowPurchases ?
                        View.VISIBLE : View.GONE);
                textViewProfileVoucherCount.setText(String.valueOf(feedItem.getExpireTokensCount()));
                textViewProfileTicketsCount.setText(String.valueOf(feedItem.getTicketsForWeekCount()));
                textViewProfileNotificationCount.setText(String.valueOf(feedItem.getPendingNotificationsCount()));

                // The title is shown only for a name that is non-null, non-empty and not the
                // literal text "null".
                if (user.getFullName() != null && !user.getFullName().isEmpty() && !user.getFullName().equals("null")) {
                    textViewFeedProfileTitle.setText(user.getFullName());
                    textViewFeedProfileTitle.setVisibility(View.VISIBLE);
                } else {
                    textViewFeedProfileTitle.setVisibility(View.GONE);
                }
                textViewFeedProfileTitle.setText(user.getFullName());

            } else {
                // The guest branch gives the login container a transition name and registers it
                // under "loginView", so the login screen can animate from this view.
                ViewCompat.setTransitionName(loginView, "loginContainer");
                loginView.setVisibility(View.VISIBLE);
                loginView.setBackgroundColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
                final TransitionHolder transitionHolder = new TransitionHolder();
                transitionHolder.put("loginView", loginView);
                loginView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onLoginButtonClick(transitionHolder);
                    }
                });
                linearLayoutFeedProfileLogged.setVisibility(View.GONE);

                // One of two avatar illustrations is picked at random, about half the time each,
                // so a guest avatar can change whenever the row is rebound.
                DrawableUtils.loadRoundedImage(context, Math.random() < 0.5 ?
                                R.drawable.ilustration_avatar_woman : R.drawable.ilustration_avatar_man,
                        ThemeRepository.getInstance().getCurrentPrimary().getValue(), imageViewFeedProfileImage);

                textViewFeedProfileTitle.setText(R.string.generic_guest);
            }

        }

        /**
         * These ButterKnife click bindings are set up once when the holder is created and stay for
         * every later bind, whether or not the user is signed in.
         */
        @OnClick(R.id.linearLayoutFeedProfileVoucherContainer)
        protected void onVoucherContainerClick() {
            callback.onShowVoucher();
        }

        @OnClick(R.id.linearLayoutFeedProfileTicketsContainer)
        protected void onTicketContainerClick() {
            // An empty TransitionHolder is sent, so no shared elements are offered for this
            // transition.
            TransitionHolder transitionHolder = new TransitionHolder();
            callback.onShowTickets(transitionHolder);
        }

        @OnClick(R.id.linearLayoutFeedProfileNotificationContainer)
        protected void onNotificationContainerClick() {
            callback.onShowNotifications();
        }
    }

    /**
     * Shows a horizontal strip of store items over an illustration that fades as the strip
     * scrolls, plus a button that opens the store.
     */
    public class StoreViewHolder extends ViewHolder {
        @BindView(R.id.recyclerViewFeedStore)
        public RecyclerView recyclerView;
        @BindView(R.id.buttonFeedStoreAction)
        public Button goStore;
        @BindView(R.id.imageViewFeedStoreIlustration)
        public ImageView ilustrationImageView;
        @BindView(R.id.imageViewFeedStoreIlustrationOverlay)
        public  View ilustrationOverlayImageView;
        @BindView(R.id.cardViewFeedStoreContainer)
        public CardView cardView;

        /**
         * Created in the constructor, so one adapter serves this holder through all its binds and
         * bind only replaces its items.
         */
        CenterItemAdapter adapter;

        public StoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            TransitionHolder transitionHolder = new TransitionHolder();
            transitionHolder.put(FeedAdapter.this.context.getString(R.string.transition_names_toolbar), cardView);
            ilustrationOverlayImageView.setBackgroundColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
            goStore.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
            goStore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The store is opened with a null TransitionHolder, so the callback gets no
                    // shared elements from this button.
                    callback.onShowStore(null);
                }
            });
            if (adapter == null) {
                adapter = new CenterItemAdapter(context, CenterItemAdapter.ORIENTATION.HORIZONTAL,
                        new BaseSimpleAdapter.OnItemClickListener<CenterItem>() {
                            @Override
                            public void onItemClickListener(final CenterItem object, int position, final TransitionHolder transitionHolder) {
                                callback.onShowCenterItem(transitionHolder, object);
                            }
                        });
            }
        }

        /**
         * Sets the adapter, swaps in a fresh scroll listener, then replaces the items, so the
         * illustration's fade follows this row's scroll position.
         */
        public void bind(FeedItemLayer.Store feedItem) {
            super.bind(feedItem);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
            // Listeners from earlier binds are cleared before a new scroll listener is added to
            // this RecyclerView.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Alpha is (D minus the horizontal scroll offset) divided by D, where D is the
                    // margin_double dimension, then clamped to 0.2..0.8. With D = 32 px: an offset
                    // of 0 gives 1.0, clamped to 0.8; an offset of 16 gives 0.5; an offset of 32
                    // or more gives 0 or less, clamped to 0.2.
                    double alpha = Math.min(Math.max(
                            (context.getResources().getDimension(R.dimen.margin_double)
                                    - recyclerView.computeHorizontalScrollOffset())
                                    / context.getResources().getDimension(R.dimen.margin_double),
                            0.2), 0.8);
                    ilustrationImageView.setAlpha((float) alpha);
                }
            });
            adapter.replace(feedItem.getCenterItemLayers());
        }
    }

    /**
     * Shows leaderboards in a pager with a button for the full list; both navigate through
     * ScreenSwitchEvent instead of the OnFeedClick callback.
     */
    public class LeaderboardViewHolder extends ViewHolder {
        @BindView(R.id.viewPagerFeedLeaderboard)
        public ViewPager viewPager;
        @BindView(R.id.buttonFeedLeaderboard)
        public Button goToLeaderboards;

        private final FeedLeaderboardAdapter adapter;

        public LeaderboardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            viewPager.setPageMargin((int) context.getResources().getDimension(R.dimen.margin_half));
            // Built once with the fragment manager and kept on the pager; bind only hands it new
            // leaderboards.
            adapter = new FeedLeaderboardAdapter(fragmentManager);
            viewPager.setAdapter(adapter);

            goToLeaderboards.setTextColor(ThemeRepository.getInstance().getCurrentPrimary().getValue());
        }

        public void bind(FeedItemLayer.Leaderboard feedItem) {
            super.bind(feedItem);
            // A tapped leaderboard opens the single-leaderboard screen for its id.
            adapter.setLeaderboards(feedItem.getLeaderboards(), new FeedLeaderboardAdapter.OnLeaderboardClickListener() {
                @Override
                public void onItemSelected(String leaderboardId) {
                    ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.LEADERBOARD)
                            .setId(leaderboardId)
                            .show();
                }
            });

            goToLeaderboards.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScreenSwitchEvent.to(ScreenSwitchEvent.FragmentType.LEADERBOARD_LIST).show();
                }
            });
        }
    }

    /**
     * Contract the host implements to handle taps from every row except leaderboards. Methods that
     * take a TransitionHolder receive views registered for shared-element transitions, an empty
     * holder, or null from the store button.
     */
    public interface OnFeedClick {
        void onCustomClick(FeedItem.CustomHolder data, TransitionHolder transitionHolder);

        void onServiceClick(FeedItemLayer.Service.ActivityGroup activityGroup, TransitionHolder transitionHolder);

        void onContactWebsiteClick(String feedItem);

        void onContactEmailClick(String feedItem);

        void onContactPhoneClick(String phone);

        void onContactMapClick(Double latitude, Double longitude);

        void onShowProfile(TransitionHolder transitionHolder);

        void onShowNotifications();

        void onShowTickets(TransitionHolder transitionHolder);

        void onShowVoucher();

        void onLoginButtonClick(TransitionHolder transitionHolder);

        void onShowGalleryEntry(ArrayList<GallerySlide> slides, int position, TransitionHolder transitionHolder);

        void onShowWallEntry(CenterStoryLayer feedItem, TransitionHolder transitionHolder);

        void onShowStore(TransitionHolder transitionHolder);

        void onShowCenterItem(TransitionHolder transitionHolder, CenterItem object);

        void onShowTicket(TicketLayer ticketLayer);

        void onShowMoreTickets();
    }
}
