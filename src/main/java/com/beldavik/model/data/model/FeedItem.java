/*
 * Holds one feed entry parsed from JSON with Gson, each field bound to its JSON key by
 * @SerializedName rather than by its Java name, which differ for several fields. It can carry
 * contact and location details, a static map image, a gallery, lists of web links, activity
 * groups, stories, items, leaderboards and upcoming tickets, and three counters. Numbers are boxed
 * Double and Integer, so an absent key reads as null rather than 0. ActivityGroup, its Activity
 * and CustomHolder are inner classes for nested list elements, and every class here implements
 * Serializable.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedItem implements Serializable {

    @SerializedName("caption")
    private String caption;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("address")
    private String address;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    @SerializedName("website")
    private String website;

    /**
     * static_map is parsed as an Avatar object, not a plain string.
     */
    @SerializedName("static_map")
    private Avatar staticMap;

    @SerializedName("gallery")
    public Gallery gallery;

    /**
     * Kept as raw JSON text; nothing in this class interprets it.
     */
    @SerializedName("type")
    private String type;

    /**
     * The JSON key is webviews; each element becomes a CustomHolder.
     */
    @SerializedName("webviews")
    private ArrayList<CustomHolder> customHolders;

    @SerializedName("activities_groups")
    private ArrayList<ActivityGroup> activityGroups;

    /**
     * Elements are CenterStory, the same type the CenterStory table adapter stores.
     */
    @SerializedName("center_stories")
    private ArrayList<CenterStory> centerStories;

    @SerializedName("center_items")
    private ArrayList<CenterItem> centerItems;

    @SerializedName("leader_boards")
    private ArrayList<Leaderboard> leaderboards;

    /**
     * The JSON key next_tickets fills this list of Ticket elements.
     */
    @SerializedName("next_tickets")
    private ArrayList<Ticket> tickets;

    /**
     * Counters are boxed Integer, so a missing key leaves null and callers must check before
     * unboxing.
     */
    @SerializedName("for_week_tickets_count")
    private Integer ticketsForWeekCount;

    @SerializedName("about_to_expire_tokens_count")
    private Integer expireTokensCount;

    @SerializedName("pending_notifications_count")
    private Integer pendingNotificationsCount;

    public ArrayList<Ticket> getTickets() {
        return tickets;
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

    public String getType() {
        return type;
    }

    public String getCaption() {
        return caption;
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

    public Avatar getStaticMap() {
        return staticMap;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public ArrayList<ActivityGroup> getActivityGroups() {
        return activityGroups;
    }

    public ArrayList<CustomHolder> getCustomHolders() {
        return customHolders;
    }

    public ArrayList<CenterStory> getCenterStories() {
        return centerStories;
    }

    public ArrayList<CenterItem> getCenterItems() {
        return centerItems;
    }

    public ArrayList<Leaderboard> getLeaderboards() {
        return leaderboards;
    }

    public Gallery getGallery() {
        return gallery;
    }

    /**
     * Parsed from each activities_groups element, holding its activities and professionals; the
     * JSON image key fills imageUrl as a string.
     */
    public class ActivityGroup implements Serializable {


        @SerializedName("group_id")
        private String groupId;

        @SerializedName("name")
        private String name;

        @SerializedName("description")
        private String description;

        @SerializedName("image")
        private String imageUrl;

        @SerializedName("activities")
        ArrayList<Activity> activities;

        @SerializedName("professionals")
        ArrayList<Professional> professionals;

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

        public ArrayList<Professional> getProfessionals() {
            return professionals;
        }

        public class Activity implements Serializable {

            @SerializedName("id")
            private String id;

            @SerializedName("name")
            private String name;

            @SerializedName("description")
            private String description;

            /**
             * Initialized empty; a wdays array in the JSON replaces it with the parsed integers.
             */
            @SerializedName("wdays")
            private ArrayList<Integer> wdays = new ArrayList<>();

            /**
             * Boxed Integer, so a missing admission_duration_minutes stays null.
             */
            @SerializedName("admission_duration_minutes")
            private Integer admissionDurationMinutes;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public Integer getAdmissionDurationMinutes() {
                return admissionDurationMinutes;
            }

            public ArrayList<Integer> getWdays() {
                return wdays;
            }
        }
    }

    /**
     * Element of the webviews list; title is filled from the JSON key name and imageUrl from
     * image.
     */
    public class CustomHolder implements Serializable {

        @SerializedName("image")
        private String imageUrl;

        @SerializedName("url")
        private String url;

        @SerializedName("name")
        private String title;

        @SerializedName("description")
        private String description;


        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }


}
