/*
 * Supplies the dashboard's five pages to a ViewPager2. FragmentStateAdapter calls createFragment
 * whenever it needs a page, and each call here builds a new fragment for that position.
 * getItemCount sets how many positions exist, so it has to agree with the cases in the switch.
 */
package com.evrovex.catapult.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evrovex.catapult.Fragment.DashboardAppointmentFragment;
import com.evrovex.catapult.Fragment.DashboardGigsFragment;
import com.evrovex.catapult.Fragment.DashboardHomeFragment;
import com.evrovex.catapult.Fragment.DashboardInvoiceFragment;
import com.evrovex.catapult.Fragment.DashboardProposalFragment;

public class DashboardViewPagerAdapter extends FragmentStateAdapter {

    public DashboardViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The order is the one DashboardActivity's setCurrentItem calls use: 0 home, 1 gigs,
        // 2 appointment, 3 proposal, 4 invoicing. Any other position yields home.
        switch (position) {
            case 1:
                return new DashboardGigsFragment();
            case 2:
                return new DashboardAppointmentFragment();
            case 3:
                return new DashboardProposalFragment();
            case 4:
                return new DashboardInvoiceFragment();
            default:
                return new DashboardHomeFragment();
        }
    }

    @Override
    public int getItemCount() {
        // Positions run 0 to 4. Raising this count without adding a case makes each extra position
        // show another home page, because the switch's default returns DashboardHomeFragment.
        return 5;
    }
}
