/*
 * Receives terms of service as an HTML string for display.
 */
package com.beldavik.view.section.sign_tos;

import com.beldavik.view.section.BaseView;

public interface SignTosView extends BaseView {
	void setHtmlText(String text);
}
