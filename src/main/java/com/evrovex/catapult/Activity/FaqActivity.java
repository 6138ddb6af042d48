/*
 * Shows a screen of four FAQ entries. Tapping one opens a dialog with a pager of FAQ pages
 * starting at that entry, along with back and forward arrows and a row of dots. The dialog's views
 * are stored in fields so that the shared page-change listener and setDotsIndicator can reach
 * them. currentSlide records the shown page and drives the arrows. executeFaqDialog must run
 * before the listener or setDotsIndicator are used, and page indexes 0 to 3 are hard-coded in the
 * arrow checks and the dot loop.
 */
package com.evrovex.catapult.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.evrovex.catapult.Adapter.FAQViewPagerAdapter;
import com.evrovex.catapult.R;

import java.util.Objects;

public class FaqActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private LinearLayout layoutDots;
    private ImageView btnBackward;
    private ImageView btnForward;
    /**
     * Index of the page shown in the open dialog; the arrow handlers step from it and
     * onPageSelected updates it.
     */
    private int currentSlide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_faq);
        // Only @OnClick handlers are bound here, so this line attaches the back, FAQ entry and
        // contact click handlers.
        ButterKnife.bind(this);
    }

    /**
     * Builds and shows a fresh dialog opened at page currentFaq (0 to 3). The arrows and dots are
     * set up by hand because the page listener is added only after the first page is chosen.
     */
    public void executeFaqDialog(int currentFaq) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_dialog_faq, null);
        // The transparent window background lets the shape of the dialog layout show instead of
        // the default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        // Outside taps do not close the dialog; the close button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
        currentSlide = currentFaq;
        ImageView close = view.findViewById(R.id.close);
        // These fields are overwritten each time a dialog opens, so the shared listener always
        // drives the views of the latest dialog.
        btnBackward = view.findViewById(R.id.btnBackward);
        btnForward = view.findViewById(R.id.btnForward);
        layoutDots = view.findViewById(R.id.layoutDots);
        viewPager = view.findViewById(R.id.viewPager);
        FAQViewPagerAdapter myViewPagerAdapter = new FAQViewPagerAdapter(this);
        viewPager.setAdapter(myViewPagerAdapter);
        // For example, currentFaq 0 hides the back arrow, 3 hides the forward arrow, and 1 or 2
        // shows both.
        if (currentFaq == 0) {
            btnBackward.setVisibility(View.INVISIBLE);
            btnForward.setVisibility(View.VISIBLE);
        } else if (currentFaq == 3) {
            btnBackward.setVisibility(View.VISIBLE);
            btnForward.setVisibility(View.INVISIBLE);
        } else {
            btnBackward.setVisibility(View.VISIBLE);
            btnForward.setVisibility(View.VISIBLE);
        }
        setDotsIndicator(currentFaq);
        // The initial page is set before the listener is attached, so onPageSelected does not run
        // for it; the arrows and dots above cover that case.
        viewPager.setCurrentItem(currentFaq);
        viewPager.addOnPageChangeListener(changeListener);
        close.setOnClickListener(v -> dialog.dismiss());
        // Each arrow moves one page from currentSlide, and onPageSelected then stores the new
        // index. The end arrows are hidden, so taps keep the index within 0 to 3.
        btnBackward.setOnClickListener(v -> viewPager.setCurrentItem(currentSlide - 1));
        btnForward.setOnClickListener(v -> viewPager.setCurrentItem(currentSlide + 1));
        dialog.show();
    }

    /**
     * A single listener instance is added to each new dialog's pager; it reads the current field
     * values rather than the views of any one dialog.
     */
    ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Repeats the arrow and dot logic of executeFaqDialog for swipes and arrow taps, and
            // records the page in currentSlide.
            setDotsIndicator(position);
            currentSlide = position;
            if (position == 0) {
                btnBackward.setVisibility(View.INVISIBLE);
                btnForward.setVisibility(View.VISIBLE);
            } else if (position == 3) {
                btnBackward.setVisibility(View.VISIBLE);
                btnForward.setVisibility(View.INVISIBLE);
            } else {
                btnBackward.setVisibility(View.VISIBLE);
                btnForward.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Rebuilds the row as four dots, with the selected image at index position and the default
     * image elsewhere. For position 2, the third dot is the selected one and the other three are
     * default dots with side padding.
     */
    private void setDotsIndicator(int position) {
        layoutDots.removeAllViews();
        for (int i = 0; i < 4; i++) {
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
                // The 10 px side padding spaces the unselected dots; the selected dot has none.
                imageView.setPadding(10, 0, 10, 0);
                layoutDots.addView(imageView);
            }
        }
    }

    @OnClick(R.id.btnBack)
    public void OnClickBack() {
        // Closing the screen returns to the screen that opened it.
        finish();
    }

    @OnClick(R.id.btnFAQ1)
    public void OnClickFAQ1() {
        // The four FAQ buttons open the dialog at pages 0, 1, 2 and 3 in order.
        executeFaqDialog(0);
    }

    @OnClick(R.id.btnFAQ2)
    public void OnClickFAQ2() {
        executeFaqDialog(1);
    }

    @OnClick(R.id.btnFAQ3)
    public void OnClickFAQ3() {
        executeFaqDialog(2);
    }

    @OnClick(R.id.btnFAQ4)
    public void OnClickFAQ4() {
        executeFaqDialog(3);
    }

    @OnClick(R.id.contact_us)
    public void OnClickContactUs() {
        // Same help dialog as on the dashboard: it cannot be cancelled by back or outside taps,
        // and its positive button opens the group chat.
        new MaterialAlertDialogBuilder(FaqActivity.this, R.style.AlertDialogTheme)
                .setTitle("Whatsapp Help")
                .setMessage("How can we help you?")
                .setCancelable(false)
                .setNeutralButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("Report a Bug", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    openWhatsapp();
                })
                .show();

    }

    public void openWhatsapp() {
        // setPackage limits the intent to the messaging app. If that app is missing, startActivity
        // throws, and the catch shows a toast instead of crashing.
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.whatsapp.com/GROUP_INVITE_CODE"));
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
