/*
 * Holds one payment or expense, mapped to and from Firestore through its getters and setters. It
 * can point to a gig by id and to an invoice by number, and it names the customer as text.
 * Category, type and status are plain strings that nothing here checks.
 */
package com.evrovex.catapult.Database.Model;

import com.google.firebase.Timestamp;

/**
 * A payment or expense in Firestore under catapultUsers/<uid>/payments/<paymentId>. Category is
 * "personal" or "business", type "debit" or "credit", status "pending" or "complete".
 */
public class Payment {
    private String paymentId;
    private String userId;
    private Timestamp paymentDate;
    private String customerName;
    /**
     * Boxed, so a document without an amount reads as null instead of 0; unboxing a null amount
     * throws NullPointerException.
     */
    private Double amount;
    private String gigId;
    /**
     * Primitive, so when the field is absent, as for a payment tied to no invoice, it reads as 0.
     */
    private int invoiceNumber;
    private String description;
    /**
     * A plain string, so it must match the lower-case spellings listed above exactly, and the same
     * holds for transactionType and paymentStatus.
     */
    private String paymentCategory;
    private String transactionType;
    private String paymentStatus;

    /**
     * Firebase's mapper needs this constructor to create the object before calling the setters.
     */
    public Payment() {
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Timestamp getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(Timestamp paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getGigId() {
        return gigId;
    }

    public void setGigId(String gigId) {
        this.gigId = gigId;
    }

    public int getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(int invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPaymentCategory() {
        return paymentCategory;
    }

    public void setPaymentCategory(String paymentCategory) {
        this.paymentCategory = paymentCategory;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
