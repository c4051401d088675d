/*
 * Activity-level view contract that adds error messages, connection-issue display and a task
 * setter to BaseView.
 */
package com.beldavik.view.section;

public interface BaseActivityView extends BaseView {
    void showErrorMessage(String message);

    void showConnectionIssue();

    void hideConnectionIssue();

    void setTask(int task);
}
