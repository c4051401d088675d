/*
 * Exposes a professional's name, short name and image URL, plus a listener type for delivering
 * one.
 */
package com.beldavik.model.data.layer;

import java.io.Serializable;

public interface ProfessionalLayer extends Serializable {

    interface ProfessionalListener {

        void onRetrieve(ProfessionalLayer object);

    }

    String getName();

    String getImageUrl();

    String getShortName();

}
