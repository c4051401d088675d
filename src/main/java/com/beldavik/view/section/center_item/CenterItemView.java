/*
 * Declares setters for an item screen's title, description and price on top of BaseView.
 */
package com.beldavik.view.section.center_item;

import com.beldavik.view.section.BaseView;

public interface CenterItemView extends BaseView {
    
    void setTitle(String title);

    void setDescription(String description);

    void setPrice(String price);
}
