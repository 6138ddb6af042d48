/*
 * Hosts a two-page profile creation wizard in a ViewPager2 whose adapter receives this activity.
 * Swiping is disabled, so pages change only through next() and the back button; each of these ends
 * by redrawing the dot indicator and the back button's visibility. editMode comes from an intent
 * extra and is exposed through isEditMode for code that holds this activity.
 */
package com.evrovex.catapult.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovex.catapult.Adapter.CreateProfileViewPagerAdapter;
import com.evrovex.catapult.R;

public class CreateProfileActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    ImageButton btnBack;
    @BindView(R.id.layoutDots)
    LinearLayout layoutDots;

    @BindView(R.id.viewpager)
    ViewPager2 viewPager;

    /**
     * Read once in onCreate from the "editMode" extra and false when the extra is missing.
     */
    boolean editMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_create_profile);
        ButterKnife.bind(this);

        editMode = getIntent().getBooleanExtra("editMode", false);

        setupViewPager();

    }

    void setupViewPager(){
        viewPager.setAdapter(new CreateProfileViewPagerAdapter(this));

        // With swiping off, the page can change only through next() and onClickBack, which both
        // redraw the dots afterwards, so the indicator never falls out of sync.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(0);

        setDotsIndicator();
    }

    /**
     * Rebuilds every dot on each call; the count of 2 matches the page bounds 0 and 1 used in next
     * and onClickBack. On page 1, for example, dot 0 is the small padded purple one, dot 1 the
     * white one, and the back button is visible.
     */
    void setDotsIndicator(){
        layoutDots.removeAllViews();

        if(viewPager.getCurrentItem() == 0){
            btnBack.setVisibility(View.INVISIBLE);
        }else{
            btnBack.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < 2; i++) {
            if (i == viewPager.getCurrentItem()) {
                ImageView imageView = new ImageView(this);
                imageView.setMaxWidth(12);
                imageView.setMaxHeight(12);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.tab_indicator_selected_white));
                layoutDots.addView(imageView);
            } else {
                ImageView imageView = new ImageView(this);
                imageView.setMaxWidth(10);
                imageView.setMaxHeight(10);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.tab_indicator_selected_purple));
                imageView.setPadding(10, 0, 10, 0);
                layoutDots.addView(imageView);
            }
        }
    }

    public void next(){
        // Stops at page 1; calling next on the last page only redraws the indicator.
        if(viewPager.getCurrentItem() != 1){
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
        }

        setDotsIndicator();
    }

    @OnClick(R.id.btnBack)
    public void onClickBack(){
        // Going back from page 0 does nothing, and the button is invisible there anyway.
        if(viewPager.getCurrentItem() != 0){
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
        }

        setDotsIndicator();
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ(){
        startActivity(new Intent(CreateProfileActivity.this, FaqActivity.class));
    }

    public boolean isEditMode(){
        return editMode;
    }
}
