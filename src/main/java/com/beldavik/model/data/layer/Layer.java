/*
 * Base for view layers: it holds the model id, creates one DataManagerImpl per layer instance on
 * the first getDataManager call, and resolves string resources through the application context
 * from Timp. The nested callback interfaces let subclasses report values they retrieve later.
 */
package com.beldavik.model.data.layer;

import com.beldavik.Timp;
import com.beldavik.model.manager.DataManagerImpl;

public abstract class Layer {

    private DataManagerImpl dataManager;

    String id;

    Layer(String id) {
        this.id = id;
    }

    @SuppressWarnings("WeakerAccess")
    Layer() {

    }

    public interface OnUpdate {
        void onModelTransformerUpdated();
    }

    public interface OnRetrieveIntegerCallback {
        void onStringRetrieved(Integer s);
    }

    public interface OnRetrieveStringCallback {
        void onStringRetrieved(String s);
    }

    public interface OnRetrieveBooleanCallback {
        void onStringRetrieved(Boolean s);
    }

    String getString(int resId) {
        return Timp.getContext().getString(resId);
    }

    String getString(int resId, Object... object) {
        return Timp.getContext().getString(resId, object);
    }

    DataManagerImpl getDataManager() {
        // Created on demand, so layers that never fetch data never build a manager.
        if (dataManager == null) {
            dataManager = new DataManagerImpl();
        }
        return dataManager;
    }
}
