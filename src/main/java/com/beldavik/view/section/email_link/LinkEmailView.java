/*
 * The view contract for the email-link dialog, adding nothing beyond BaseView.
 */
package com.beldavik.view.section.email_link;

import com.beldavik.view.section.BaseView;

public interface LinkEmailView extends BaseView {
}
