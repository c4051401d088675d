/*
 * Models an inbox message that Gson fills from JSON and that DBFlow stores through BaseModel. Its
 * attachments live in a separate Attachment table and are linked by the resource type
 * "InboxMessage" plus this message's id. getAttachments fills the list from that table when the
 * in-memory list is null or empty. save rewrites the linked rows from the in-memory list, so the
 * list held at save time decides which attachments remain stored.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Date;

public class InboxMessage extends BaseModel implements CommonBaseModel {
    @SerializedName("id")
    private String id;

    @SerializedName("from_resource_id")
    private String fromResourceId;

    @SerializedName("from_resource_type")
    private String fromResourceType;

    @SerializedName("to_resource_id")
    private Integer toResourceId;

    @SerializedName("to_resource_type")
    private String toResourceType;

    @SerializedName("center_id")
    private Integer centerId;

    @SerializedName("until_date")
    private String untilDate;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("removed")
    private Boolean removed;

    @SerializedName("read_at")
    private Date readAt;

    /**
     * The JSON key is_favorite maps to this field, so the pin-up flag reflects the favorite state.
     */
    @SerializedName("is_favorite")
    private Boolean pinUp;

    @SerializedName("modifier")
    private Integer modifier;

    @SerializedName("uploaded_files")
    private ArrayList<Attachment> attachments = new ArrayList<>();

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("updated_at")
    private Date updatedAt;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromResourceId() {
        return fromResourceId;
    }

    public void setFromResourceId(String fromResourceId) {
        this.fromResourceId = fromResourceId;
    }

    public String getFromResourceType() {
        return fromResourceType;
    }

    public void setFromResourceType(String fromResourceType) {
        this.fromResourceType = fromResourceType;
    }

    public Integer getToResourceId() {
        return toResourceId;
    }

    public void setToResourceId(Integer toResourceId) {
        this.toResourceId = toResourceId;
    }

    public String getToResourceType() {
        return toResourceType;
    }

    public void setToResourceType(String toResourceType) {
        this.toResourceType = toResourceType;
    }

    public Integer getCenterId() {
        return centerId;
    }

    public void setCenterId(Integer centerId) {
        this.centerId = centerId;
    }

    public String getUntilDate() {
        return untilDate;
    }

    public void setUntilDate(String untilDate) {
        this.untilDate = untilDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the boxed value, which is null when the key was absent, so callers unboxing it must
     * check for null first.
     */
    public Boolean isRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Date getReadAt() {
        return readAt;
    }

    public void setReadAt(Date readAt) {
        this.readAt = readAt;
    }

    public Boolean isPinUp() {
        return pinUp;
    }

    public void setPinUp(Boolean pinUp) {
        this.pinUp = pinUp;
    }

    public Integer getModifier() {
        return modifier;
    }

    public void setModifier(Integer modifier) {
        this.modifier = modifier;
    }

    /**
     * The loaded list replaces the field only when the field is null or empty. A message with no
     * stored attachments therefore runs the query again on every call. A list set through
     * setAttachments that is non-empty is returned without a query.
     */
    public ArrayList<Attachment> getAttachments() {
        if (attachments == null || attachments.isEmpty()) {
            attachments = (ArrayList<Attachment>) SQLite.select()
                    .from(Attachment.class)
                    .where(Attachment_Table.resourceType.eq("InboxMessage"))
                    .and(Attachment_Table.resourceId.like(id))
                    .queryList();
        }
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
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

    /**
     * The message row is written first, and then every Attachment row tagged "InboxMessage" with
     * this id is deleted. Each attachment in the current list is then saved. For example, with two
     * stored rows and a list of one, one row remains afterward. With a null list, all linked rows
     * are removed and none are written back.
     */
    @Override
    public boolean save() {
        super.save();
        SQLite.delete()
                .from(Attachment.class)
                .where(Attachment_Table.resourceType.eq("InboxMessage"))
                .and(Attachment_Table.resourceId.like(id))
                .execute();
        if (attachments != null) {
            for (Attachment attachment : attachments) {
                attachment.save();
            }
        }
        // The returned value comes from this second row save, not from the first save or the
        // attachment saves.
        return super.save();
    }
}
