/*
 * Single shared gateway from the app's screens to Firebase. The user profile and clients go
 * through the Realtime Database; notifications, products and per-user invoices, appointments,
 * gigs, payments and proposals under catapultUsers/{uid} go through Firestore; the city list and
 * uploaded files go through Storage; and events go through Analytics. Every result comes back
 * asynchronously, to an OnCompleteListener for lists or an OnCompleteSingleListener for single
 * values. Methods that build a per-user path call mAuth.getCurrentUser().getUid() directly, so
 * they need someone signed in; only getCurrentUser checks for that. List getters keep one live
 * listener each through replaceListListener, and addProduct chains getCurrentUser, a Firestore
 * write and a mail.
 */
package com.evrovex.catapult.Database;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;
import com.evrovex.catapult.Application.Constant;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.Model.Appointment;
import com.evrovex.catapult.Database.Model.Client;
import com.evrovex.catapult.Database.Model.Gigs;
import com.evrovex.catapult.Database.Model.Invoice;
import com.evrovex.catapult.Database.Model.Notification;
import com.evrovex.catapult.Database.Model.Payment;
import com.evrovex.catapult.Database.Model.Product;
import com.evrovex.catapult.Database.Model.Proposal;
import com.evrovex.catapult.Database.Model.User;
import com.evrovex.catapult.Utility.OnCompleteListener;
import com.evrovex.catapult.Utility.OnCompleteSingleListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataAccess {

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static DataAccess mDataAccess = null;
    /**
     * These initialisers run once, when the singleton is built.
     */
    private FirebaseFirestore mFirestore = Helper.getFirestore();
    private FirebaseStorage mStorage = FirebaseStorage.getInstance();
    /**
     * Constant.FIREBASE_DB is read only here, so changing it after the first getInstance call does
     * not move this root.
     */
    private DatabaseReference mDatabase = Helper.getDatabase().getReference(Constant.FIREBASE_DB);
    private FirebaseAuth mAuth = FirebaseAuth.getInstance();
    /**
     * Used for the shared-preference cache in getCities and for ExternalDataAccess in addProduct.
     * It is always the context passed to the first getInstance call.
     */
    private Context mContext = null;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * The reactive user listener and each list getter's snapshot listener from its latest call.
     * A new call removes the one before, so listeners don't pile up on this shared instance.
     */
    private DatabaseReference userReference;
    private ValueEventListener userListener;
    /**
     * Keyed by the name of the getter that registered the listener, such as "getInvoices". Each
     * key holds at most one registration.
     */
    private final Map<String, ListenerRegistration> listListeners = new HashMap<>();

    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static DataAccess getInstance(Context context) {
        if (mDataAccess == null) {
            mDataAccess = new DataAccess(context);
        }
        return mDataAccess;
    }

    private DataAccess(@NonNull Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mContext = context;
    }

    /**
     * Reads the node User.TABLE/{uid} and maps it to a User. The callback gets null if nobody is
     * signed in, and also when the node is missing, because getValue on an empty snapshot yields
     * null.
     */
    public void getCurrentUser(boolean isReactiveEvent, @NonNull final OnCompleteSingleListener<User> onCompleteSingleListener) {

        if (mAuth.getCurrentUser() != null) {
            DatabaseReference databaseReference = mDatabase.child(User.TABLE).child(
                    mAuth.getCurrentUser().getUid());
            // Asks the client to keep a local copy of this node up to date, so later reads of it
            // can be served offline.
            databaseReference.keepSynced(true);

            ValueEventListener valueEventListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    User user = dataSnapshot.getValue(User.class);

                    onCompleteSingleListener.OnComplete(user);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            };

            // A reactive listener stays attached and fires on every change, until the next
            // reactive call replaces it.
            if (isReactiveEvent) {
                // On the first reactive call userListener is still null and nothing is removed.
                // After that, userReference always points at the node the current userListener is
                // attached to.
                if (userListener != null)
                    userReference.removeEventListener(userListener);
                userReference = databaseReference;
                userListener = databaseReference.addValueEventListener(valueEventListener);
            } else {
                // A single-value listener fires once and then detaches itself, so it is not
                // tracked.
                databaseReference.addListenerForSingleValueEvent(valueEventListener);
            }
        } else {
            // This path calls back synchronously, before getCurrentUser returns, unlike the
            // database paths.
            onCompleteSingleListener.OnComplete(null);
        }
    }

    /**
     * Map.put returns the registration stored under the same key, if there was one. Removing it
     * after the swap means that calling getInvoices twice leaves only the second listener firing.
     * Different getters use different keys and don't affect each other.
     */
    private void replaceListListener(String getter, ListenerRegistration registration) {
        ListenerRegistration previous = listListeners.put(getter, registration);
        if (previous != null)
            previous.remove();
    }

    /**
     * updateChildren changes only the keys present in userInfo and leaves the other fields of the
     * user node as they are. The listener may be null. It is called with null only on success; a
     * failed write calls nothing.
     */
    public void updateUser(Map<String, Object> userInfo, OnCompleteSingleListener listener) {
        mDatabase.child(User.TABLE).child(mAuth.getCurrentUser().getUid()).updateChildren(userInfo).addOnCompleteListener((Task<Void> task) -> {
            if (task.isSuccessful() && listener != null)
                listener.OnComplete(null);
        });
    }

    /**
     * Every value is turned into text with String.valueOf. For example, {"count": 3} is logged as
     * "3", and a null value becomes the text "null".
     */
    public void registerEvent(String event, Map<String, Object> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    public void addNotification(Notification notification, OnCompleteSingleListener<Boolean> listener) {
        mFirestore.collection("notifications").document().set(notification).addOnCompleteListener((Task<Void> task) -> {
            if (task.isSuccessful())
                listener.OnComplete(true);
            else
                listener.OnComplete(false);
        });
    }

    /**
     * Shows the signed-in user's sent notifications, newest first. The time cutoff is fixed when
     * the query is built, so a notification whose time passes after this call stays hidden until
     * getNotifications is called again.
     */
    public void getNotifications(OnCompleteListener<Notification> listener) {
        replaceListListener("getNotifications", mFirestore.collection("notifications")
                .whereEqualTo("userId", mAuth.getCurrentUser().getUid())
                .whereEqualTo("sent", true)
                .whereLessThan("notificationTime", new Timestamp(Calendar.getInstance().getTime()))
                .orderBy("notificationTime", Query.Direction.DESCENDING)
                .addSnapshotListener((@Nullable QuerySnapshot querySnapshot, @Nullable FirebaseFirestoreException e) -> {
                    // If the listener reports an error, querySnapshot is null and the caller
                    // receives an empty list.
                    List<Notification> newNotifications = new ArrayList<>();
                    if (querySnapshot != null) {
                        for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                            Notification notification = documentSnapshot.toObject(Notification.class);
                            // Falls back to the Firestore document id when the stored object
                            // carries none, so that deleteNotification can later address the
                            // document through getId().
                            if (notification.getId() == null || "".equals(notification.getId()))
                                notification.setId(documentSnapshot.getId());
                            newNotifications.add(notification);
                        }
                    }
                    // Fires with the full result list on the first load and again on each change
                    // to the matching documents.
                    listener.OnComplete(newNotifications);
                }));
    }

    /**
     * Needs the notification's document id, which getNotifications fills in when the stored id is
     * empty.
     */
    public void deleteNotification(Notification element, OnCompleteSingleListener<Boolean> listener) {
        mFirestore.collection("notifications").document(element.getId()).delete().addOnCompleteListener((Task<Void> task) -> {
            // The listener receives whether the delete succeeded.
            if (listener != null)
                listener.OnComplete(task.isSuccessful());
        });
    }

    //Invoice Functions
    public void addInvoice(Invoice invoice, OnCompleteSingleListener<Boolean> listener) {
        // The document id is the invoice's own id, so saving an invoice whose id already exists
        // overwrites it. This one method therefore both adds and updates.
        mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("invoice")
                .document(invoice.getInvoiceId()).set(invoice)
                .addOnCompleteListener((Task<Void> task) -> {
                    if (task.isSuccessful())
                        listener.OnComplete(true);
                    else listener.OnComplete(false);
                });
    }

    /**
     * Sets no order, so invoices arrive in Firestore's default order, which is by document id. A
     * listener error gives the caller an empty list.
     */
    public void getInvoices(OnCompleteListener<Invoice> listener) {
        replaceListListener("getInvoices", mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("invoice")
                .addSnapshotListener((@Nullable QuerySnapshot querySnapshot, @Nullable FirebaseFirestoreException e) -> {
                    List<Invoice> invoices = new ArrayList<>();
                    if (querySnapshot != null)
                        for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments())
                            invoices.add(documentSnapshot.toObject(Invoice.class));
                    listener.OnComplete(invoices);
                }));
    }

    /**
     * The listener is required and receives whether the delete succeeded.
     */
    public void deleteInvoice(String invoiceId, OnCompleteSingleListener<Boolean> listener) {
        mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("invoice")
                .document(invoiceId).delete()
                .addOnCompleteListener((Task<Void> task) -> listener.OnComplete(task.isSuccessful()));
    }

    /**
     * The returned registration is discarded, not stored in listListeners. Each call therefore
     * adds a listener that keeps firing on later changes to this invoice and is not replaced by
     * later calls.
     */
    public void getInvoiceById(String invoiceId, OnCompleteSingleListener<Invoice> listener) {
        mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("invoice")
                .document(invoiceId).addSnapshotListener((@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) -> {
            // A missing invoice, or a listener error, arrives as null.
            listener.OnComplete(documentSnapshot == null ? null : documentSnapshot.toObject(Invoice.class));
        });
    }


    //Appointment Functions
    public void addAppointment(Appointment appointment, OnCompleteSingleListener<Boolean> listener) {
        // Keyed by getAppointmentId(), so an existing appointment with the same id is replaced in
        // full.
        mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("appointments")
                .document(appointment.getAppointmentId()).set(appointment)
                .addOnCompleteListener((Task<Void> task) -> {
                    if (task.isSuccessful())
                        listener.OnComplete(true);
                    else listener.OnComplete(false);
                });
    }

    /**
     * Lists every appointment of the signed-in user, unfiltered. The list is re-delivered on each
     * change, and a listener error yields an empty list.
     */
    public void getAppointments(OnCompleteListener<Appointment> listener) {
        replaceListListener("getAppointments", mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("appointments")
                .addSnapshotListener((@Nullable QuerySnapshot querySnapshot, @Nullable FirebaseFirestoreException e) -> {
                    List<Appointment> appointments = new ArrayList<>();
                    if (querySnapshot != null)
                        for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments())
                            appointments.add(documentSnapshot.toObject(Appointment.class));
                    listener.OnComplete(appointments);
                }));
    }

    /**
     * Like getInvoiceById, the listener stays attached and is untracked. The callback gets null
     * for a missing document or an error.
     */
    public void getAppointmentById(String appointmentId, OnCompleteSingleListener<Appointment> listener) {
        mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("appointments")
                .document(appointmentId)
                .addSnapshotListener((@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) -> {
                    listener.OnComplete(documentSnapshot == null ? null : documentSnapshot.toObject(Appointment.class));
                });
    }

    /**
     * The listener is required and receives the success flag of the delete.
     */
    public void deleteAppointment(String appointmentId, OnCompleteSingleListener<Boolean> listener) {
        mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("appointments")
                .document(appointmentId).delete()
                .addOnCompleteListener((Task<Void> task) -> listener.OnComplete(task.isSuccessful()));
    }


    //Gigs Functions
    public void addGig(Gigs gig, OnCompleteSingleListener<Boolean> listener) {
        // set() on the gig's id writes the whole document, replacing any gig already stored with
        // that id.
        mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("gigs").document(
                gig.getGigId()).set(gig).addOnCompleteListener((Task<Void> task) -> {
            if (task.isSuccessful())
                listener.OnComplete(true);
            else listener.OnComplete(false);
        });
    }

    /**
     * Live list of the user's gigs under its own "getGigs" key, so it never replaces the invoice
     * or payment listeners.
     */
    public void getGigs(OnCompleteListener<Gigs> listener) {
        replaceListListener("getGigs", mFirestore.collection("catapultUsers").document(mAuth.getCurrentUser().getUid()).collection(
                "gigs").addSnapshotListener((@Nullable QuerySnapshot querySnapshot, @Nullable FirebaseFirestoreException e) -> {
            List<Gigs> gigs = new ArrayList<>();
            if (querySnapshot != null)
                for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments())
                    gigs.add(documentSnapshot.toObject(Gigs.class));
            listener.OnComplete(gigs);
        }));
    }

    /**
     * Each call leaves one more untracked listener on this gig document. The callback receives
     * null when the gig is missing.
     */
    public void getGigById(String gigId, OnCompleteSingleListener<Gigs> listener) {
        mFirestore.collection("catapultUsers").document(mAuth.getCurrentUser().getUid()).collection(
                "gigs").document(gigId).addSnapshotListener((@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) -> {
            Gigs gig = documentSnapshot == null ? null : documentSnapshot.toObject(Gigs.class);
            listener.OnComplete(gig);
        });
    }

    /**
     * The listener is required and is told only whether the delete succeeded.
     */
    public void deleteGig(String gigId, OnCompleteSingleListener<Boolean> listener) {
        mFirestore.collection("catapultUsers").document(mAuth.getCurrentUser().getUid()).collection(
                "gigs").document(gigId).delete().addOnCompleteListener((Task<Void> task) -> listener.OnComplete(task.isSuccessful()));
    }

    //Payment functions
    public void addPayment(Payment payment, OnCompleteSingleListener<Boolean> listener) {
        // Keyed by the payment's id, so re-saving a payment overwrites it. The listener always
        // receives true or false.
        mFirestore.collection("catapultUsers").document(mAuth.getCurrentUser().getUid()).collection(
                "payments").document(payment.getPaymentId()).set(payment).addOnCompleteListener((Task<Void> task) -> {
            if (task.isSuccessful())
                listener.OnComplete(true);
            else
                listener.OnComplete(false);
        });
    }

    /**
     * Delivers the complete payment list on each change, or an empty list if the listener reports
     * an error.
     */
    public void getPayments(OnCompleteListener<Payment> listener) {
        replaceListListener("getPayments", mFirestore.collection("catapultUsers").document(mAuth.getCurrentUser().getUid()).collection(
                "payments").addSnapshotListener((@Nullable QuerySnapshot querySnapshot, @Nullable FirebaseFirestoreException e) -> {
            List<Payment> payments = new ArrayList<>();
            if (querySnapshot != null)
                for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments())
                    payments.add(documentSnapshot.toObject(Payment.class));
            listener.OnComplete(payments);
        }));
    }

    /**
     * The listener is required and receives the success flag of the delete.
     */
    public void deletePayment(String paymentId, OnCompleteSingleListener<Boolean> listener) {
        mFirestore.collection("catapultUsers").document(mAuth.getCurrentUser().getUid()).collection(
                "payments").document(paymentId).delete().addOnCompleteListener((Task<Void> task) -> listener.OnComplete(task.isSuccessful()));
    }

    /**
     * Keeps listening after the first result, so the callback runs again whenever this payment
     * changes.
     */
    public void getPaymentById(String paymentId, OnCompleteSingleListener<Payment> listener) {
        mFirestore.collection("catapultUsers").document(mAuth.getCurrentUser().getUid()).collection(
                "payments").document(paymentId).addSnapshotListener((@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) -> {
            listener.OnComplete(documentSnapshot == null ? null : documentSnapshot.toObject(Payment.class));
        });
    }

    /**
     * The CSV text is downloaded once and then cached in shared preferences under "cities". While
     * that preference is non-empty, the Storage file is not read again by this code.
     */
    public void getCities(OnCompleteSingleListener<String> listener) {
        if (Helper.IsNullOrEmpty(Helper.getStringSharedPreference("cities", mContext))) {
            // Download at most 2 MB of city data and cache it in preferences
            mStorage.getReference().child("data/cities.csv").getBytes(2097152L)
                    .addOnCompleteListener((Task<byte[]> task) -> {
                        // A failed download hands the caller null and caches nothing.
                        if (!task.isSuccessful()) {
                            listener.OnComplete(null);
                            return;
                        }
                        // Decodes the bytes with the platform's default charset, which is UTF-8 on
                        // Android.
                        String cities = new String(task.getResult());
                        Helper.setStringSharedPreference("cities", cities, mContext);
                        listener.OnComplete(cities);

                    });
        } else {
            // The cached path calls back synchronously, before getCities returns.
            listener.OnComplete(Helper.getStringSharedPreference("cities", mContext));
        }
    }

    /**
     * Clients live in the Realtime Database at catapultClient/{uid}/{clientId}, and setValue
     * replaces that whole node. The callback receives the success flag.
     */
    public void addClient(Client client, OnCompleteSingleListener<Boolean> onCompleteSingleListener) {
        mDatabase.child("catapultClient")
                .child(mAuth.getCurrentUser().getUid())
                .child(client.getClientId()).setValue(client).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                onCompleteSingleListener.OnComplete(task.isSuccessful());
            }
        });
    }

    /**
     * A one-time read of every child under the user's client node. If the user has no clients, the
     * callback receives an empty list.
     */
    public void getClients(OnCompleteListener<Client> onCompleteListener) {
        mDatabase.child("catapultClient")
                .child(mAuth.getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                List<Client> clients = new ArrayList<>();
                // Children come back in key order, which is the client id here.
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Client client = ds.getValue(Client.class);
                    clients.add(client);
                }
                onCompleteListener.OnComplete(clients);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * One-time read of a single client. getValue returns null when no node exists for clientId.
     */
    public void getClientById(String clientId, OnCompleteSingleListener<Client> onCompleteSingleListener) {
        mDatabase.child("catapultClient")
                .child(mAuth.getCurrentUser().getUid()).child(clientId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                onCompleteSingleListener.OnComplete(dataSnapshot.getValue(Client.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Keyed by getProposalId(), so saving a proposal with an existing id replaces it.
     */
    public void addProposal(Proposal proposal, OnCompleteSingleListener<Boolean> listener) {
        mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("proposals").document(
                proposal.getProposalId()).set(proposal).addOnCompleteListener((Task<Void> task) -> {
            if (task.isSuccessful())
                listener.OnComplete(true);
            else
                listener.OnComplete(false);
        });
    }

    /**
     * Live proposal list, re-delivered in full on each change and empty after a listener error.
     */
    public void getProposals(OnCompleteListener<Proposal> listener) {
        replaceListListener("getProposals", mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("proposals").addSnapshotListener((@Nullable QuerySnapshot querySnapshot, @Nullable FirebaseFirestoreException e) -> {
            List<Proposal> proposals = new ArrayList<>();
            if (querySnapshot != null)
                for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments())
                    proposals.add(documentSnapshot.toObject(Proposal.class));
            listener.OnComplete(proposals);
        }));
    }

    /**
     * The registration is dropped, so this listener stays attached and reports every later change
     * to the proposal.
     */
    public void getProposalById(String proposalId, OnCompleteSingleListener<Proposal> listener) {
        mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("proposals").document(proposalId).addSnapshotListener((@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) -> {
            listener.OnComplete(documentSnapshot == null ? null : documentSnapshot.toObject(Proposal.class));
        });
    }

    /**
     * The listener is required and receives whether the delete succeeded.
     */
    public void deleteProposal(String proposalId, OnCompleteSingleListener<Boolean> listener) {
        mFirestore.collection("catapultUsers").document(
                mAuth.getCurrentUser().getUid()).collection("proposals").document(proposalId).delete().addOnCompleteListener((Task<Void> task) -> listener.OnComplete(task.isSuccessful()));
    }

    /**
     * Uploads to catapultProposals/{proposalId}.pdf, so re-uploading for the same proposal
     * overwrites the file. On success the chain asks for the download URL. On failure it
     * substitutes a failed task that carries the upload's exception, so the single handler below
     * deals with both kinds of failure.
     */
    public void uploadAttachmentToStorage(String proposalId, Uri uri, OnCompleteSingleListener<String> listener) {
        mStorage.getReference().child("catapultProposals").child(proposalId + ".pdf").putFile(uri)
                .addOnCompleteListener((Task<UploadTask.TaskSnapshot> uploadTask) -> (uploadTask.isSuccessful() ? uploadTask.getResult().getStorage().getDownloadUrl() : Tasks.<Uri>forException(uploadTask.getException())).addOnCompleteListener((task) -> {
                    // The caller receives the download URL, or null when the upload or the URL
                    // lookup fails.
                    if (task.isSuccessful()) {
                        listener.OnComplete(task.getResult().toString());
                    } else {
                        listener.OnComplete(null);
                    }
                }));
    }

    /**
     * Uses the same upload-then-URL chain as uploadAttachmentToStorage, but stores a JPEG keyed by
     * user id.
     */
    public void uploadPaymentQrCodeToStorage(String userId, Uri uri, OnCompleteSingleListener<String> listener) {
        // Stored as catapultQrCodes/{userId}.jpg, so a second upload for the same user replaces
        // the first.
        mStorage.getReference().child("catapultQrCodes").child(userId + ".jpg").putFile(uri)
                .addOnCompleteListener((Task<UploadTask.TaskSnapshot> uploadTask) -> (uploadTask.isSuccessful() ? uploadTask.getResult().getStorage().getDownloadUrl() : Tasks.<Uri>forException(uploadTask.getException())).addOnCompleteListener((task) -> {
                    // Both a failed upload and a failed URL lookup reach the else branch and give
                    // the caller null.
                    if (task.isSuccessful()) {
                        listener.OnComplete(task.getResult().toString());
                    } else {
                        listener.OnComplete(null);
                    }
                }));
    }

    /**
     * Loads the user once, stamps the user's referrer onto the product, writes it to
     * products/{id}, and mails the lead details. The mail is sent right after the write starts,
     * without waiting for it, so it goes out even if the write later fails.
     */
    public void addProduct(Product product, String eligibility, OnCompleteSingleListener<Boolean> onCompleteSingleListener) {
        getCurrentUser(false, user -> {
            // With nobody signed in, or no user node, nothing is saved and the caller gets false.
            if (user == null) {
                onCompleteSingleListener.OnComplete(false);
                return;
            }
            // Leaves the product's own referredBy unchanged when the user has no referrer.
            if (!Helper.IsNullOrEmpty(user.getReferred_by())) {
                product.setReferredBy(user.getReferred_by());
            }
            mFirestore.collection("products").document(product.getId()).set(product).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful())
                        onCompleteSingleListener.OnComplete(true);
                    else
                        onCompleteSingleListener.OnComplete(false);
                }
            });

            // String concatenation prints any null field as "null", for example "Referred By:
            // null" for a user with no referrer.
            String message = "New lead for the Product from Catapult : " + product.getProductName() + "\n" +
                    " Product Price : " + product.getAmount() + "\n" + "User Details : \n" + "Name: " + user.getName() + "\n" +
                    "Email: " + user.getEmail() + "\n" + "Phone Number: " + user.getMobile() + "\n" + "City: " + user.getCity() + "\n" +
                    "Profession: " + user.getTitle() + "\n" + "Company: " + user.getCompanyName() + "\n" +
                    "Eligibility: " + eligibility + "\n" + "Referred By: " + user.getReferred_by();
            // Called inside the user callback, so the mail only goes out when a user was found.
            ExternalDataAccess.getInstance(mContext).sendMail("leads@company.example",
                    "New Lead from Catapult : " + product.getProductName(), message, mContext);
        });
    }
}
