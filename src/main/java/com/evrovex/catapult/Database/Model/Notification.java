/*
 * Holds one reminder document, mapped through its getters and setters. The title and message are
 * its text, and notificationTime is a Firestore Timestamp for when it is scheduled.
 */
package com.evrovex.catapult.Database.Model;

import com.google.firebase.Timestamp;

/**
 * A scheduled reminder in Firestore under notifications/<auto-id>. The app writes sent = false;
 * the list shows only those marked sent.
 */
public class Notification {
    private String id;
    private String userId;
    private String fcmId;
    private String title;
    private String message;
    private Timestamp notificationTime;
    /**
     * Mapped through isSent, so the stored field is "sent"; it reads as false when absent.
     */
    private boolean sent;

    /**
     * Firebase's mapper needs this constructor to create the object before calling the setters.
     */
    public Notification() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFcmId() {
        return fcmId;
    }

    public void setFcmId(String fcmId) {
        this.fcmId = fcmId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Timestamp getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(Timestamp notificationTime) {
        this.notificationTime = notificationTime;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }
}
