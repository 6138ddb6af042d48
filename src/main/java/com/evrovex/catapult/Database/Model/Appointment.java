/*
 * Holds one appointment for Firebase's object mapping. The empty constructor and the getter and
 * setter pairs define the stored fields, whose names follow the getters. appointmentTime is a
 * Firestore Timestamp holding date and time together. Every field starts null and stays null when
 * the stored document lacks it.
 */
package com.evrovex.catapult.Database.Model;

import com.google.firebase.Timestamp;

/**
 * A meeting in Firestore under catapultUsers/<uid>/appointments/<appointmentId>.
 */
public class Appointment {
    /**
     * Id of the document this appointment is stored under.
     */
    private String appointmentId;
    private String userId;
    private String clientName;
    private String mobileNumber;
    private String email;
    private String topic;
    private String meetingLink;
    /**
     * Links the appointment to a client by id; clientName, mobileNumber and email are stored on
     * the appointment itself, next to this id.
     */
    private String clientId;
    private Timestamp appointmentTime;

    /**
     * Firebase's mappers need this constructor to create the object before calling the setters.
     */
    public Appointment() {
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getMeetingLink() {
        return meetingLink;
    }

    public void setMeetingLink(String meetingLink) {
        this.meetingLink = meetingLink;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public Timestamp getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(Timestamp appointmentTime) {
        this.appointmentTime = appointmentTime;
    }
}
