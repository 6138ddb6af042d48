package com.evrovex.catapult.Application;

public class Constant {
    public static final String MY_PREFERENCES = "catapult";
    /**
     * Read only once, when DataAccess builds mDatabase, so later assignments have no effect on it.
     */
    public static String FIREBASE_DB = "/";
    /**
     * Address sendMail posts to; read on every call, so runs and tests may point it elsewhere.
     */
    public static String MAIL_URL = "https://www.mailer.example/mail.php";
}
