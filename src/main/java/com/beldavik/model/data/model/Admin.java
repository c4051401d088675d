/*
 * Maps an administrator's JSON to a DBFlow row of AppDatabase keyed by a String id, with name,
 * surname and an Avatar kept in columns; every accessor is a direct field read or write.
 */
package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.database.AppDatabase;

/**
 * Centre administrator, read when an inbox message was sent by an admin. Only the name and
 * avatar are kept.
 */
@Table(database = AppDatabase.class)
public class Admin extends BaseModel implements CommonBaseModel {

    @SerializedName("id")
    @PrimaryKey
    private String id;

    @SerializedName("name")
    @Column
    private String name;

    /**
     * Name and surname are separate columns; no method here joins them into a full name.
     */
    @SerializedName("surname")
    @Column
    private String surname;

    /**
     * Null when the JSON has no avatar; the getter returns that null without a fallback.
     */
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
}
