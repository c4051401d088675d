// Stand-in for DBFlow 4's BaseModel (com.raizlabs.android.dbflow.structure): a model that writes
// itself through the adapter registered for its class.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /** Updates this model's row when its key is stored, otherwise inserts it. */
    public boolean save() {
        return getModelAdapter().save(this);
    }
}
