/*
 * Wraps one server notification, deserialized by Gson from the named JSON keys, and turns it into
 * what the notification list shows and does. The raw action string is mapped once to an
 * ActionTypes value, and that value picks the icon, title, message, card kind and click routing.
 * The nested resource JSON is parsed on demand into an inbox message, ticket, subscription payment
 * or purchase, depending on the action. preloadSync must run before the sender or the title of
 * some action cards is read, because it fills in the center and activity those getters use. A
 * NotificationClick callback, attached through fromList, must be set before any click or button
 * handler runs.
 */
package com.beldavik.model.data.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.ColumnIgnore;
import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.layer.ActivityLayer;
import com.beldavik.model.data.layer.CenterLayer;
import com.beldavik.model.data.layer.InboxMessageLayer;
import com.beldavik.model.data.layer.NotificationLayer;
import com.beldavik.model.data.layer.PurchaseLayer;
import com.beldavik.model.data.layer.SuscriptionPaymentLayer;
import com.beldavik.model.data.layer.TicketLayer;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.util.DateUtils;
import com.beldavik.view.section.notification_list.NotificationListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class Notification implements CommonBaseModel, NotificationLayer {

    @SerializedName("id")
    private String id;

    @SerializedName("resource_id")
    private String resourceId;

    @SerializedName("resource_type")
    private String resourceType;

    /**
     * Kept as raw JSON because its shape depends on the action; the get*Resource methods reparse
     * it on every call, so each call returns a new object.
     */
    @SerializedName("resource")
    private JsonObject resource;

    /**
     * Matched exactly and case-sensitively against the ActionTypes constant names; a null value
     * makes getActionType and every card getter below throw NullPointerException on equals.
     */
    @SerializedName("action")
    private String action;

    @SerializedName("seen_at")
    private Date seenAt;

    @SerializedName("sent_at")
    private Date sentAt;

    /**
     * A non-null expiry is what turns the item into a countdown (see isCountDown and
     * getMillisUntilFinish).
     */
    @SerializedName("expires_at")
    private Date expiresAt;

    @SerializedName("text")
    private String text;

    @SerializedName("send_push")
    private Boolean sendPush;

    @SerializedName("center_id")
    private String centerId;
    @SerializedName("asleep")
    private Boolean asleep;
    @SerializedName("notification_message_id")
    private Integer notificationMessageId;
    @SerializedName("recipient_id")
    private Integer recipientId;
    @SerializedName("recipient_type")
    private String recipientType;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;


    /**
     * Receives the navigation and action events; set only by setNotificationClickCallback or the
     * two-argument fromList, and dereferenced without a null check by the click handlers.
     */
    @ColumnIgnore
    private NotificationClick notificationClickCallback;
    /**
     * Loaded by preloadSync from centerId; getSender reads its title and returns null while it is
     * still unset.
     */
    @ColumnIgnore
    private CenterLayer center;
    /**
     * Loaded by preloadSync for ticket actions only; getCardTitle dereferences it for
     * ticket_request_confirm_pending and free_admission_after_queue.
     */
    @ColumnIgnore
    private ActivityLayer activity;
    /**
     * Memo for getActionType; once filled it is not recomputed, so a later setAction does not
     * change the type the other methods see.
     */
    @ColumnIgnore
    private ActionTypes actionType;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public JsonObject getResource() {
        return resource;
    }

    public void setResource(JsonObject resource) {
        this.resource = resource;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Date getSeenAt() {
        return seenAt;
    }

    public void setSeenAt(Date seenAt) {
        this.seenAt = seenAt;
    }

    public Date getSentAt() {
        return sentAt;
    }

    public void setSentAt(Date sentAt) {
        this.sentAt = sentAt;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Date expiresAt) {
        this.expiresAt = expiresAt;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Boolean getSendPush() {
        return sendPush;
    }

    public void setSendPush(Boolean sendPush) {
        this.sendPush = sendPush;
    }

    public String getCenterId() {
        return centerId;
    }

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public Boolean getAsleep() {
        return asleep;
    }

    public void setAsleep(Boolean asleep) {
        this.asleep = asleep;
    }

    public Integer getNotificationMessageId() {
        return notificationMessageId;
    }

    public void setNotificationMessageId(Integer notificationMessageId) {
        this.notificationMessageId = notificationMessageId;
    }

    public Integer getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(Integer recipientId) {
        this.recipientId = recipientId;
    }

    public String getRecipientType() {
        return recipientType;
    }

    public void setRecipientType(String recipientType) {
        this.recipientType = recipientType;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setNotificationClickCallback(NotificationClick notificationClickCallback) {
        this.notificationClickCallback = notificationClickCallback;
    }

    /**
     * Gson returns null for a null JsonObject, so the result is null when the notification carries
     * no resource.
     */
    @Override
    public InboxMessageLayer getInboxMessageResource() {
        return new Gson().fromJson(resource, InboxMessageLayer.class);
    }

    @Override
    public TicketLayer getTicketResource() {
        // Parsed into the concrete Ticket class; callers such as shouldShowCard and isTicketCard
        // use a null result to mean the ticket is missing.
        return new Gson().fromJson(resource, Ticket.class);
    }

    /**
     * Used only by the payment branches of the card getters; a null resource yields null and the
     * caller then throws on getStringPrice or getCaption.
     */
    public SuscriptionPaymentLayer getSuscriptionPaymentResource() {
        return new Gson().fromJson(resource, SuscriptionPayment.class);
    }

    @Override
    public PurchaseLayer getPurchaseResource() {
        return new Gson().fromJson(resource, Purchase.class);
    }

    @Override
    public String getSender() {
        // Returns the loaded center's title; the caught NullPointerException covers the case where
        // preloadSync has not loaded a center, giving null instead.
        String center = null;
        try {
            center = this.center.getTitle();
        } catch (NullPointerException e) {
        }
        return center;
    }

    @Override
    public String getTitle() {
        // Only inbox messages have a title, taken from the parsed message; every other type, a
        // null action or a missing resource all leave it null.
        String title = null;
        try {
            switch (getActionType()) {
                case new_inbox_message:
                    title = getInboxMessageResource().getTitle();
                    break;
            }
        } catch (NullPointerException e) {

        }
        return title;
    }

    @Override
    public String getMessage() {
        // Inbox messages reuse the parsed message title as their body; all other types, and any
        // NullPointerException from a null action or resource, fall back to the plain text field.
        String message;
        try {
            switch (getActionType()) {
                case new_inbox_message:
                    message = getInboxMessageResource().getTitle();
                    break;
                default:
                    message = getText();
                    break;
            }
        } catch (NullPointerException e) {
            message = getText();
        }
        return message;
    }

    @Override
    public int getIcon() {
        int resId;
        // Unlike getTitle and getMessage, this switch is not guarded, so a null action throws
        // here; unknown actions were already mapped to info and share the chat icon with the
        // default branch.
        switch (getActionType()) {
            case new_inbox_message:
                resId = R.drawable.ic_markunread_mailbox_black_24dp;
                break;
            case new_user_welcome:
                resId = R.drawable.ic_thumb_up;
                break;
            case pay_in_app:
            case pay_in_app_action_required:
                resId = R.drawable.ic_credit_card_black_24dp;
                break;
            case new_ticket:
                resId = R.drawable.ic_event_available_black_24dp;
                break;
            case canceled_ticket:
                resId = R.drawable.ic_event_busy_black_24dp;
                break;
            case free_admission_after_queue:
                resId = R.drawable.ic_queue_new_spot_x24__1_;
                break;
            case free_admission_after_queue_elapsed:
                resId = R.drawable.ic_queue_lost_spot_x24;
                break;
            case free_admission_after_queue_accepted:
                resId = R.drawable.ic_queue_confirmed_x24__2_;
                break;
            case ticket_request_confirm_pending:
                resId = R.drawable.ic_calendar_question;
                break;
            case ticket_send_reminder:
                resId = R.drawable.ic_bookmark_black_24dp;
                break;
            case purchase:
                resId = R.drawable.ic_shopping_cart_black_24dp;
                break;
            case info:
                resId = R.drawable.ic_chat_black_24dp;
                break;
            default:
                resId = R.drawable.ic_chat_black_24dp;
                break;
        }

        return resId;
    }

    @Override
    public Boolean isCountDown() {
        // Any expiry date, past or future, makes this true; whether it has run out is left to
        // getMillisUntilFinish.
        return getExpiresAt() != null;
    }

    @Override
    public String getDate() {
        // Messages sent within the last 24 hours show only the time, older ones a locale short
        // date; e.g. sent 3 hours ago prints like "14:05", sent 2 days ago prints the day's short
        // date.
        DateTime maxTimeToSetTime = DateTime.now().minusHours(24);
        // Joda treats a null instant as the current time, so a missing sentAt is shown as the
        // current clock time.
        DateTime messageDate = new DateTime(getSentAt());
        String textTime;
        if (maxTimeToSetTime.isBefore(messageDate)) {
            textTime = DateTimeFormat.forPattern("HH:mm").withLocale(Locale.getDefault()).print(messageDate);
        } else {
            textTime = DateTimeFormat.shortDate().withLocale(Locale.getDefault()).print(messageDate);
        }
        return textTime;
    }

    @Override
    public long getMillisUntilFinish() {
        // Result is expiry millis minus now millis, e.g. expiry at 10:00:30 and now 10:00:00 gives
        // 30000; once the expiry has passed the value is negative.
        DateTime dateTime = DateTime.now();
        DateTime endDate = new DateTime(getExpiresAt());
        // minus(long) subtracts a duration, so the returned instant's millis equal the remaining
        // time rather than a real date.
        DateTime remaining = endDate.minus(dateTime.getMillis());
        return remaining.getMillis();
    }

    @Override
    public Boolean onItemClick() {
        Boolean isHandlingClick;
        // Returns whether the row tap was consumed; only inbox messages and purchases navigate,
        // every other type returns false so the caller can handle the tap itself.
        switch (getActionType()) {
            case new_inbox_message:
                isHandlingClick = true;
                notificationClickCallback.goToInboxMessage(getResourceId());
                break;
            case purchase:
                isHandlingClick = true;
                notificationClickCallback.goToPurchaseList();
                break;
            default:
                isHandlingClick = false;
                break;
        }
        return isHandlingClick;
    }

    @Override
    public void onCardClick() {
        // Card taps navigate by type; types with no case, such as pay_in_app_action_required,
        // free_admission_after_queue and ticket_request_confirm_pending, do nothing here because
        // their card buttons drive the action instead.
        switch (getActionType()) {
            case new_inbox_message:
                notificationClickCallback.goToInboxMessage(getResourceId());
                break;
            case pay_in_app:
                notificationClickCallback.goToPurchaseList();
                break;
            case new_ticket:
                // Each ticket branch parses the resource again and passes it on, which may be null
                // when the resource is missing.
                notificationClickCallback.goToTicketList(getTicketResource());
                break;
            case canceled_ticket:
                // Cancelled and elapsed-queue tickets open the history list; new, accepted and
                // reminder tickets open the current list.
                notificationClickCallback.goToTicketListHistory(getTicketResource());
                break;
            case free_admission_after_queue_elapsed:
                notificationClickCallback.goToTicketListHistory(getTicketResource());
                break;
            case free_admission_after_queue_accepted:
                notificationClickCallback.goToTicketList(getTicketResource());
                break;
            case ticket_send_reminder:
                notificationClickCallback.goToTicketList(getTicketResource());
                break;
            case purchase:
                notificationClickCallback.goToPurchaseList();
                break;
        }
    }

    @Override
    public Boolean shouldShowCard() {
        Boolean shouldShowCard;
        // Payment cards always show; ticket-based types show only when the resource parses to a
        // ticket; all other types show a plain row.
        switch (getActionType()) {
            case pay_in_app:
            case pay_in_app_action_required:
                shouldShowCard = true;
                break;
            case new_ticket:
            case canceled_ticket:
            case free_admission_after_queue:
            case free_admission_after_queue_elapsed:
            case free_admission_after_queue_accepted:
            case ticket_request_confirm_pending:
            case ticket_send_reminder:
                if (getTicketResource() == null) {
                    shouldShowCard = false;
                } else {
                    shouldShowCard = true;
                }
                break;
            default:
                shouldShowCard = false;
                break;
        }
        return shouldShowCard;
    }

    @Override
    public int getDateTextColor(Context context) {
        // Countdown items use the configured app color from the settings repository; others use
        // the black_54 color read through the application context.
        return isCountDown() ? DataManagerImpl.getInstance().getSettingsRepository().getAppConfigLayer().getColor() : Timp.getContext().getResources().getColor(R.color.black_54);
    }

    @Override
    public Boolean isActionCard() {
        Boolean isActionCard;
        // Action cards are the types with accept and decline buttons; the same four types are the
        // ones handled by the button text and click methods below.
        switch (getActionType()) {
            case pay_in_app:
            case free_admission_after_queue:
            case ticket_request_confirm_pending:
            case pay_in_app_action_required:
                isActionCard = true;
                break;
            default:
                isActionCard = false;
                break;
        }
        return isActionCard;
    }

    @Override
    public Boolean isPurchaseCard() {
        Boolean isPurchaseCard;
        switch (getActionType()) {
            case purchase:
                isPurchaseCard = true;
                break;
            default:
                isPurchaseCard = false;
                break;
        }
        return isPurchaseCard;
    }

    @Override
    public Boolean isTicketCard() {
        Boolean isTicketCard;
        // Ticket cards exclude free_admission_after_queue and ticket_request_confirm_pending,
        // which are shown as action cards instead, and still require a parsed ticket.
        switch (getActionType()) {
            case new_ticket:
            case canceled_ticket:
            case free_admission_after_queue_elapsed:
            case free_admission_after_queue_accepted:
            case ticket_send_reminder:
                isTicketCard = getTicketResource() != null;
                break;
            default:
                isTicketCard = false;
                break;
        }
        return isTicketCard;
    }

    @Override
    public void preloadSync() {
        // Loads the center for getSender; with no centerId the center stays unset and getSender
        // returns null.
        if (getCenterId() != null)
            this.center = DataManagerImpl.getInstance().getCenter(getCenterId(), false);
        // The activity is loaded only when a ticket resource exists and the type is ticket-based;
        // it supplies the title that getCardTitle shows for confirm-pending and queue cards.
        if (getTicketResource() != null)
            switch (getActionType()) {
                case new_ticket:
                case canceled_ticket:
                case free_admission_after_queue:
                case free_admission_after_queue_elapsed:
                case free_admission_after_queue_accepted:
                case ticket_request_confirm_pending:
                case ticket_send_reminder:
                    // The false argument is passed through to the repository unchanged; the ticket
                    // resource is parsed once more here to read its activity id.
                    this.activity = DataManagerImpl.getInstance().getActivityRepository().getAsync(getTicketResource().getActivityId(), false);
                    break;
            }
    }

    @Override
    public String getCardTitle() {
        String cardTitle;
        // These card getters compare the raw action string instead of the cached type, so a null
        // action throws here even though getTitle and getMessage tolerate it.
        if (getAction().equals(ActionTypes.ticket_request_confirm_pending.name()) || getAction().equals(ActionTypes.free_admission_after_queue.name())) {
            // Requires preloadSync to have loaded the activity; otherwise this dereferences null.
            cardTitle = activity.getTitle();
        } else if (getAction().equals(ActionTypes.pay_in_app.name())) {
            // Both payment types show the price string from the parsed subscription payment as the
            // card title.
            cardTitle = getSuscriptionPaymentResource().getStringPrice();
        } else if (getAction().equals(ActionTypes.pay_in_app_action_required.name())) {
            cardTitle = getSuscriptionPaymentResource().getStringPrice();
        } else {
            cardTitle = "";
        }
        return cardTitle;
    }

    @Override
    public String getCardSubtitle() {
        String cardSubtitle;
        if (getAction().equals(ActionTypes.ticket_request_confirm_pending.name()) || getAction().equals(ActionTypes.free_admission_after_queue.name())) {
            // Confirm-pending and queue cards take their subtitle from the ticket, payment cards
            // from the payment caption, and all others get an empty string.
            cardSubtitle = getTicketResource().getSubtitle();
        } else if (getAction().equals(ActionTypes.pay_in_app.name())) {
            cardSubtitle = getSuscriptionPaymentResource().getCaption();
        }else if (getAction().equals(ActionTypes.pay_in_app_action_required.name())) {
            cardSubtitle = getSuscriptionPaymentResource().getCaption();
        } else {
            cardSubtitle = "";
        }
        return cardSubtitle;
    }

    @Override
    public String getCardDay() {
        String cardDay;
        if (getAction().equals(ActionTypes.ticket_request_confirm_pending.name()) || getAction().equals(ActionTypes.free_admission_after_queue.name())) {
            // getShortUserFriendlyDate returns parts that the three card date getters index as 0
            // for the day, 1 for the week and 2 for the month; tickets use their start time,
            // payments their creation time.
            cardDay = DateUtils.getShortUserFriendlyDate(getTicketResource().getStartingAt())[0];
        } else if (getAction().equals(ActionTypes.pay_in_app.name())){
            cardDay = DateUtils.getShortUserFriendlyDate(getSuscriptionPaymentResource().getCreatedAt())[0];
        }else if (getAction().equals(ActionTypes.pay_in_app_action_required.name())){
            cardDay = DateUtils.getShortUserFriendlyDate(getSuscriptionPaymentResource().getCreatedAt())[0];
        }else {
            cardDay = "";
        }
        return cardDay;
    }

    @Override
    public String getCardWeek() {
        String cardWeek;
        if (getAction().equals(ActionTypes.ticket_request_confirm_pending.name()) || getAction().equals(ActionTypes.free_admission_after_queue.name())) {
            // Same branches as getCardDay, reading index 1 of the same split date.
            cardWeek = DateUtils.getShortUserFriendlyDate(getTicketResource().getStartingAt())[1];
        } else if (getAction().equals(ActionTypes.pay_in_app.name())){
            cardWeek = DateUtils.getShortUserFriendlyDate(getSuscriptionPaymentResource().getCreatedAt())[1];
        }else if (getAction().equals(ActionTypes.pay_in_app_action_required.name())){
            cardWeek = DateUtils.getShortUserFriendlyDate(getSuscriptionPaymentResource().getCreatedAt())[1];
        }else {
            cardWeek = "";
        }
        return cardWeek;
    }

    @Override
    public String getCardMonth() {
        String cardMonth;
        if (getAction().equals(ActionTypes.ticket_request_confirm_pending.name()) || getAction().equals(ActionTypes.free_admission_after_queue.name())) {
            // Same branches as getCardDay, reading index 2 of the same split date.
            cardMonth = DateUtils.getShortUserFriendlyDate(getTicketResource().getStartingAt())[2];
        } else if (getAction().equals(ActionTypes.pay_in_app.name())) {
            cardMonth = DateUtils.getShortUserFriendlyDate(getSuscriptionPaymentResource().getCreatedAt())[2];
        } else if (getAction().equals(ActionTypes.pay_in_app_action_required.name())){
            cardMonth = DateUtils.getShortUserFriendlyDate(getSuscriptionPaymentResource().getCreatedAt())[2];
        }else {
            cardMonth = "";
        }
        return cardMonth;
    }

    @Override
    public String getPositiveButtonText() {
        String positiveText;
        // Button labels come from string resources and are upper-cased; pay_in_app_action_required
        // gets the confirm label, and non-action types get an empty string.
        if (getAction().equals(ActionTypes.ticket_request_confirm_pending.name()) || getAction().equals(ActionTypes.free_admission_after_queue.name())) {
            positiveText = Timp.getContext().getString(R.string.notification_action_go).toUpperCase();
        } else if (getAction().equals(ActionTypes.pay_in_app.name())) {
            positiveText = Timp.getContext().getString(R.string.notification_action_pay).toUpperCase();
        } else if (getAction().equals(ActionTypes.pay_in_app_action_required.name())) {
            positiveText = Timp.getContext().getString(R.string.action_confirm).toUpperCase();
        } else {
            positiveText = "";
        }

        return positiveText;
    }

    @Override
    public String getNegativeButtonText() {
        String negativeText;
        // pay_in_app_action_required has no negative label and falls to the empty string, matching
        // onNegativeButtonClick, which has no branch for it.
        if (getAction().equals(ActionTypes.ticket_request_confirm_pending.name()) || getAction().equals(ActionTypes.free_admission_after_queue.name())) {
            negativeText = Timp.getContext().getString(R.string.notification_action_dont_go).toUpperCase();
        } else if (getAction().equals(ActionTypes.pay_in_app.name())) {
            negativeText = Timp.getContext().getString(R.string.notification_action_dont_pay).toUpperCase();
        } else {
            negativeText = "";
        }

        return negativeText;
    }

    @Override
    public void onPositiveButtonClick(NotificationListAdapter.OnNotificationActionLoading loadingCallback) {
        // Each action type goes to its own confirm callback with this notification and the
        // adapter's loading callback; non-action types are ignored, and a missing click callback
        // throws.
        if (getAction().equals(ActionTypes.ticket_request_confirm_pending.name())) {
            notificationClickCallback.onNotificationCardConfirmAction(this, loadingCallback);
        } else if (getAction().equals(ActionTypes.pay_in_app.name())) {
            notificationClickCallback.onNotificationCardConfirmInAppAction(this, loadingCallback);
        } else if (getAction().equals(ActionTypes.free_admission_after_queue.name())) {
            notificationClickCallback.onNotificationCardConfirmQueueAction(this, loadingCallback);
        } else if (getAction().equals(ActionTypes.pay_in_app_action_required.name())) {
            notificationClickCallback.onNotificationCardConfirmInAppRequieresAction(this, loadingCallback);
        }
    }

    @Override
    public void onNegativeButtonClick(NotificationListAdapter.OnNotificationActionLoading loadingCallback) {
        // Only three types have a dismiss path; pay_in_app_action_required and non-action types do
        // nothing when the negative button is pressed.
        if (getAction().equals(ActionTypes.ticket_request_confirm_pending.name())) {
            notificationClickCallback.onNotificationCardDismissAction(this, loadingCallback);
        } else if (getAction().equals(ActionTypes.pay_in_app.name())) {
            notificationClickCallback.onNotificationCardDismissInAppAction(this, loadingCallback);
        } else if (getAction().equals(ActionTypes.free_admission_after_queue.name())) {
            notificationClickCallback.onNotificationCardDismissQueueAction(this, loadingCallback);
        }
    }

    /**
     * Resolves the action string to an enum once and stores it in actionType; any string that
     * matches no constant, such as a new server action, becomes info and so gets the default icon,
     * message and no card.
     */
    private ActionTypes getActionType() {
        if (actionType != null) {
            return actionType;
        }
        if (getAction().equals(ActionTypes.new_inbox_message.name())) {
            actionType = ActionTypes.new_inbox_message;
        } else if (getAction().equals(ActionTypes.new_user_welcome.name())) {
            actionType = ActionTypes.new_user_welcome;
        } else if (getAction().equals(ActionTypes.pay_in_app.name())) {
            actionType = ActionTypes.pay_in_app;
        } else if (getAction().equals(ActionTypes.pay_in_app_action_required.name())) {
            actionType = ActionTypes.pay_in_app_action_required;
        } else if (getAction().equals(ActionTypes.new_ticket.name())) {
            actionType = ActionTypes.new_ticket;
        } else if (getAction().equals(ActionTypes.canceled_ticket.name())) {
            actionType = ActionTypes.canceled_ticket;
        } else if (getAction().equals(ActionTypes.free_admission_after_queue.name())) {
            actionType = ActionTypes.free_admission_after_queue;
        } else if (getAction().equals(ActionTypes.free_admission_after_queue_elapsed.name())) {
            actionType = ActionTypes.free_admission_after_queue_elapsed;
        } else if (getAction().equals(ActionTypes.free_admission_after_queue_accepted.name())) {
            actionType = ActionTypes.free_admission_after_queue_accepted;
        } else if (getAction().equals(ActionTypes.ticket_request_confirm_pending.name())) {
            actionType = ActionTypes.ticket_request_confirm_pending;
        } else if (getAction().equals(ActionTypes.ticket_send_reminder.name())) {
            actionType = ActionTypes.ticket_send_reminder;
        } else if (getAction().equals(ActionTypes.purchase.name())) {
            actionType = ActionTypes.purchase;
        } else if (getAction().equals(ActionTypes.info.name())) {
            actionType = ActionTypes.info;
        } else {
            actionType = ActionTypes.info;
        }
        return actionType;
    }

    /**
     * Constant names must equal the server's action strings exactly, since getActionType and the
     * card methods compare against name().
     */
    public enum ActionTypes {

        new_inbox_message,
        new_user_welcome,
        pay_in_app,
        pay_in_app_action_required,
        new_ticket,
        canceled_ticket,
        free_admission_after_queue,
        free_admission_after_queue_elapsed,
        free_admission_after_queue_accepted,
        ticket_request_confirm_pending,
        ticket_send_reminder,
        purchase,
        info
    }

    /**
     * Returns the same instances upcast to the layer type without setting a click callback, so
     * their click handlers work only if a callback was set earlier.
     */
    public static ArrayList<NotificationLayer> fromList(ArrayList<Notification> notifications) {
        ArrayList<NotificationLayer> notificationLayers = new ArrayList<>();
        notificationLayers.addAll(notifications);
        return notificationLayers;
    }

    /**
     * Sets the shared callback on each passed notification, changing those objects, before
     * collecting them; an empty input gives an empty list.
     */
    public static ArrayList<NotificationLayer> fromList(ArrayList<Notification> notifications, NotificationClick notificationClickCallback) {
        ArrayList<NotificationLayer> notificationLayers = new ArrayList<>();
        for (Notification notification :
                notifications) {
            notification.setNotificationClickCallback(notificationClickCallback);
            notificationLayers.add(notification);
        }
        return notificationLayers;
    }

    /**
     * Implemented by whatever hosts the list; notifications call it to navigate or to start the
     * confirm and dismiss actions, passing the adapter's loading callback so it can show progress.
     */
    public interface NotificationClick {
        void goToInboxMessage(String id);

        void goToTicketList(TicketLayer ticketLayer);

        void goToTicketListHistory(TicketLayer ticketResource);

        void goToPurchaseList();

        void onNotificationCardConfirmAction(NotificationLayer notification, NotificationListAdapter.OnNotificationActionLoading modelSLoading);

        void onNotificationCardDismissAction(NotificationLayer notification, NotificationListAdapter.OnNotificationActionLoading modelSLoading);

        void onNotificationCardConfirmInAppAction(NotificationLayer notification, NotificationListAdapter.OnNotificationActionLoading modelSLoading);

        void onNotificationCardDismissInAppAction(NotificationLayer notification, NotificationListAdapter.OnNotificationActionLoading modelSLoading);

        void onNotificationCardConfirmQueueAction(NotificationLayer notification, NotificationListAdapter.OnNotificationActionLoading modelSLoading);

        void onNotificationCardDismissQueueAction(NotificationLayer notification, NotificationListAdapter.OnNotificationActionLoading modelSLoading);

        /**
         * Unlike the other card actions this one takes the concrete Notification, which
         * onPositiveButtonClick satisfies by passing this.
         */
        void onNotificationCardConfirmInAppRequieresAction(Notification notification, NotificationListAdapter.OnNotificationActionLoading modelsLoading);

    }
}
