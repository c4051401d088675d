/*
 * Contract for one admission slot: its dates and hour, status, capacity counters, linked ticket
 * and professional.
 */
package com.beldavik.model.data.layer;

import java.util.Date;

import org.joda.time.DateTime;

public interface AdmissionLayer {
    enum STATUS {OUT_OF_DATE, FULL, AVAILABLE, UNKNOWN};

    Date getEndingAt();
    String getDate();
    STATUS getStatus();
    String getHour();
    String getPhantomId();
    String getResources();
    String getDay();
    DateTime getDateDay();
    String getUserDetails();
    void getProfessional(ProfessionalLayer.ProfessionalListener professionalListener);
    String getSchedule();
    TicketLayer getCurrentTicket();
    /**
     * Takes the capacity limit as an argument, so whether an admission is disabled depends on the
     * caller's limit as well as on the admission itself.
     */
    Boolean isDisabled(Integer capacityLimit);
    boolean isInQueue();
    Integer getCapacityTotalCache();
    Integer getValidLinkedTicketsCache();
    Integer getAtQueueTicketsCache();
    boolean isConfirmed();
    AdmissionLayer updateSync();
}
