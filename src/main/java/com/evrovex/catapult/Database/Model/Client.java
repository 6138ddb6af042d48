/*
 * Holds one client as stored in the Realtime Database, with field names there following the
 * getters. toString returns clientName, which is null if the stored entry has no name.
 */
package com.evrovex.catapult.Database.Model;

/**
 * A client in the Realtime Database under catapultClient/<uid>/<clientId>.
 */
public class Client {
    /**
     * The key the client is stored under below the user's node.
     */
    private String clientId;
    private String userId;
    private String clientName;
    private String clientEmail;
    private String clientPhone;

    /**
     * The Realtime Database mapper needs this constructor to build the object before setting its
     * fields.
     */
    public Client() {
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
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

    public String getClientEmail() {
        return clientEmail;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    /**
     * The client's name, which is what an autocomplete lists and writes into its field.
     */
    @Override
    public String toString() {
        return clientName;
    }
}
