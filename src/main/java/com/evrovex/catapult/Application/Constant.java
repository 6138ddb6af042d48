package com.evrovex.catapult.Application;

public class Constant {
    public static final String MY_PREFERENCES = "catapult";
    /**
     * Read only once, when DataAccess builds mDatabase, so later assignments have no effect on it.
     */
    public static String FIREBASE_DB = "/";
}
