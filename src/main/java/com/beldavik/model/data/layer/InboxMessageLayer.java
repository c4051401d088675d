/*
 * Converts inbox messages into display rows, working out read state, short and long timestamps,
 * attachments and recipient kind in the constructor. The message carries only the sender's id and
 * type. loadSender fetches the admin or professional profile through the data manager on first use
 * and caches the resulting Sender for later calls.
 */
package com.beldavik.model.data.layer;

import com.beldavik.model.data.model.Admin;
import com.beldavik.model.data.model.InboxMessage;
import com.beldavik.model.data.model.Professional;
import com.beldavik.model.network.DefaultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@SuppressWarnings({"unused", "WeakerAccess"})
public class InboxMessageLayer extends Layer {

    private final String senderId;
    private final String senderType;
    private final String title;
    private final String message;
    private final boolean isRead;
    private final String date;
    private final String longDate;
    private final ArrayList<AttachmentLayer> attachments;

    private boolean hasLargeAttachment;
    private boolean isStarred = false;

    // True when the message was addressed to a BranchBuilding rather than a person.
    private final boolean isCenter;

    private Sender sender;

    public InboxMessageLayer(InboxMessage inboxMessage) {
        super(inboxMessage.getId());

        senderId = inboxMessage.getFromResourceId();
        senderType = inboxMessage.getFromResourceType();
        title = inboxMessage.getTitle();
        message = inboxMessage.getMessage();
        // A message counts as read once it has any read timestamp.
        isRead = inboxMessage.getReadAt() != null;
        // Both timestamps are built from the creation time once, so the short form stays as
        // computed for the life of this layer.
        date = getShortTimeBy(inboxMessage.getCreatedAt());
        longDate = getLongDateBy(inboxMessage.getCreatedAt());
        attachments = AttachmentLayer.fromList(inboxMessage.getAttachments());

        hasLargeAttachment = false;

        // Stops at the first attachment with a preview; a message with no attachments keeps
        // hasLargeAttachment false.
        for (AttachmentLayer attachmentLayer : attachments) {
            if (attachmentLayer.hasPreview()) {
                hasLargeAttachment = true;
                break;
            }
        }

        isStarred = inboxMessage.isPinUp();

        // Compared with equals on the recipient type, so that type must be non-null.
        isCenter = inboxMessage.getToResourceType().equals("BranchBuilding");
    }

    public static ArrayList<InboxMessageLayer> fromList(ArrayList<InboxMessage> inboxMessages) {
        ArrayList<InboxMessageLayer> list = new ArrayList<>();
        for (InboxMessage inboxMessage : inboxMessages) {
            list.add(new InboxMessageLayer(inboxMessage));
        }
        return list;
    }

    // Time only for the last 24 hours, short date otherwise
    private String getShortTimeBy(Date updatedAt) {
        // The cutoff is 24 hours before now: a message created 3 hours ago is after it and shows
        // as HH:mm, while one created 30 hours ago shows the locale's short date.
        DateTime now = org.joda.time.DateTime.now().minusHours(24);
        DateTime dateTime = new DateTime(updatedAt);
        DateTimeFormatter fmt;

        if (now.isBefore(dateTime)) {
            fmt = DateTimeFormat.forPattern("HH:mm");
        } else {
            fmt = DateTimeFormat.shortDate().withLocale(Locale.getDefault());
        }

        return fmt.print(dateTime);
    }


    // Always the locale's medium date-time style, whatever the message's age, unlike the short
    // form.
    private String getLongDateBy(Date updatedAt) {
        DateTime dateTime = new DateTime(updatedAt);
        DateTimeFormatter fmt = DateTimeFormat.mediumDateTime().withLocale(Locale.getDefault());
        return fmt.print(dateTime);
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public boolean hasLargeAttachment() {
        return hasLargeAttachment;
    }

    public ArrayList<AttachmentLayer> getAttachments() {
        return attachments;
    }

    // Calls the listener once the sender is known. The first call requests the profile matching
    // senderType and builds Sender in the callback; later calls reuse the cached sender at once.
    // Other sender types never reach the listener, and calls made before the first result arrives
    // each start their own request.
    public void loadSender(final SenderReadyListener listener) {
        if (sender == null) {
            if (senderType.equals("Admin")) {
                getDataManager().getAdmin(senderId, false, new DefaultCallback.SingleCache<Admin>() {
                    @Override
                    public void onData(Admin object) {
                        sender = new Sender(object);
                        listener.onSenderReadyListener(sender);
                    }
                });
            } else if (senderType.equals("Professional")) {
                getDataManager().getProfessional(senderId, false, new DefaultCallback.SingleCache<Professional>() {
                    @Override
                    public void onData(Professional object) {
                        sender = new Sender(object);
                        listener.onSenderReadyListener(sender);
                    }
                });
            }
        } else {
            listener.onSenderReadyListener(sender);
        }
    }

    public boolean isStarred() {
        return isStarred;
    }

    public boolean isRead() {
        return isRead;
    }

    public String getId() {
        return this.id;
    }

    public String getLongDate() {
        return longDate;
    }

    public boolean isCenter() {
        return isCenter;
    }

    public interface SenderReadyListener {
        void onSenderReadyListener(Sender sender);
    }

    // Inner class, so each Sender keeps a reference to its message layer.
    public class Sender {

        String name;
        String imageUrl;


        /**
         * Full name is the name plus the surname when the surname is non-empty; a missing avatar
         * leaves imageUrl null through the caught NullPointerException.
         */
        public Sender(Admin object) {
            this.name = object.getName();
            if (object.getSurname() != null && object.getSurname().length() > 0) {
                this.name += " " + object.getSurname();
            }
            try {
                this.imageUrl = object.getAvatar().getUrl();
            } catch (NullPointerException ignored) {
            }
        }

        /**
         * Same naming and avatar rules as the admin constructor.
         */
        public Sender(Professional object) {
            this.name = object.getName();
            if (object.getSurname() != null && object.getSurname().length() > 0) {
                this.name += " " + object.getSurname();
            }
            try {
                this.imageUrl = object.getAvatar().getUrl();
            } catch (NullPointerException ignored) {
            }
        }

        public String getName() {
            return name;
        }


        public String getImageUrl() {
            return imageUrl;
        }

    }
}
