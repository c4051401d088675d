/*
 * Lets the profile presenter set the name, email and avatar shown on screen.
 */
package com.beldavik.view.section.profile;

import com.beldavik.view.section.BaseView;

public interface ProfileView extends BaseView {

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setImage(String imageUrl, String title);

}
