/*
 * Describes a request to show a screen: a FragmentType target with an optional id, payload object,
 * resource type, argument Bundle, force and parent flags, a transition holder and a chained next
 * event. Callers create one with a static to() factory, set fields through chained setters that
 * each return this, and post it with show(). Parceling writes only type, id, object, resourceType,
 * bundle, force and next, in that order. A restored event therefore has isParent false from its
 * field initializer and transitionHolder null.
 */
package com.beldavik.events;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.beldavik.util.StringParcelable;
import com.beldavik.view.section.gallery.GallerySlide;
import com.beldavik.view.transition.TransitionHolder;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public class ScreenSwitchEvent implements Parcelable {
    public static final String ARG_BRANCHBUILDING_ID = "branchBuildingId";
    public static final String ARG_ACTIVITY_GROUP_ID = "activityGroupId";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_TITLE = "title";
    public static final String ARG_URL = "url";

    private final FragmentType type;
    private String id;
    private Parcelable object;
    private String resourceType;
    private Bundle bundle;
    private Boolean force = false;
    private Boolean isParent = false;
    private TransitionHolder transitionHolder;

    private ScreenSwitchEvent next;

    /**
     * Its implicit super() runs the private no-arg constructor, so the type is WALL and the bundle
     * is empty.
     */
    public static class ZoomableGallery extends ScreenSwitchEvent{
        private ArrayList<GallerySlide> gallery;
        private Integer index;

        public ZoomableGallery( ArrayList<GallerySlide> gallery, Integer index){
            this.gallery = gallery;
            this.index = index;
        }

        public ArrayList<GallerySlide> getGallery() {
            return gallery;
        }

        public Integer getIndex() {
            return index;
        }
    }

    public static class ZoomableImage extends ScreenSwitchEvent{
        private String image;

        public ZoomableImage(String image){
            this.image = image;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Parceling stores the ordinal, so reordering or inserting constants changes which screen a
     * previously written int maps to.
     */
    public enum FragmentType implements Serializable {
        WALL,
        FEED_WALL_DETAILS,
        FEED_GALLERY_DETAILS,
        FEED_SERVICE_DETAILS,
        LOGIN,
        PROFILE,
        PROFILE_INFO_DATA,
        PROFILE_PASSWORD,
        PROFILE_PAYMENT_METHOD,
        PROFILE_NOTIFICATION_SETTINGS,
        ACTIVITY_GROUP,
        ACTIVITY,
        NOTIFICATIONS,
        AVAILABLE_ADMISSIONS,
        AUTO_TICKETS,
        CENTER_SWITCH,
        INBOX,
        INBOX_DETAIL,
        CREDIT_CARD_LINK,
        VOUCHER_LIST,
        PURCHASE_LIST,
        REGISTER,
        EMAIL_VALIDATION,
        HOME,
        FEATURED_SESSIONS,
        TICKET_LIST_NEXT,
        TICKET_LIST_PAST,
        TICKET_RESULT,
        TUTORIAL,
        ADMISSION_DETAILS,
        TICKET_DETAILS,
        ADMISSION_DETAILS_NEW_TICKET,
        ADMISSION_DETAILS_CONFIRM_TICKET,
        ZOOMABLE_GALLERY,
        ZOOMABLE_IMAGE,
        TOS,
        WEB_VIEW,
        AUTO_PURCHASES,
        CENTER_ITEM_LIST,
        CENTER_ITEM,
        LEADERBOARD_LIST,
        LEADERBOARD,
        IN_APP_VOUCHER_SELECTOR
    }

    protected ScreenSwitchEvent(Parcel in) {
        int tmpType = in.readInt();
        // -1 stands for a null type; any other int is an ordinal, e.g. 2 gives
        // FEED_GALLERY_DETAILS.
        this.type = tmpType == -1 ? null : FragmentType.values()[tmpType];
        this.id = in.readString();
        this.object = in.readParcelable(ScreenSwitchEvent.class.getClassLoader());
        this.resourceType = in.readString();
        this.bundle = in.readBundle();
        // readValue pairs with writeValue, so a null force survives the round trip.
        this.force = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Reading next recurses through this class's CREATOR, so a whole chain of events is
        // rebuilt link by link.
        this.next = in.readParcelable(ScreenSwitchEvent.class.getClassLoader());
    }

    private ScreenSwitchEvent(){
        this.type = FragmentType.WALL;
        // Both factory paths start with a non-null Bundle, but setBundle(null) can still replace
        // it with null.
        this.bundle = new Bundle();
    }

    private ScreenSwitchEvent(FragmentType type){
        this.type = type;
        this.bundle = new Bundle();
    }

    public static ScreenSwitchEvent to(FragmentType fragmentType){
        return new ScreenSwitchEvent(fragmentType);
    }

    public static ScreenSwitchEvent to(){
        return new ScreenSwitchEvent();
    }


    public String getId() {
        return id;
    }

    public ScreenSwitchEvent setId(String id) {
        this.id = id;
        return this;
    }

    public String getResourceType() {
        return resourceType;
    }

    public ScreenSwitchEvent setResourceType(String resourceType) {
        this.resourceType = resourceType;
        return this;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public ScreenSwitchEvent setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public FragmentType getType(){
        return this.type;
    }

    public Object getObject(){
        return this.object;
    }

    /**
     * Works only when object is a StringParcelable, as setStringObject makes it; any other
     * Parcelable makes the cast throw ClassCastException.
     */
    public String getStringObject(){
        return this.object != null ? ((StringParcelable)this.object).getContent() : null;
    }

    /**
     * Shares the one object field with setStringObject, so whichever runs last wins.
     */
    public ScreenSwitchEvent setObject(Parcelable object){
        this.object = object;
        return this;
    }

    public ScreenSwitchEvent setStringObject(String object){
        this.object = new StringParcelable(object);
        return this;
    }

    public Boolean getForce() {
        return force;
    }

    public ScreenSwitchEvent setForce(Boolean force) {
        this.force = force;
        return this;
    }

    public Boolean isParent() {
        return isParent;
    }

    public ScreenSwitchEvent setParent(Boolean parent) {
        isParent = parent;
        return this;
    }

    public ScreenSwitchEvent getNext() {
        return next;
    }

    /**
     * Links a follow-up event; the chain is parceled along with this event.
     */
    public ScreenSwitchEvent setNext(ScreenSwitchEvent next) {
        this.next = next;
        return this;
    }

    public TransitionHolder getTransitionHolder() {
        return transitionHolder;
    }

    public ScreenSwitchEvent setTransitionHolder(TransitionHolder transitionHolder) {
        this.transitionHolder = transitionHolder;
        return this;
    }

    public void show(EventBus eventBus){
        // Subscribers receive this same instance, not a copy.
        eventBus.post(this);
    }

    public void show(){
        EventBus.getDefault().post(this);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, field for
        // field.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.id);
        dest.writeParcelable(this.object, flags);
        dest.writeString(this.resourceType);
        dest.writeBundle(this.bundle);
        dest.writeValue(this.force);
        dest.writeParcelable(this.next, flags);
    }

    /**
     * Always builds a plain ScreenSwitchEvent, so the ZoomableGallery and ZoomableImage subclasses
     * and their fields do not survive parceling.
     */
    public static final Creator<ScreenSwitchEvent> CREATOR = new Creator<ScreenSwitchEvent>() {
        @Override
        public ScreenSwitchEvent createFromParcel(Parcel source) {
            return new ScreenSwitchEvent(source);
        }

        @Override
        public ScreenSwitchEvent[] newArray(int size) {
            return new ScreenSwitchEvent[size];
        }
    };
}
