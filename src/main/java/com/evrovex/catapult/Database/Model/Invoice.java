/*
 * Holds one invoice as Firestore stores it, mapped field by field through the getters and setters.
 * It carries the customer and gig details as text alongside their ids, the invoice and due dates
 * as Timestamps, the line items as raw maps, and three money amounts. ReviewInvoiceActivity reads
 * it to fill its views, turning each item map into a BillingRecyclerAdapter.BillingItemModel with
 * fromMap.
 */
package com.evrovex.catapult.Database.Model;

import com.google.firebase.Timestamp;

import java.util.List;
import java.util.Map;

/**
 * An invoice in Firestore under catapultUsers/<uid>/invoice/<invoiceId>. Tax is an amount here,
 * computed from taxPercent; taxPercent is boxed because a stored invoice may lack it.
 */
public class Invoice {
    private String invoiceId;
    private String userId;
    /**
     * Shown as plain digits and used in the shared PDF's name; a stored document without it reads
     * as 0.
     */
    private int invoiceNumber;
    /**
     * ReviewInvoiceActivity calls toDate on this and on dueDate without a null check, so both must
     * be present for the review screen.
     */
    private Timestamp invoiceDate;
    private Timestamp dueDate;
    /**
     * Mapped through isStarred, so the stored field is named "starred".
     */
    private boolean starred;
    private String customerName;
    private String customerContactNumber;
    private String customerEmail;
    private String gigName;
    private String gstNumber;
    private String paymentRefNumber;
    private String clientId;
    private String gigId;
    /**
     * Null rather than 0 when absent, so a reader can tell an unset rate from a zero rate.
     */
    private Double taxPercent;
    /**
     * Each map is one line item in the shape BillingItemModel.fromMap reads, and the list keeps
     * item order. The review screen iterates it directly, so it must not be null there.
     */
    private List<Map<String, Object>> invoiceItems;
    /**
     * The review screen rounds subTotal, tax and totalAmount to whole rupees, e.g. 1180.5 shows as
     * "₹1,180" under half-even rounding.
     */
    private double subTotal;
    private double tax;
    private double totalAmount;

    /**
     * Firebase's mapper needs this constructor to create the object before calling the setters.
     */
    public Invoice() {
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(int invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public Timestamp getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(Timestamp invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public Timestamp getDueDate() {
        return dueDate;
    }

    public void setDueDate(Timestamp dueDate) {
        this.dueDate = dueDate;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerContactNumber() {
        return customerContactNumber;
    }

    public void setCustomerContactNumber(String customerContactNumber) {
        this.customerContactNumber = customerContactNumber;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getGigName() {
        return gigName;
    }

    public void setGigName(String gigName) {
        this.gigName = gigName;
    }

    public String getGstNumber() {
        return gstNumber;
    }

    public void setGstNumber(String gstNumber) {
        this.gstNumber = gstNumber;
    }

    public String getPaymentRefNumber() {
        return paymentRefNumber;
    }

    public void setPaymentRefNumber(String paymentRefNumber) {
        this.paymentRefNumber = paymentRefNumber;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getGigId() {
        return gigId;
    }

    public void setGigId(String gigId) {
        this.gigId = gigId;
    }

    public Double getTaxPercent() {
        return taxPercent;
    }

    public void setTaxPercent(Double taxPercent) {
        this.taxPercent = taxPercent;
    }

    public List<Map<String, Object>> getInvoiceItems() {
        return invoiceItems;
    }

    public void setInvoiceItems(List<Map<String, Object>> invoiceItems) {
        this.invoiceItems = invoiceItems;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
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
}
