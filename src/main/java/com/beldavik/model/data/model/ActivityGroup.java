/*
 * Stores an activity group as a DBFlow row of AppDatabase and reads it from JSON through Gson,
 * with the same fields serving both. Through ActivityGroupLayer it presents itself without the
 * caller knowing the concrete class: title and caption are the name and description, the resource
 * type is a fixed string, and the image URL comes from the nested Image. layerList lets a parsed
 * list be handed to code that works on layers.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;
import com.beldavik.model.data.layer.ActivityGroupLayer;

import java.util.ArrayList;

/**
 * Group of activities of a branch building, possibly inside a parent group. Shown as a row
 * through ActivityGroupLayer, where the resource type is "ActivityGroup".
 */
@Table(database = AppDatabase.class)
public class ActivityGroup extends BaseModel implements CommonBaseModel, ActivityGroupLayer {

    @SerializedName("id")
    @PrimaryKey
    private String id;

    @SerializedName("name")
    @Column
    private String name;

    @SerializedName("branch_building_id")
    @Column
    private Integer branchBuildingId;

    @SerializedName("created_at")
    @Column
    private String createdAt;

    @SerializedName("updated_at")
    @Column
    private String updatedAt;

    /**
     * A Boolean wrapper, so it is null when the key is absent; isRemoved hands back that wrapper,
     * and unboxing it in an if throws, while Boolean.TRUE.equals treats null as false.
     */
    @SerializedName("removed")
    @Column
    private Boolean removed;

    @SerializedName("description")
    @Column
    private String description;

    /**
     * Null when the JSON lacks it; nothing in this class sorts by it.
     */
    @SerializedName("order_index")
    @Column
    private Integer orderIndex;

    /**
     * An Integer while the group's own id is a String, so matching a child to its parent needs a
     * conversion on one side, for example Integer.valueOf on the parent's id.
     */
    @SerializedName("parent_activities_group_id")
    @Column
    private Integer parentActivitiesGroupId;

    /**
     * Only its URL is read here, by getImageUrl.
     */
    @SerializedName("image")
    @Column
    private Image image;

    @SerializedName("gallery")
    @Column
    private Gallery gallery;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getBranchBuildingId() {
        return branchBuildingId;
    }

    public void setBranchBuildingId(Integer branchBuildingId) {
        this.branchBuildingId = branchBuildingId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Boolean isRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public Integer getParentActivitiesGroupId() {
        return parentActivitiesGroupId;
    }

    public void setParentActivitiesGroupId(Integer parentActivitiesGroupId) {
        this.parentActivitiesGroupId = parentActivitiesGroupId;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public void setGallery(Gallery gallery) {
        this.gallery = gallery;
    }

    /**
     * Title and name are the same value, so renaming the group changes the title too.
     */
    @Override
    public String getTitle() {
        return getName();
    }

    /**
     * The description serves as the caption, so it is null when the group has none.
     */
    @Override
    public String getCaption() {
        return getDescription();
    }

    /**
     * Matches the type that ActivityListPresenter tests to open a group.
     */
    @Override
    public String getResourceType() {
        return "ActivityGroup";
    }

    /**
     * Returns null when the group has no image, because the NullPointerException from a null
     * image is caught.
     */
    @Override
    public String getImageUrl() {
        String imageUrl = null;
        try {
            // Any NullPointerException raised in this statement ends in a null result, not only
            // one from a missing image.
            imageUrl = getImage().getUrl();
        } catch (NullPointerException e) {
        }

        return imageUrl;
    }

    /**
     * Copies the references into a list of the layer type, keeping the order. A null list throws.
     */
    public static ArrayList<ActivityGroupLayer> layerList(ArrayList<ActivityGroup> activityGroups) {
        // A new list is needed because Java generics are invariant: an ArrayList<ActivityGroup> is
        // not an ArrayList<ActivityGroupLayer>. The elements are the same objects, so edits to a
        // group show in both lists, while adding to or removing from the result leaves the
        // argument untouched.
        ArrayList<ActivityGroupLayer> activityGroupLayers = new ArrayList<>();
        activityGroupLayers.addAll(activityGroups);
        return activityGroupLayers;
    }
}
