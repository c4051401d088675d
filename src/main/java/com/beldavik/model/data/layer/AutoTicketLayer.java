/*
 * Contract for an automatic ticket rule. Title, location and whether it can be cancelled arrive
 * through callbacks, and the rest is returned directly.
 */
package com.beldavik.model.data.layer;

public interface AutoTicketLayer {
    void getTitle(final Layer.OnRetrieveStringCallback callback);
    String getId();
    boolean isDayIncluded(int day);
    String getSchedule();
    String getInterval();

    void getLocation(final Layer.OnRetrieveStringCallback callback);
    void isCancelable(final Layer.OnRetrieveBooleanCallback callback);
}
