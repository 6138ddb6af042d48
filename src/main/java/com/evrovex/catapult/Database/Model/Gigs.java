/*
 * Holds one gig, mapped to and from its Firestore document through the getters and setters. The
 * client is kept as name, mobile number and email text on the gig itself, with no client id.
 * Status is plain text, and nothing here checks it.
 */
package com.evrovex.catapult.Database.Model;

/**
 * A gig (project) in Firestore under catapultUsers/<uid>/gigs/<gigId>. Status is "Started",
 * "Progress" or "Completed".
 */
public class Gigs {
    private String gigId;
    private String userId;
    private String projectName;
    private String clientName;
    private String mobileNumber;
    private String email;
    /**
     * Plain text with no check, so a reader comparing it must match the exact case of "Started",
     * "Progress" and "Completed".
     */
    private String status;

    /**
     * Firebase's mapper needs this constructor to create the object before calling the setters.
     */
    public Gigs() {
    }

    public String getGigId() {
        return gigId;
    }

    public void setGigId(String gigId) {
        this.gigId = gigId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The project name, which is what an autocomplete lists and writes into its field.
     */
    @Override
    public String toString() {
        return projectName;
    }
}
