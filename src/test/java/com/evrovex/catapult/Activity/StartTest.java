/*
 * Launches the splash screen, moves the clock forward, and collects every screen it started to
 * check how it routes. Tests cover no signed-in user, a missing mobile number, an unfinished
 * profile and a complete profile. route() returns class names with the package prefix stripped,
 * most recently started first.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evrovex.catapult.TestSupport;

import org.junit.Test;

/** The launcher routes by the stored user. */
public class StartTest extends TestSupport {

    private String[] route() {
        SplashScreenActivity splash = launch(SplashScreenActivity.class);
        // The splash routes only after time passes, so the scheduler is moved forward before
        // checking that it finished.
        idleFor(1000);
        assertTrue(splash.isFinishing());
        StringBuilder screens = new StringBuilder();
        for (Intent next; (next = nextStarted(splash)) != null; ) {
            // Short class names are relative to the app package, so ".Activity.LoginActivity"
            // becomes "LoginActivity".
            screens.append(next.getComponent().getShortClassName().replace(".Activity.", "")).append(' ');
        }
        return screens.toString().trim().split(" ");
    }

    @Test
    public void nobodySignedInOpensLoginWithOnboardingOnTop() {
        String[] screens = route();
        // The last screen started comes first: onboarding sits on top of login.
        assertEquals(2, screens.length);
        assertEquals("OnboardingActivity", screens[0]);
        assertEquals("LoginActivity", screens[1]);
    }

    @Test
    public void routesByWhatTheStoredUserLacks() {
        // Each sign-in replaces the stored user, so each route() call sees only the field changed
        // just before it.
        signInWithProfile("mobile", "");
        assertEquals("PhoneVerificationActivity", route()[0]);
        signInWithProfile("profileCreated", false);
        assertEquals("CreateProfileActivity", route()[0]);
        signInWithProfile();
        assertEquals("DashboardActivity", route()[0]);
    }
}
