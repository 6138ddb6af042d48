/*
 * Holds one user's profile as a plain bean. It has a public no-argument constructor plus a getter
 * and setter for each field, which is the shape Firebase's object mapper needs to build a User
 * from a snapshot and to write one back. Nothing is checked or derived, and every setter stores
 * its argument as given, null included. A new User has null strings, false flags and zero numbers,
 * so a key missing from a record reads back as one of those defaults.
 */
package com.evrovex.catapult.Database.Model;

/**
 * A user's profile in the Realtime Database under User.TABLE/<uid>. The property names are the
 * keys written through DataAccess.updateUser, e.g. fcm_id, referred_by and has_upi.
 */
public class User {
    /**
     * The same literal appears directly in the Firestore paths the appointment tests read,
     * catapultUsers/<uid>/appointments, so changing it here does not change those paths.
     */
    public static final String TABLE = "catapultUsers";

    /**
     * The record's key under TABLE is a separate child name. The record AppStart writes for
     * start-user has no uid key, so this stays null unless a caller sets it.
     */
    private String uid;
    private String name;
    private String email;
    private String pic;
    private String mobile;
    /**
     * Read through isIs_verified. A JavaBeans-style mapper strips the is prefix and lowers the
     * next letter, which gives is_verified, the field's own name.
     */
    private boolean is_verified;
    private String google_id;
    private String facebook_id;
    private boolean sms_permission;
    private String dateOfBirth;
    private String city;
    private String title;
    private String companyName;
    /**
     * Stored as text, like expYears and expMonths, so any count or sum over them must parse first.
     * An empty or non-numeric value is kept as it is.
     */
    private String projectCompleteNo;
    private String expYears;
    private String expMonths;
    /**
     * One of the keys AppStart's sign-in record sets to true, together with name, email, mobile,
     * city and title.
     */
    private boolean profileCreated;
    private String fcm_id;
    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int app_version;
    private String last_usage;
    private String referred_by;
    /**
     * Held on the profile, not computed here. A caller that issues an invoice must read this
     * value, increase it and write it back itself.
     */
    private int latestInvoiceNumber;
    private boolean paymentProfileCreated;
    private String nameBankAccount;
    /**
     * Each flag and its details are separate fields. Setting has_upi or has_neft leaves upiId,
     * bankAccountNo and bankIFSC unchanged, and the reverse, so a caller that changes one must
     * keep the other in step.
     */
    private boolean has_upi;
    private String upiId;
    private boolean has_neft;
    private String bankAccountNo;
    private String bankIFSC;
    private String qrCodeUrl;

    /**
     * Firebase needs this to create the object before it fills the fields through the setters.
     */
    public User() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isIs_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public String getGoogle_id() {
        return google_id;
    }

    public void setGoogle_id(String google_id) {
        this.google_id = google_id;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public boolean isSms_permission() {
        return sms_permission;
    }

    public void setSms_permission(boolean sms_permission) {
        this.sms_permission = sms_permission;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProjectCompleteNo() {
        return projectCompleteNo;
    }

    public void setProjectCompleteNo(String projectCompleteNo) {
        this.projectCompleteNo = projectCompleteNo;
    }

    public String getExpYears() {
        return expYears;
    }

    public void setExpYears(String expYears) {
        this.expYears = expYears;
    }

    public String getExpMonths() {
        return expMonths;
    }

    public void setExpMonths(String expMonths) {
        this.expMonths = expMonths;
    }

    public boolean isProfileCreated() {
        return profileCreated;
    }

    public void setProfileCreated(boolean profileCreated) {
        this.profileCreated = profileCreated;
    }

    public String getFcm_id() {
        return fcm_id;
    }

    public void setFcm_id(String fcm_id) {
        this.fcm_id = fcm_id;
    }

    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public String getLast_usage() {
        return last_usage;
    }

    public void setLast_usage(String last_usage) {
        this.last_usage = last_usage;
    }

    public String getReferred_by() {
        return referred_by;
    }

    public void setReferred_by(String referred_by) {
        this.referred_by = referred_by;
    }

    public int getLatestInvoiceNumber() {
        return latestInvoiceNumber;
    }

    public void setLatestInvoiceNumber(int latestInvoiceNumber) {
        this.latestInvoiceNumber = latestInvoiceNumber;
    }

    public boolean isPaymentProfileCreated() {
        return paymentProfileCreated;
    }

    public void setPaymentProfileCreated(boolean paymentProfileCreated) {
        this.paymentProfileCreated = paymentProfileCreated;
    }

    public String getNameBankAccount() {
        return nameBankAccount;
    }

    public void setNameBankAccount(String nameBankAccount) {
        this.nameBankAccount = nameBankAccount;
    }

    public boolean isHas_upi() {
        return has_upi;
    }

    public void setHas_upi(boolean has_upi) {
        this.has_upi = has_upi;
    }

    public String getUpiId() {
        return upiId;
    }

    public void setUpiId(String upiId) {
        this.upiId = upiId;
    }

    public boolean isHas_neft() {
        return has_neft;
    }

    public void setHas_neft(boolean has_neft) {
        this.has_neft = has_neft;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getBankIFSC() {
        return bankIFSC;
    }

    public void setBankIFSC(String bankIFSC) {
        this.bankIFSC = bankIFSC;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }
}
