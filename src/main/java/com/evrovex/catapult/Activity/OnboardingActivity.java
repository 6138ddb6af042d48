/*
 * Runs a six-dot onboarding carousel. A ViewPager shows slides from OnboardingViewpagerAdapter,
 * and a row of dot images marks the current page. The page-change listener keeps currentSlide in
 * step with the pager. It also switches which header, skip, navigation and get-started views show
 * on the first, middle and last pages. Previous, back and next move the pager one page from
 * currentSlide, and skip or get-started close the activity.
 */
package com.evrovex.catapult.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrovex.catapult.Adapter.OnboardingViewpagerAdapter;
import com.evrovex.catapult.R;

public class OnboardingActivity extends AppCompatActivity {

  @BindView(R.id.layout1)
  ConstraintLayout layout1;

  @BindView(R.id.btnSkip)
  Button btnSkip;

  @BindView(R.id.layoutTitle)
  LinearLayout layoutTitle;

  @BindView(R.id.viewPager)
  ViewPager viewPager;

  @BindView(R.id.btnGetStarted)
  Button btnGetStarted;

  @BindView(R.id.btnPrevious)
  ImageButton btnPrevious;

  @BindView(R.id.layoutDots)
  LinearLayout layoutDots;

  @BindView(R.id.btnNext)
  ImageButton btnNext;
  /**
   * Last selected page index. It starts at 0 and changes only in onPageSelected, so navigation
   * always steps from the page the pager last reported.
   */
  int currentSlide;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(R.style.Theme_WhiteStatusBarTheme);
    setContentView(R.layout.activity_onboarding);
    ButterKnife.bind(this);

    OnboardingViewpagerAdapter onboardingViewpagerAdapter = new OnboardingViewpagerAdapter(this);
    viewPager.setAdapter(onboardingViewpagerAdapter);
    // Draws the dots with the first one highlighted before any page-change event has arrived.
    setDotsIndicator(0);
    viewPager.addOnPageChangeListener(changeListener);

  }

  ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      // The position picks one of three layouts. Page 0 shows the title block and only Next. Pages
      // 1 to 4 show Skip, Previous and Next. Any other page, such as 5, hides navigation and dots
      // and fades in Get Started.
      setDotsIndicator(position);
      currentSlide = position;
      if (position == 0) {
        layout1.setVisibility(View.INVISIBLE);
        btnSkip.setVisibility(View.INVISIBLE);
        layoutTitle.setVisibility(View.VISIBLE);
        btnGetStarted.setVisibility(View.GONE);
        btnPrevious.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        layoutDots.setVisibility(View.VISIBLE);
        // The fade is attached on every selection of page 0, so the title fades in again each time
        // the user returns to the first page.
        Animation animFadeIn = AnimationUtils.loadAnimation(OnboardingActivity.this, R.anim.fade_in);
        layoutTitle.setAnimation(animFadeIn);
      } else if (position > 0 && position < 5) {
        layout1.setVisibility(View.VISIBLE);
        btnSkip.setVisibility(View.VISIBLE);
        layoutTitle.setVisibility(View.GONE);
        btnPrevious.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
        btnGetStarted.setVisibility(View.GONE);
        layoutDots.setVisibility(View.VISIBLE);
      } else {
        layout1.setVisibility(View.VISIBLE);
        btnSkip.setVisibility(View.INVISIBLE);
        layoutTitle.setVisibility(View.GONE);
        btnGetStarted.setVisibility(View.VISIBLE);
        btnPrevious.setVisibility(View.INVISIBLE);
        btnNext.setVisibility(View.INVISIBLE);
        layoutDots.setVisibility(View.INVISIBLE);
        Animation animFadeIn = AnimationUtils.loadAnimation(OnboardingActivity.this, R.anim.fade_in);
        btnGetStarted.setAnimation(animFadeIn);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  /**
   * Rebuilds the indicator from scratch on each call and always draws six dots. For position 2 the
   * dots are purple, purple, white, purple, purple, purple. The white dot has a max size of 12 and
   * no padding. Each purple dot has a max size of 10 and 10 pixels of left and right padding. A
   * position outside 0 to 5 leaves every dot purple.
   */
  private void setDotsIndicator(int position) {
    layoutDots.removeAllViews();
    for (int i = 0; i < 6; i++) {
      if (i == position) {
        ImageView imageView = new ImageView(this);
        imageView.setMaxWidth(12);
        imageView.setMaxHeight(12);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.tab_indicator_selected_white));
        layoutDots.addView(imageView);
      } else {
        ImageView imageView = new ImageView(this);
        imageView.setMaxWidth(10);
        imageView.setMaxHeight(10);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.tab_indicator_default_purple));
        imageView.setPadding(10, 0, 10, 0);
        layoutDots.addView(imageView);
      }
    }
  }

  @OnClick(R.id.btnSkip)
  public void OnSkipClick() {
    finish();
  }

  @OnClick(R.id.btnBack)
  public void OnBackClick() {
    // Steps one page back from currentSlide, the same move as OnPreviousClick.
    viewPager.setCurrentItem(currentSlide - 1);
  }

  @OnClick(R.id.btnGetStarted)
  public void OnClickGetStarted() {
    finish();
  }

  @OnClick(R.id.btnPrevious)
  public void OnPreviousClick() {
    viewPager.setCurrentItem(currentSlide - 1);
  }
  @OnClick(R.id.btnNext)
  public void OnNextClick() {
    // Steps one page forward from currentSlide; the page-change listener then updates currentSlide
    // and the visible controls.
    viewPager.setCurrentItem(currentSlide + 1);
  }
}
