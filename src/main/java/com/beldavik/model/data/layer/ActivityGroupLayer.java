/*
 * Contract for an activity group row that also exposes an image URL.
 */
package com.beldavik.model.data.layer;

import com.beldavik.model.helper.BaseRowModelTransformer;

public interface ActivityGroupLayer extends BaseRowModelTransformer {
    String getImageUrl();
}
