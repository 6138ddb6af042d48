/*
 * Runs the main signed-in screen. It has a side drawer with a profile header and four menu
 * actions, a greeting heading, a paged content area switched only by bottom-bar buttons, and help
 * dialogs. onCreate binds views first because every later step reads the bound fields. It then
 * resets the bottom-bar tint, fills the drawer, pager and heading, and pushes device and usage
 * details to the user record on a background thread. Last, it reads any dynamic link that opened
 * the screen to record a referral and a source. mAuth, mDataAccess and mFirebaseAnalytics come
 * from BaseActivity and are used by these steps.
 */
package com.evrovex.catapult.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.evrovex.catapult.Adapter.DashboardViewPagerAdapter;
import com.evrovex.catapult.Adapter.NavigationAdapter;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.BuildConfig;
import com.evrovex.catapult.Database.Model.User;
import com.evrovex.catapult.R;
import com.evrovex.catapult.Utility.OnCompleteSingleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DashboardActivity extends BaseActivity {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    /**
     * List inside the drawer that shows the menu rows built in setupNavigationView.
     */
    @BindView(R.id.navigationListView)
    ListView mDrawerList;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    /**
     * Pager indexes used by the bottom-bar handlers: 0 home, 1 gigs, 2 appointment, 3 proposal, 4
     * invoicing.
     */
    @BindView(R.id.viewpager)
    ViewPager2 viewPager2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        this.setTheme(R.style.Theme_PrimaryStatusBarTheme);
        setContentView(R.layout.activity_dashboard);
        // Binding must follow setContentView so the annotated views exist; it also attaches the
        // @OnClick handlers, so no button responds before this line.
        ButterKnife.bind(this);
        // "home" matches no case in activeIcon, so this leaves all four tab icons and labels grey
        // and asks the pager for page 0.
        OnClickBottomFabHome();
        setupNavigationView();
        setupViewpager();
        setupTopBar();
        sendRegistrationIdToServer();
        checkDeepLink();
    }

    private void setupNavigationView() {
        View header = navigationView.getHeaderView(0);
        FirebaseUser user = mAuth.getCurrentUser();
        // Glide shows the placeholder avatar until the account photo loads, then crops it to a
        // circle inside the header's avatar view.
        Glide.with(DashboardActivity.this).load(user.getPhotoUrl()).placeholder(R.drawable.png_default_avatar).apply(new RequestOptions().circleCrop()).into((ImageView) header.findViewById(R.id.avatar));
        TextView text = header.findViewById(R.id.name);
        text.setText(user.getDisplayName());
        text = header.findViewById(R.id.sub_name);
        text.setText(user.getEmail());
        // The order of these rows fixes the positions handled in the click switch below (0 refer,
        // 1 contact, 2 FAQs, 3 sign out), so reordering the list means reordering the cases too.
        ArrayList<NavigationAdapter.NavListItem> navListItems = new ArrayList<>();
        navListItems.add(new NavigationAdapter.NavListItem("Refer Friend", "Refer to a friend", R.drawable.xml_share));
        navListItems.add(new NavigationAdapter.NavListItem("Contact us", "Mail us", R.drawable.ic_mail_us));
        navListItems.add(new NavigationAdapter.NavListItem("Faqs", "Get to know about FAQS", R.drawable.xml_help_outline));
        navListItems.add(new NavigationAdapter.NavListItem("Sign Out", "Log out of this account", R.drawable.ic_baseline_exit_to_app_24));
        NavigationAdapter adapter = new NavigationAdapter(this, navListItems);
        adapter.setOnItemClickListener(position -> {
            switch (position) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString("navigate_to", "Refer Friend");
                    // Every menu tap except sign out logs a "navigation_click" analytics event
                    // that carries the target in "navigate_to".
                    mFirebaseAnalytics.logEvent("navigation_click", bundle);
                    startActivity(new Intent(DashboardActivity.this, ReferFriendActivity.class));
                    // The drawer is open when a row is tapped, so this toggle closes it behind the
                    // newly started screen.
                    OnClickSideNavBtn();
                    break;
                case 1:
                    bundle = new Bundle();
                    bundle.putString("navigate_to", "Contact Us");
                    mFirebaseAnalytics.logEvent("navigation_click", bundle);
                    OnClickSideNavBtn();
                    new MaterialAlertDialogBuilder(DashboardActivity.this, R.style.AlertDialogTheme)
                            .setTitle("Contact Us")
                            .setMessage("Contact us at support@mail.example")
                            .setCancelable(false)
                            .setNeutralButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                            .setPositiveButton("Mail Us", (dialogInterface, i) -> {
                                // ACTION_SENDTO with a mailto URI limits the choice of handlers to
                                // email apps.
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setData(Uri.parse("mailto:support@mail.example,"));
                                startActivity(intent);
                            })
                            .show();
                    break;
                case 2:
                    bundle = new Bundle();
                    bundle.putString("navigate_to", "FAQs");
                    mFirebaseAnalytics.logEvent("navigation_click", bundle);
                    startActivity(new Intent(DashboardActivity.this, FaqActivity.class));
                    OnClickSideNavBtn();
                    break;
                case 3:
                    // Sign out ends the auth session and closes this screen without opening
                    // another, so the drawer is not toggled here.
                    mAuth.signOut();
                    finish();
                    break;
            }

        });
        mDrawerList.setAdapter(adapter);
    }

    private void setupTopBar() {
        // The heading is filled when the callback delivers the User record; until then it keeps
        // the layout's own text.
        mDataAccess.getCurrentUser(false, data -> {
            tvHeading.setText("Hello, " + data.getName());
        });
    }

    private void setupViewpager() {
        viewPager2.setAdapter(new DashboardViewPagerAdapter(this));
        // One page on each side of the current page stays created. Disabling user input stops
        // swiping, so only the bottom-bar handlers change pages.
        viewPager2.setOffscreenPageLimit(1);
        viewPager2.setUserInputEnabled(false);
    }

    /**
     * Greys all four tab icons and labels, then tints only the one named by screen with the
     * primary colour. Any other value, such as "home", leaves every tab grey.
     */
    private void activeIcon(String screen) {
        ((ImageView) findViewById(R.id.icon_gigs)).setImageTintList(getResources().getColorStateList(R.color.Grey500));
        ((ImageView) findViewById(R.id.icon_appointment)).setImageTintList(getResources().getColorStateList(R.color.Grey500));
        ((ImageView) findViewById(R.id.icon_proposal)).setImageTintList(getResources().getColorStateList(R.color.Grey500));
        ((ImageView) findViewById(R.id.icon_invoicing)).setImageTintList(getResources().getColorStateList(R.color.Grey500));
        ((TextView) findViewById(R.id.text_gigs)).setTextColor(getResources().getColorStateList(R.color.Grey500));
        ((TextView) findViewById(R.id.text_appointment)).setTextColor(getResources().getColorStateList(R.color.Grey500));
        ((TextView) findViewById(R.id.text_proposal)).setTextColor(getResources().getColorStateList(R.color.Grey500));
        ((TextView) findViewById(R.id.text_invoicing)).setTextColor(getResources().getColorStateList(R.color.Grey500));
        // A String switch compares with equals, so each case must match the literal passed by its
        // handler exactly.
        switch (screen) {
            case "gigs":
                ((ImageView) findViewById(R.id.icon_gigs)).setImageTintList(getResources().getColorStateList(R.color.colorPrimary));
                ((TextView) findViewById(R.id.text_gigs)).setTextColor(getResources().getColorStateList(R.color.colorPrimary));
                break;
            case "appointment":
                ((ImageView) findViewById(R.id.icon_appointment)).setImageTintList(getResources().getColorStateList(R.color.colorPrimary));
                ((TextView) findViewById(R.id.text_appointment)).setTextColor(getResources().getColorStateList(R.color.colorPrimary));
                break;
            case "proposal":
                ((ImageView) findViewById(R.id.icon_proposal)).setImageTintList(getResources().getColorStateList(R.color.colorPrimary));
                ((TextView) findViewById(R.id.text_proposal)).setTextColor(getResources().getColorStateList(R.color.colorPrimary));
                break;
            case "invoicing":
                ((ImageView) findViewById(R.id.icon_invoicing)).setImageTintList(getResources().getColorStateList(R.color.colorPrimary));
                ((TextView) findViewById(R.id.text_invoicing)).setTextColor(getResources().getColorStateList(R.color.colorPrimary));
                break;
        }
    }

    @OnClick(R.id.btn_gigs)
    public void OnClickBottomGigs() {
        activeIcon("gigs");
        // Passing false jumps straight to the page without the smooth-scroll animation; the same
        // applies to the other bottom-bar handlers.
        viewPager2.setCurrentItem(1, false);
    }

    @OnClick(R.id.btn_appointment)
    public void OnClickBottomAppointment() {
        activeIcon("appointment");
        viewPager2.setCurrentItem(2, false);
    }

    @OnClick(R.id.fab_home)
    public void OnClickBottomFabHome() {
        activeIcon("home");
        viewPager2.setCurrentItem(0, false);
    }

    @OnClick(R.id.btn_proposal)
    public void OnClickBottomProposal() {
        activeIcon("proposal");
        viewPager2.setCurrentItem(3, false);
    }

    @OnClick(R.id.btn_invoicing)
    public void OnClickBottomInvoicing() {
        activeIcon("invoicing");
        viewPager2.setCurrentItem(4, false);
    }

    @OnClick(R.id.btn_side_nav)
    public void OnClickSideNavBtn() {
        // Toggles the drawer attached at the left edge: it closes it when open and opens it
        // otherwise. The menu handlers call this to close the drawer after a tap.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @OnClick(R.id.btn_whatsapp)
    public void OnClickWhatsapp() {
        // Because setCancelable is false, back presses and outside taps do not close this dialog;
        // only its two buttons do.
        new MaterialAlertDialogBuilder(DashboardActivity.this, R.style.AlertDialogTheme)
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
        // setPackage limits the view intent to the messaging app's package. If that app is
        // missing, startActivity throws, and the catch turns this into a toast instead of a crash.
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.whatsapp.com/GROUP_INVITE_CODE"));
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_notification)
    public void OnClickNotificationBtn() {
        Intent intent = new Intent(DashboardActivity.this, NotificationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnFAQ)
    public void OnClickFAQ() {
        Intent intent = new Intent(DashboardActivity.this, FaqActivity.class);
        startActivity(intent);
    }

    private void sendRegistrationIdToServer() {
        // The token lookup and the user update run off the main thread, and the update's result
        // callback ignores its result.
        new Thread(() -> {
            Map<String, Object> data = new HashMap<>();
            data.put("fcm_id", FirebaseInstanceId.getInstance().getToken());
            data.put("app_version", BuildConfig.VERSION_CODE);
            // Together these three keys refresh the push token, the installed build number and the
            // last-use time on the user record each time the dashboard is created.
            data.put("last_usage", Helper.currentDateTime());
            mDataAccess.updateUser(data, result -> {

            });
        }).start();
    }

    private void checkDeepLink() {
        // Resolves the dynamic link carried by the launching intent. The listener is tied to this
        // activity's lifecycle, and data is null when the app was not opened from such a link.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, data -> {
                    if (data != null) {
                        // An exception while reading the link skips the remaining referral and
                        // source steps without any message.
                        try {
                            Uri dynamicLink = data.getLink();
                            // The last path segment is taken as the referrer's mobile number, and
                            // is used only when there is one with at least 10 characters.
                            String mobilenumber = dynamicLink.getLastPathSegment();
                            if (mobilenumber != null && mobilenumber.length() >= 10) {
                                // The referrer is written only when the user has no referred_by
                                // value yet, so the first referral link sticks and later links
                                // leave it unchanged.
                                mDataAccess.getCurrentUser(false, new OnCompleteSingleListener<User>() {
                                    @Override
                                    public void OnComplete(User response) {
                                        if (Helper.IsNullOrEmpty(response.getReferred_by())) {
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("referred_by", mobilenumber);
                                            mDataAccess.updateUser(map, result -> {

                                            });
                                        }
                                    }
                                });
                            }
                            // For a link whose query holds source=ads, this registers a
                            // "catapult_user_came_from" event with Source set to "ads"; a missing
                            // or empty value registers nothing.
                            String source = dynamicLink.getQueryParameter("source");
                            if (!Helper.IsNullOrEmpty(source)) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("Source", source);
                                mDataAccess.registerEvent("catapult_user_came_from", map);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }
}
