/*
 * Callback contract signalling a reset, either plain or forced.
 */
package com.beldavik.model.manager;

public interface OnResetNewTicketTask {
    void shouldReset();
    void shouldResetWithForce();
}
