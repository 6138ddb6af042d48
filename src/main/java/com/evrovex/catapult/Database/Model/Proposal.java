/*
 * Holds one proposal, mapped to Firestore through its getters and setters. Cost, duration and a
 * tax rate describe the charge, and totalAmount is stored beside them. The cover letter, an
 * attachment link and the client's name, mobile number and email are kept on the proposal itself.
 * Charges type and status are plain strings that nothing here checks.
 */
package com.evrovex.catapult.Database.Model;

/**
 * A proposal in Firestore under catapultUsers/<uid>/proposals/<proposalId>. Tax is a percent here.
 * Charges type is "Fixed", "Per Hour" or "Per Day"; status is "Draft", "Pending" or "Accepted".
 */
public class Proposal {
    private String proposalId;
    private String userId;
    private String clientName;
    private String mobileNumber;
    private String email;
    private String title;
    private String description;
    /**
     * Plain text, so it must match "Fixed", "Per Hour" or "Per Day" exactly, including case.
     */
    private String chargesType;
    private double cost;
    /**
     * Whole units only; a stored document without it reads as 0.
     */
    private int duration;
    /**
     * A rate such as 18 for 18 percent, unlike Invoice.tax, which holds an amount.
     */
    private double tax;
    /**
     * Stored as given: this class computes nothing from cost, duration or tax.
     */
    private double totalAmount;
    private String coverLetter;
    /**
     * Plain text, so it must match "Draft", "Pending" or "Accepted" exactly.
     */
    private String status;
    /**
     * Null until a link is set.
     */
    private String attachmentUrl;

    /**
     * Firebase's mapper needs this constructor to create the object before calling the setters.
     */
    public Proposal() {
    }

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChargesType() {
        return chargesType;
    }

    public void setChargesType(String chargesType) {
        this.chargesType = chargesType;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCoverLetter() {
        return coverLetter;
    }

    public void setCoverLetter(String coverLetter) {
        this.coverLetter = coverLetter;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }
}
