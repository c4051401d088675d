/*
 * Lets the center list presenter append rows to the screen and hide a dialog.
 */
package com.beldavik.view.section.center_list;

import com.beldavik.model.data.layer.standard.SimpleRow;
import com.beldavik.view.section.BaseView;

import java.util.ArrayList;

public interface CenterListView extends BaseView {

    void addAll(ArrayList<SimpleRow> simpleRows);

    void hideDialog();
}
