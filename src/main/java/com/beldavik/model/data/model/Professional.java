package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;
import com.beldavik.model.data.layer.ProfessionalLayer;
import com.beldavik.util.NameUtils;

import java.util.ArrayList;

/**
 * Professional of the centre who leads sessions or sends inbox messages. Shown through
 * ProfessionalLayer, so it stays Serializable with its avatar.
 */
@Table(database = AppDatabase.class)
public class Professional extends BaseModel implements CommonBaseModel, ProfessionalLayer {

    @SerializedName("id")
    @PrimaryKey
    private String id;

    @SerializedName("name")
    @Column
    private String name;

    @SerializedName("surname")
    @Column
    private String surname;

    @SerializedName("avatar")
    @Column
    private Avatar avatar;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns null when the professional has no avatar, because the NullPointerException from a
     * null avatar is caught.
     */
    @Override
    public String getImageUrl() {
        String imageUrl = null;
        try {
            imageUrl = getAvatar().getUrl();
        } catch (NullPointerException e) {
        }

        return imageUrl;
    }

    /**
     * Name and first surname only, as NameUtils.getFullNameShort gives them: "Ana" and "Garcia
     * Lopez" give "Ana Garcia".
     */
    @Override
    public String getShortName() {
        return NameUtils.getFullNameShort(getName(), getSurname());
    }

    /**
     * Copies the references into a list of the layer type, keeping the order. A null list, as
     * when the JSON has no professionals, gives an empty list.
     */
    public static ArrayList<ProfessionalLayer> fromList(ArrayList<Professional> professionals) {
        ArrayList<ProfessionalLayer> professionalLayers = new ArrayList<>();
        if (professionals != null) {
            professionalLayers.addAll(professionals);
        }
        return professionalLayers;
    }
}
