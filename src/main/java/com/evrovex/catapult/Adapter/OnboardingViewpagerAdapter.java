/*
 * Builds the pages of an onboarding ViewPager, each pairing an animation with a line of message
 * text. The pager calls instantiateItem to create a page's view and attach it, and destroyItem to
 * detach it. The view itself serves as the page key, and isViewFromObject checks it by identity.
 */
package com.evrovex.catapult.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.evrovex.catapult.R;

public class OnboardingViewpagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Read in parallel with messages: both arrays hold six entries, and page N shows animations[N]
     * with messages[N].
     */
    int[] animations = {
            R.raw.bank_animation,
            R.raw.qr_animation,
            R.raw.tools_animation,
            R.raw.client_animation,
            R.raw.tax_filing,
            R.raw.share_whatsapp_animation};
    String[] messages = {"10x Grow Your\nFreelance Business",
            "Your Unique\nBusiness QR Code",
            "All tools at 1 place\nMeeting to Invoicing",
            "Manage your Clients\non One App",
            "File Taxes with\nCleartax Coupon",
            "Easy copy & share via\nWhatsAapp"};

    public OnboardingViewpagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count comes from messages, so every message needs a matching entry in
        // animations or instantiateItem will index past the end.
        return messages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Fetched again each time a page is built; the field holds only the most recent inflater.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_onboarding_item, container, false);
        TextView textview = view.findViewById(R.id.tv_message);
        LottieAnimationView animationView = view.findViewById(R.id.lvCreditCard);
        animationView.setAnimation(animations[position]);
        textview.setText(messages[position]);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem returned, so removing it undoes that
        // addView.
        container.removeView((ConstraintLayout)object);
    }
}
