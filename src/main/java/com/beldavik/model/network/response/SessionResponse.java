/*
 * Package-private DBFlow model that pairs an access token with a subscription list read from a
 * session reply. Saving it also saves every subscription.
 */
package com.beldavik.model.network.response;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.beldavik.model.data.model.AccessToken;
import com.beldavik.model.data.model.Suscription;

import java.util.ArrayList;
import java.util.List;

class SessionResponse extends BaseModel {

    @SerializedName("access_token")
    private AccessToken accessToken;

    @SerializedName("suscriptions")
    private List<Suscription> suscriptions = new ArrayList<>();

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public List<Suscription> getSuscriptions() {
        return suscriptions;
    }

    public void setSuscriptions(List<Suscription> suscriptions) {
        this.suscriptions = suscriptions;
    }

    @Override
    public boolean save() {
        // With an empty list only this record is saved.
        for (Suscription suscription : suscriptions) {
            suscription.save();
        }
        // Each subscription is saved first and its result is ignored. The returned flag reflects
        // only this record's own save.
        return super.save();
    }

}
