/*
 * Turns server feed items into view-ready layers, one subclass per kind of feed section. fromList
 * walks the feed in order and picks a subclass from the item's type string. Output order therefore
 * follows input order, except that a profile item may add a second Tickets entry right after it,
 * and unknown types are dropped. Each subclass constructor first lets the base constructor copy
 * the caption, then copies or converts its own fields from the same FeedItem. Slide is shared by
 * Wall and Gallery so story and image carousels render through one type and can be passed on as
 * Parcelable.
 */
package com.beldavik.model.data.layer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Ordering;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.CenterStory;
import com.beldavik.model.data.model.FeedItem;
import com.beldavik.model.data.model.Image;
import com.beldavik.model.data.model.Professional;
import com.beldavik.model.data.model.Ticket;
import com.beldavik.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("unused")
public abstract class FeedItemLayer implements Serializable {

    /**
     * Heading shown for the section; copied from the feed item but replaceable, as Tickets does
     * with a fixed resource string.
     */
    private String caption;

    public FeedItemLayer(FeedItem feedItem) {
        caption = feedItem.getCaption();
    }

    /**
     * Builds the layer list for a whole feed. Example: items typed profile, map and poll give
     * Profile, then Tickets if the profile carries upcoming tickets, then Contact; the poll item
     * falls into the default branch and is skipped. The input list is iterated directly, so it
     * must be non-null.
     */
    public static ArrayList<FeedItemLayer> fromList(ArrayList<FeedItem> feedItems) {
        ArrayList<FeedItemLayer> list = new ArrayList<>();
        for (FeedItem feedItem : feedItems
                ) {
            // Matching is by exact, case-sensitive string; a new section type needs its own case
            // here or it is silently left out of the feed.
            switch (feedItem.getType()) {
                case "profile":
                    list.add(new Profile(feedItem));
                    // Upcoming bookings are shown as a separate item only when there are any
                    Tickets tickets = new Tickets(feedItem);
                    if (tickets.getTicketLayers() != null && !tickets.getTicketLayers().isEmpty()){
                        list.add(tickets);
                    }
                    break;
                case "map":
                    list.add(new Contact(feedItem));
                    break;
                case "activities":
                    list.add(new Service(feedItem));
                    break;
                case "leaderboards":
                    list.add(new Leaderboard(feedItem));
                    break;
                case "center_stories":
                    list.add(new Wall(feedItem));
                    break;
                case "center_items":
                    list.add(new Store(feedItem));
                    break;
                case "custom_webviews":
                    list.add(new Custom(feedItem));
                    break;
                case "gallery":
                    list.add(new Gallery(feedItem));
                    break;
                default:
                    break;
            }
        }
        return list;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Profile header counters copied unchanged from the feed item; as boxed Integers they can be
     * null, so callers must check before unboxing.
     */
    public static class Profile extends FeedItemLayer {

        Integer ticketsForWeekCount;
        Integer expireTokensCount;
        Integer pendingNotificationsCount;

        public Profile(FeedItem feedItem) {
            super(feedItem);
            ticketsForWeekCount = feedItem.getTicketsForWeekCount();
            expireTokensCount = feedItem.getExpireTokensCount();
            pendingNotificationsCount = feedItem.getPendingNotificationsCount();
        }

        public Integer getTicketsForWeekCount() {
            return ticketsForWeekCount;
        }

        public Integer getExpireTokensCount() {
            return expireTokensCount;
        }

        public Integer getPendingNotificationsCount() {
            return pendingNotificationsCount;
        }
    }

    /**
     * Location and contact details for the map section, plus the URL of a pre-rendered map image.
     */
    public static class Contact extends FeedItemLayer {

        private final String address;
        private final String phone;
        private final String email;
        private final String web;
        private final Double latitude;
        private final Double longitude;
        private String imageUrl;

        Contact(FeedItem feedItem) {
            super(feedItem);
            address = feedItem.getAddress();
            latitude = feedItem.getLatitude();
            longitude = feedItem.getLongitude();
            phone = feedItem.getPhone();
            email = feedItem.getEmail();
            web = feedItem.getWebsite();
            // Any null along getStaticMap().getUrl() lands in the catch, so an item without a
            // static map leaves imageUrl null instead of failing the whole feed build.
            try {
                imageUrl = feedItem.getStaticMap().getUrl();
            } catch (NullPointerException e) {
                imageUrl = null;
            }
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getWeb() {
            return web;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * Activities section; groups are converted in the constructor, and a null or empty group list
     * from the server yields an empty, non-null list.
     */
    public static class Service extends FeedItemLayer {

        private ArrayList<ActivityGroup> activityGroups;

        public Service(FeedItem feedItem) {
            super(feedItem);
            this.activityGroups = ActivityGroup.fromList(feedItem.getActivityGroups());
        }

        public ArrayList<ActivityGroup> getActivityGroups() {
            return activityGroups;
        }

        /**
         * One group of activities with its professionals, Parcelable so a group can be handed to
         * another screen whole.
         */
        public static class ActivityGroup implements Parcelable {
            private String groupId;
            private String name;
            private String description;
            private String imageUrl;
            private ArrayList<Activity> activities;
            private ArrayList<ProfessionalLayer> professionals;

            public ActivityGroup(FeedItem.ActivityGroup feedItem) {
                this.groupId = feedItem.getGroupId();
                this.name = feedItem.getName();
                this.description = feedItem.getDescription();
                this.imageUrl = feedItem.getImageUrl();
                this.activities = Activity.fromList(feedItem.getActivities());
                this.professionals = Professional.fromList(feedItem.getProfessionals());
            }

            /**
             * Returns an empty list for null input, unlike Activity.fromList, which requires a
             * non-null list.
             */
            public static ArrayList<ActivityGroup> fromList(ArrayList<FeedItem.ActivityGroup> activityGroups) {
                ArrayList<ActivityGroup> list = new ArrayList<>();
                if (activityGroups != null && !activityGroups.isEmpty()) {
                    for (FeedItem.ActivityGroup feedItem : activityGroups) {
                        list.add(new ActivityGroup(feedItem));
                    }
                }
                return list;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public ArrayList<Activity> getActivities() {
                return activities;
            }

            public ArrayList<ProfessionalLayer> getProfessionals() {
                return professionals;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Field order here is the wire format: the Parcel constructor below must read the same
             * six values in the same order, or every later field shifts.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.groupId);
                dest.writeString(this.name);
                dest.writeString(this.description);
                dest.writeString(this.imageUrl);
                // Lists go through Parcel's generic value writing, so each element must be a type
                // it can write; Activity qualifies through Serializable.
                dest.writeList(this.activities);
                dest.writeList(this.professionals);
            }

            protected ActivityGroup(Parcel in) {
                this.groupId = in.readString();
                this.name = in.readString();
                this.description = in.readString();
                this.imageUrl = in.readString();
                // readList appends into an existing list, so each target list is created first;
                // the class loaders let Parcel rebuild the element types.
                this.activities = new ArrayList<Activity>();
                in.readList(this.activities, Activity.class.getClassLoader());
                this.professionals = new ArrayList<ProfessionalLayer>();
                in.readList(this.professionals, ProfessionalLayer.class.getClassLoader());
            }

            public static final Creator<ActivityGroup> CREATOR = new Creator<ActivityGroup>() {
                @Override
                public ActivityGroup createFromParcel(Parcel source) {
                    return new ActivityGroup(source);
                }

                @Override
                public ActivityGroup[] newArray(int size) {
                    return new ActivityGroup[size];
                }
            };

            /**
             * Display-ready activity whose duration and weekdays are already turned into text when
             * it is constructed.
             */
            public static class Activity implements Serializable {

                private String activityId;
                private String name;
                private String description;
                private String minutes;
                private String weekDays;

                public Activity(FeedItem.ActivityGroup.Activity feedItem) {
                    this.name = feedItem.getName();
                    this.description = feedItem.getDescription();
                    this.activityId = feedItem.getId();
                    // Duration and weekday text are only built when the source has them; otherwise
                    // the fields stay null and callers should treat them as absent.
                    if (feedItem.getAdmissionDurationMinutes() != null) {
                        // Uses the app-wide context from Timp, so the text follows the locale in
                        // effect when the layer is built.
                        this.minutes = Timp.getContext().getString(R.string.generic_mins, feedItem.getAdmissionDurationMinutes());
                    }
                    if (feedItem.getWdays() != null) {
                        this.weekDays = DateUtils.getWeekDays(feedItem.getWdays());
                    }
                }

                /**
                 * Iterates the input directly, so a null activity list throws; callers must pass
                 * at least an empty list.
                 */
                public static ArrayList<Activity> fromList(ArrayList<FeedItem.ActivityGroup.Activity> activities) {
                    ArrayList<Activity> list = new ArrayList<>();
                    for (FeedItem.ActivityGroup.Activity item : activities) {
                        list.add(new Activity(item));
                    }
                    return list;
                }

                public String getName() {
                    return name;
                }

                public String getDescription() {
                    return description;
                }

                public String getActivityId() {
                    return activityId;
                }

                public String getMinutes() {
                    return minutes;
                }

                public String getWeekDays() {
                    return weekDays;
                }

                public static final Creator<Activity> CREATOR = new Creator<Activity>() {
                    @Override
                    public Activity createFromParcel(Parcel source) {
                        return new Activity(source);
                    }

                    @Override
                    public Activity[] newArray(int size) {
                        return new Activity[size];
                    }
                };

                /**
                 * Reads five strings in the order activityId, name, description, minutes,
                 * weekDays.
                 */
                protected Activity(Parcel in) {
                    this.activityId = in.readString();
                    this.name = in.readString();
                    this.description = in.readString();
                    this.minutes = in.readString();
                    this.weekDays = in.readString();
                }
            }
        }
    }

    /**
     * Upcoming bookings section built from a profile item, with its own localised caption in place
     * of the feed item's.
     */
    public static class Tickets extends FeedItemLayer {

        private ArrayList<TicketLayer> ticketLayers;

        public Tickets(FeedItem feedItem) {
            super(feedItem);
            setCaption(Timp.getContext().getString(R.string.feed_profile_title_next_bookings));
            if (feedItem.getTickets() != null) {
                Ordering<Ticket> byStartDate = new Ticket.OrderingByStartDate();
                // Collections.sort works in place, so the feed item's own ticket list is reordered
                // by start date before conversion, and the resulting layers come out earliest
                // first.
                Collections.sort(feedItem.getTickets(), byStartDate);
                ticketLayers = Ticket.fromList(feedItem.getTickets());
            } else {
                ticketLayers = Ticket.fromList(feedItem.getTickets());
            }

        }

        public ArrayList<TicketLayer> getTicketLayers() {
            return ticketLayers;
        }
    }

    /**
     * Keeps the leaderboard models as the feed item returns them, without converting them to
     * layers.
     */
    public static class Leaderboard extends FeedItemLayer {

        private ArrayList<com.beldavik.model.data.model.Leaderboard> leaderboards;

        public Leaderboard(FeedItem feedItem) {
            super(feedItem);
            this.leaderboards = feedItem.getLeaderboards();
        }

        public ArrayList<com.beldavik.model.data.model.Leaderboard> getLeaderboards() {
            return leaderboards;
        }
    }

    /**
     * Story section: center stories are first turned into story layers, then each into a
     * CenterStory-typed Slide so it shares the carousel code with Gallery.
     */
    public static class Wall extends FeedItemLayer {

        private ArrayList<Slide> feedGalleryLayers;

        public Wall(FeedItem feedItem) {
            super(feedItem);
            this.feedGalleryLayers = Slide.fromCenterStoryList(CenterStory.fromList(feedItem.getCenterStories()));
        }

        public ArrayList<Slide> getFeedGalleryLayers() {
            return feedGalleryLayers;
        }
    }

    /**
     * One carousel page built from either an image or a center story; type records which, and only
     * the matching layer field is set while the other stays null.
     */
    public static class Slide implements Parcelable, Serializable {
        private final String id;
        private final Type type;
        private final String title;
        private final String message;
        private final String url;
        private final String thumb;
        /**
         * Only story slides set this; image slides leave it null.
         */
        private String youtubeId;


        private ImageLayer imageLayer;
        private CenterStoryLayer centerStoryLayer;

        /**
         * Image slides use caption and description as title and message; youtubeId and
         * centerStoryLayer stay null.
         */
        public Slide(ImageLayer image) {
            this.id = image.getId();
            this.type = Type.Image;
            this.title = image.getCaption();
            this.message = image.getDescription();
            this.url = image.getUrl();
            this.thumb = image.getThumb();

            this.imageLayer = image;
        }

        /**
         * Story slides use title and content as title and message and carry the story's video id;
         * imageLayer stays null.
         */
        public Slide(CenterStoryLayer centerStory) {
            this.id = centerStory.getId();
            this.type = Type.CenterStory;
            this.title = centerStory.getTitle();
            this.message = centerStory.getContent();
            this.youtubeId = centerStory.getVideoId();

            this.url = centerStory.getImageUrl();
            this.thumb = centerStory.getThumb();

            this.centerStoryLayer = centerStory;
        }

        /**
         * One slide per image in the same order; the list must be non-null since it is iterated
         * directly.
         */
        public static ArrayList<Slide> fromImageList(ArrayList<ImageLayer> items) {
            ArrayList<Slide> list = new ArrayList<>();
            for (ImageLayer image : items
                    ) {
                list.add(new Slide(image));
            }
            return list;
        }

        /**
         * One slide per story in the same order; the list must be non-null since it is iterated
         * directly.
         */
        public static ArrayList<Slide> fromCenterStoryList(ArrayList<CenterStoryLayer> items) {
            ArrayList<Slide> list = new ArrayList<>();
            for (CenterStoryLayer image : items
                    ) {
                list.add(new Slide(image));
            }
            return list;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }

        public String geThumbtUrl() {
            return thumb;
        }

        public String getYoutubeId() {
            return youtubeId;
        }

        public String getId() {
            return id;
        }

        public Type getType() {
            return type;
        }

        public CenterStoryLayer getCenterStoryLayer() {
            return centerStoryLayer;
        }

        public ImageLayer getImageLayer() {
            return imageLayer;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Type is written as its enum ordinal, with -1 for null. Example: CenterStory has ordinal
         * 1, so 1 is written and the constructor maps it back through Type.values()[1].
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
            dest.writeString(this.title);
            dest.writeString(this.message);
            dest.writeString(this.url);
            dest.writeString(this.thumb);
            dest.writeString(this.youtubeId);
            // Both layers are written even though one is null; Parcel stores a null marker that
            // readParcelable turns back into null, so the read order still lines up.
            dest.writeParcelable(this.centerStoryLayer, flags);
            dest.writeParcelable(this.imageLayer, flags);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them.
         */
        protected Slide(Parcel in) {
            this.id = in.readString();
            int tmpType = in.readInt();
            this.type = tmpType == -1 ? null : Type.values()[tmpType];
            this.title = in.readString();
            this.message = in.readString();
            this.url = in.readString();
            this.thumb = in.readString();
            this.youtubeId = in.readString();
            this.centerStoryLayer = in.readParcelable(CenterStoryLayer.class.getClassLoader());
            this.imageLayer = in.readParcelable(ImageLayer.class.getClassLoader());
        }

        public static final Creator<Slide> CREATOR = new Creator<Slide>() {
            @Override
            public Slide createFromParcel(Parcel source) {
                return new Slide(source);
            }

            @Override
            public Slide[] newArray(int size) {
                return new Slide[size];
            }
        };

        /**
         * Constant order matters because the ordinal is what goes into the parcel; adding or
         * reordering constants changes those numbers.
         */
        public enum Type {Image, CenterStory}
    }

    /**
     * Keeps the custom web sections as the feed item returns them, unconverted.
     */
    public static class Custom extends FeedItemLayer {

        private ArrayList<FeedItem.CustomHolder> customSections;

        public Custom(FeedItem feedItem) {
            super(feedItem);
            this.customSections = feedItem.getCustomHolders();
        }

        public ArrayList<FeedItem.CustomHolder> getCustomSections() {
            return customSections;
        }
    }

    /**
     * Keeps the store items as the feed item returns them, unconverted.
     */
    public static class Store extends FeedItemLayer {

        private ArrayList<CenterItem> centerItems;

        public Store(FeedItem feedItem) {
            super(feedItem);
            this.centerItems = feedItem.getCenterItems();
        }

        public ArrayList<CenterItem> getCenterItemLayers() {
            return centerItems;
        }
    }

    public static class Gallery extends FeedItemLayer implements Serializable {

        private ArrayList<Slide> feedGalleryLayers;

        public Gallery(FeedItem feedItem) {
            super(feedItem);
            // Calls getImages on the gallery directly, so the feed item must carry a gallery;
            // images become image layers first, then Image-typed slides.
            this.feedGalleryLayers = Slide.fromImageList(Image.fromList(feedItem.getGallery().getImages()));
        }

        public ArrayList<Slide> getFeedGalleryLayers() {
            return feedGalleryLayers;
        }
    }
}
