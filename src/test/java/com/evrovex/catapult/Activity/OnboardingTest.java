/*
 * Checks the six-slide onboarding pager: which buttons show on each step, moving forward and back,
 * and finishing by get started or skip.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;

import org.junit.Test;

/** Six slides, next, previous, skip and get started. */
public class OnboardingTest extends TestSupport {

    /**
     * Encodes the visibility of title, skip, previous, next and get started, in that order, as +
     * for visible and - otherwise; "-+++-" means only skip, previous and next show.
     */
    private static String shown(OnboardingActivity a) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.layoutTitle, R.id.btnSkip, R.id.btnPrevious, R.id.btnNext, R.id.btnGetStarted}) {
            s.append(a.findViewById(id).getVisibility() == View.VISIBLE ? '+' : '-');
        }
        return s.toString();
    }

    @Test
    public void sixSlidesStepForwardAndBackThenGetStartedOrSkip() {
        OnboardingActivity a = launch(OnboardingActivity.class);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, ((android.view.ViewGroup) a.findViewById(R.id.layoutDots)).getChildCount());

        click(a, R.id.btnNext);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("-+++-", shown(a));
        click(a, R.id.btnPrevious);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("+--+-", shown(a));
        // Five more nexts from slide 0 reach slide 5, the last, where only get started shows.
        for (int i = 0; i < 5; i++) {
            click(a, R.id.btnNext);
        }
        assertEquals(5, pager.getCurrentItem());
        assertEquals("----+", shown(a));
        click(a, R.id.btnBack);
        assertEquals(4, pager.getCurrentItem());
        // Next from slide 4 reaches the last slide again without closing the screen; only get
        // started closes it.
        click(a, R.id.btnNext);
        assertFalse(a.isFinishing());
        click(a, R.id.btnGetStarted);
        assertTrue(a.isFinishing());

        OnboardingActivity skipped = launch(OnboardingActivity.class);
        click(skipped, R.id.btnNext);
        click(skipped, R.id.btnSkip);
        assertTrue(skipped.isFinishing());
    }
}
