package com.beldavik.model.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A token type a purchase gives, as listed in a purchase's "tokens_types". Purchase keeps the list
 * in one column through TokenTypeListTypeConverter, which writes and reads these fields, so this
 * must stay Serializable like Purchase.
 */
public class TokenType implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("caption")
    private String caption;
}
