/*
 * Holds one product application, mapped to Firestore through its getters and setters. It names its
 * owner in uid, unlike the userId the other models use, and records who referred it in referredBy.
 * Status, mode and category are plain text with no checks here.
 */
package com.evrovex.catapult.Database.Model;

import com.google.firebase.Timestamp;

/**
 * A product the user applied for, in Firestore under products/<id>.
 */
public class Product {
    private String id;
    private String uid;
    private String productName;
    private String category;
    private String status;
    private String mode;
    /**
     * Primitive, so a document without an amount reads as 0.
     */
    private double amount;
    /**
     * The getter and setter keep the underscore, so the stored field is named "purchased_on".
     */
    private Timestamp purchased_on;
    private String referredBy;

    /**
     * Firebase's mapper needs this constructor to create the object before calling the setters.
     */
    public Product() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Timestamp getPurchased_on() {
        return purchased_on;
    }

    public void setPurchased_on(Timestamp purchased_on) {
        this.purchased_on = purchased_on;
    }

    public String getReferredBy() {
        return referredBy;
    }

    public void setReferredBy(String referredBy) {
        this.referredBy = referredBy;
    }
}
