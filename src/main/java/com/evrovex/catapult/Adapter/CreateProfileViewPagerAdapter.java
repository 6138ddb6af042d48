/*
 * Supplies the two profile-creation pages to a ViewPager2. Position 1 gets CreateProfileFragment2
 * and any other position gets CreateProfileFragment1. getItemCount fixes the count at two, so only
 * positions 0 and 1 are requested.
 */
package com.evrovex.catapult.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evrovex.catapult.Fragment.CreateProfileFragment1;
import com.evrovex.catapult.Fragment.CreateProfileFragment2;

public class CreateProfileViewPagerAdapter extends FragmentStateAdapter {

    public CreateProfileViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if(position==1){
            return new CreateProfileFragment2();
        }
        return new CreateProfileFragment1();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
