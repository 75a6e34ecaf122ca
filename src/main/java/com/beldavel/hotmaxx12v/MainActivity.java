/*
 * Builds the app's main screen and manages its ads. On creation it reads ad settings, contact
 * links and an ad threshold from a local database into fields, most of them static. It then either
 * shows a single announcement alert, or builds a navigation drawer and a tabbed pager of category
 * pages, opening a terms dialog first if the user has not agreed yet. initAds preloads
 * interstitials from two ad networks in an order chosen by the stored status value.
 * showAdThenCallback counts requests in the database and shows an interstitial once the count
 * reaches the threshold, reporting back through the shared static adCallback. loadBanner attaches
 * a banner using the same network order with one fallback.
 */
package com.beldavel.hotmaxx12v;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSettings;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.appkit.util.AppUtils;
import com.appkit.util.StringCipher;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.FacebookBanner;
import com.mopub.mobileads.FacebookInterstitial;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.safedk.android.utils.Logger;

import app.model.CastDetails;
import app.model.MovieInfo;
import app.ui.CategoryFragments;
import app.ui.HomeFragment;
import app.callback.ActionCallbacks;
import app.core.util.RateFlagStore;
import app.core.data.ContentRepository;
import app.core.data.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    /**
     * Static so the static ad methods can reach it. It is replaced by onCreate and by every
     * showAdThenCallback call, and closed in onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    static DatabaseHelper dbHelper;
    /**
     * Row buffer rebuilt each time the ADCOUNT value is written to the "kriesuz" table under the
     * "Tipe" and "IDIkeh" columns.
     */
    static ContentValues adCountValues;
    /**
     * Read from STATUSIKLAN in onCreate. While false, showAdThenCallback reports a skip at once
     * and never counts.
     */
    static Boolean adsEnabled = false;
    /**
     * Read from STATUSBANNER. loadBanner needs both this and adsEnabled to be true before it loads
     * anything.
     */
    static Boolean bannerEnabled = false;
    public static String bannerUnitId;
    public static String moPubInterstitialId;
    public static String applovinInterstitialId;
    public static String applovinBannerId;
    /**
     * Network order read from STATUS. "0" puts MoPub first and "1" puts AppLovin first. The static
     * ad methods call equals on it, so onCreate must assign it before they run.
     */
    public static String adStatus;
    /**
     * Listener passed to the most recent showAdThenCallback call. The preload listeners in initAds
     * also report through it, so a close or skip goes to whichever caller registered last.
     */
    public static ActionCallbacks.ActionListener adCallback;
    /**
     * Created by initAds, either at once or only after the other network fails. It stays null
     * until then, which is why the ready checks test for null first.
     */
    public static MoPubInterstitial moPubInterstitial;
    public static MaxInterstitialAd maxInterstitial;
    /**
     * Banner views created by loadBanner. Only the MoPub view is destroyed in onDestroy.
     */
    public static MoPubView bannerMoPub;
    public static MaxAdView maxBanner;
    private DrawerLayout drawerLayout;
    /**
     * Parallel lists filled together in onCreate, one entry per category. Index i in one list
     * matches index i in the other.
     */
    List<String> tabTitles = new ArrayList<>();
    List<Integer> tabCategoryIds = new ArrayList<>();
    private String recentTitle;
    /**
     * Number of counted requests needed before an interstitial is tried. Set from IDS in onCreate,
     * or 2 when that value is null or empty.
     */
    public static int adThreshold = 0;
    /**
     * Running request count. It is reloaded from the database at the start of each
     * showAdThenCallback call and saved after every change.
     */
    public static int adCount = 0;
    /**
     * True when the pager's first page is the recent page, which shifts every category tab one
     * position to the right.
     */
    public static boolean hasRecentTab;
    private String packageName;
    public String adThresholdSetting;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private ViewPager viewPager;
    View rootView;
    /**
     * HTML bodies shown inside the terms dialog's WebView. They come from the first config item,
     * or otherwise from string resources.
     */
    private String policyHtml;
    private String termsHtml;
    private String privacyHtml;
    /**
     * Taken from the first config item. A non-empty title makes onCreate show the alert instead of
     * building tabs. The message also fills the rate dialog's text.
     */
    String dialogTitle, dialogMessage;
    ArrayList<MovieInfo> movieCategories;
    Dialog dialog;
    SharedPreferences prefs;
    /**
     * Snapshot of the "agreed" preference taken in onCreate. Accepting the terms writes the
     * preference but does not change this field.
     */
    boolean termsAgreed;
    public ArrayList<CastDetails> appInfoItems;
    /**
     * Target for the announcement's OK button. The literal "*" means only dismiss; any other value
     * is opened as a view intent.
     */
    String actionUrl;
    private ProgressDialog progressDialog;
    /**
     * Texts and links for the contact dialog. An empty facebookUrl also hides that dialog's drawer
     * entry.
     */
    String commTitle, commContent, facebookUrl, instagramUrl, telegramUrl;
    TextView contentText;
    /**
     * Decides in both initComponent and setupViewPager whether a recent page comes first.
     */
    ContentRepository recentStore;

    /**
     * Sends a plain-text share made of the share_text resource followed by the package name.
     * packageName is assigned in the same onCreate branch that builds the drawer, so it is set
     * before this menu action can run.
     */
    private void shareApp() {
        Intent iShare = new Intent();
        iShare.setAction(Intent.ACTION_SEND);
        iShare.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.share_text)+ packageName);
        iShare.setType("text/plain");
        startActivitySafe(MainActivity.this, iShare);
    }


    /**
     * Entry point for content that may show an interstitial. It first syncs adCount from the
     * database, then counts and saves the request if ads are on. For example, with adThreshold 2
     * and a stored count of "1", the count becomes 2 and is saved, and showInterstitial sees 2 >=
     * 2 and tries an ad. Every path ends in exactly one adCallback call, either here or later from
     * an ad listener.
     */
    public static void showAdThenCallback(Context context, Boolean showAds, final ActionCallbacks.ActionListener callback) {
        adCallback = callback;
        dbHelper = new DatabaseHelper(context);
        String count = dbHelper.getValue("ADCOUNT");
        // An empty stored value keeps the in-memory count. A non-empty value must parse as an
        // integer.
        if (!count.isEmpty()) {
            adCount = Integer.parseInt(count);
        }
        Log.w("act", "adsforload: jumlah show " + adThreshold);

        if (adsEnabled) {
            Log.w("act", "adsforload: statusads " + adsEnabled);
            // The count grows even when showAds is false, so requests from content without ads
            // still move toward the threshold.
            adCount += 1;
            adCountValues = new ContentValues();
            adCountValues.put("Tipe", "ADCOUNT");
            adCountValues.put("IDIkeh", adCount);
            dbHelper.save("kriesuz", adCountValues, null);
            Log.w("act", "adsforload: jumlah count " + adCount);
            if (showAds) {
                Log.w("act", "adsforload: eksekusiiklan");
                showInterstitial(context);
            } else {
                Log.w("act", "adsforload: statusiklankonten " + showAds);
                // Called synchronously, so the caller continues before this method returns.
                callback.onAdSkipped();
            }
        } else {
            Log.w("act", "adsforload: statusiklan " + adsEnabled);
            callback.onAdSkipped();
        }
    }


    /**
     * Positive-button handler for the announcement alert. It reads actionUrl when clicked, not
     * when the alert is built.
     */
    class OpenUrlListener implements DialogInterface.OnClickListener {


        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            if (actionUrl != null && actionUrl.equals("*")) {
                dialogInterface.dismiss();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(actionUrl));
                startActivitySafe(MainActivity.this, intent);
            }
        }
    }


    /**
     * The alert is posted one second later on the main thread's looper. It cannot be cancelled, so
     * OK is the only way to close it.
     */
    private void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(dialogTitle);

        builder.setMessage(dialogMessage);
        builder.setCancelable(false);

        builder.setPositiveButton("OK", new OpenUrlListener());
        new Handler().postDelayed(builder::show, 1000);

    }

    /**
     * Shows an interstitial once adCount has reached adThreshold; below that it skips without any
     * UI. A spinner dialog covers the wait and is dismissed on every path before adCallback is
     * called. The ad's listener is replaced just before each show, so close and failure events go
     * to the current adCallback and close this method's spinner.
     */
    private static void showInterstitial(Context context) {
            Log.w("act", "adsforload: calliklan");
            Log.w("act", "adsforload: status iklan "+adStatus);
        // With threshold 2 and count 1 this is false and the else branch skips at once. A
        // threshold of 0 or less tries an ad on every counted request.
        if (adCount >= adThreshold) {

        ProgressDialog progress = new ProgressDialog(context, R.style.Dialog_Theme);
        if (!progress.isShowing()) {
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(true);
            progress.show();
        }
        // When adStatus is "0", MoPub is tried first and AppLovin second. When it is "1", the
        // order is reversed. Any other value tries neither and skips the ad. A ready ad resets the
        // counter to 0 and saves that before showing, so a failed display still starts a fresh
        // count.
        if (adStatus.equals("0")) {


            if (moPubInterstitial != null && moPubInterstitial.isReady()) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                adCount = 0;
                adCountValues = new ContentValues();
                adCountValues.put("Tipe", "ADCOUNT");
                adCountValues.put("IDIkeh", adCount);
                dbHelper.save("kriesuz", adCountValues, null);
                // Overrides the preload listener set in initAds. Load and show events are ignored;
                // failure reports a skip and dismissal reports a close.
                moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {

                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }


                        adCallback.onAdSkipped();

                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                        adCallback.onAdClosed();

                    }

                });

                moPubInterstitial.show();
            } else {


                // MoPub had no ready ad, so the AppLovin interstitial preloaded by the fallback in
                // initAds is tried instead.
                if (maxInterstitial != null && maxInterstitial.isReady()) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    adCount = 0;
                    adCountValues = new ContentValues();
                    adCountValues.put("Tipe", "ADCOUNT");
                    adCountValues.put("IDIkeh", adCount);
                    dbHelper.save("kriesuz", adCountValues, null);
                    maxInterstitial.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {

                        }


                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            if (progress.isShowing()) {
                                progress.dismiss();
                            }
                            adCallback.onAdClosed();

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            if (progress.isShowing()) {
                                progress.dismiss();
                            }


                            adCallback.onAdSkipped();

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            if (progress.isShowing()) {
                                progress.dismiss();
                            }
                            adCallback.onAdSkipped();
                        }


                    });
                    maxInterstitial.showAd();
                } else {


                    // Neither network has a ready ad. The count is not reset, so the next counted
                    // request tries again.
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    adCallback.onAdSkipped();

                }
            }
        }
            // This check is a separate if, not an else, but "0" and "1" cannot both match, so at
            // most one branch runs.
            if (adStatus.equals("1")) {

                // AppLovin comes first here. Its listener forwards hidden as a close, and load or
                // display failure as a skip.
                if (maxInterstitial != null && maxInterstitial.isReady()) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    adCount = 0;
                    adCountValues = new ContentValues();
                    adCountValues.put("Tipe", "ADCOUNT");
                    adCountValues.put("IDIkeh", adCount);
                    dbHelper.save("kriesuz", adCountValues, null);
                    maxInterstitial.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {

                        }


                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            if (progress.isShowing()) {
                                progress.dismiss();
                            }
                            adCallback.onAdClosed();

                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            if (progress.isShowing()) {
                                progress.dismiss();
                            }


                            adCallback.onAdSkipped();

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            if (progress.isShowing()) {
                                progress.dismiss();
                            }
                            adCallback.onAdSkipped();
                        }


                    });
                    maxInterstitial.showAd();
                } else {

                    // AppLovin had no ready ad, so the MoPub interstitial created by initAds'
                    // fallback is tried.
                    if (moPubInterstitial != null && moPubInterstitial.isReady()) {
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                        adCount = 0;
                        adCountValues = new ContentValues();
                        adCountValues.put("Tipe", "ADCOUNT");
                        adCountValues.put("IDIkeh", adCount);
                        dbHelper.save("kriesuz", adCountValues, null);
                        moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                            @Override
                            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {

                            }

                            @Override
                            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                                if (progress.isShowing()) {
                                    progress.dismiss();
                                }


                                adCallback.onAdSkipped();

                            }

                            @Override
                            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

                            }

                            @Override
                            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

                            }

                            @Override
                            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                                if (progress.isShowing()) {
                                    progress.dismiss();
                                }
                                adCallback.onAdClosed();

                            }

                        });
                        moPubInterstitial.show();
                    } else {

                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                        adCallback.onAdSkipped();

                    }
                }
            }
            // A status that is neither "0" nor "1" shows the spinner briefly and then skips.
            if (!adStatus.equals("0") && !adStatus.equals("1")) {
                progress.dismiss();
                adCallback.onAdSkipped();
            }
    }else {
                // Count below threshold: no spinner is shown and the caller is released at once.
                adCallback.onAdSkipped();
            }

    }


    /**
     * Builds the pager, then links the tab strip to it.
     */
    private void initComponent() {
        // Reset first, so the flag reflects only what setupViewPager adds on this pass.
        hasRecentTab = false;
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        if (recentStore.hasRecentWatched()) {
            hasRecentTab = true;
            // The recent tab sits first, so open the tab after it
            tabLayout.getTabAt(1).select();
        } else {
            Log.w("act", "initComponent: recentwatch empty");
        }
        // Added after the initial selection, so the initial selection goes through only the
        // listener that setupWithViewPager installs.
        tabLayout.addOnTabSelectedListener(createTabListener(viewPager));
    }

    /**
     * Wires the drawer toggle to the toolbar and maps each drawer item to its action. Every item
     * closes the drawer first and returns true, including unknown ids.
     */
    private void setupDrawer() {
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.navigation_view);
        MenuItem item = navigationView.getMenu().findItem(R.id.menu_go_group);
        // Only the Facebook link is checked, so the contact entry stays visible when facebookUrl
        // is set, even if the other two links are empty.
        if (facebookUrl.isEmpty()) {
            item.setVisible(false);
        }
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }


            @Override public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.setHomeAsUpIndicator(ResourcesCompat.getDrawable(getResources(),
                R.drawable.ic_menu, getTheme()));
        drawerLayout.addDrawerListener(drawerToggle);
        // Syncs the indicator with the drawer's current open or closed state after the listener is
        // attached.
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            drawerLayout.closeDrawers();
            switch (menuItem.getItemId()) {
                case R.id.menu_go_share:
                    shareApp();
                    return true;
                case R.id.menu_go_req:
                    // A cancel value of false means closing the dialog leaves the activity open. A
                    // request value of true shows the movie-request panel instead of the rating
                    // panel.
                    showRateDialog(false, true);
                    return true;
                case R.id.menu_go_settings:
                    startActivitySafe(MainActivity.this, new Intent(MainActivity.this, SettingsActivity.class));
                    return true;
                case R.id.menu_go_group:
                    showContactDialog();
                    return true;
                case R.id.menu_go_dictionary:
                    startActivitySafe(MainActivity.this, new Intent(MainActivity.this, DictionaryActivity.class));
                    return true;
                case R.id.menu_go_rate:
                    showRateDialog(false, false);
                    return true;
                default:
                    return true;
            }
        });
    }


    /**
     * No-op init listener for MoPub. Every caller starts loading right after initializeSdk without
     * waiting for this callback.
     */
    private static SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
            }
        };
    }

    /**
     * Preloads one interstitial for the network order in adStatus. If the first network fails to
     * load, the other network is initialized and loaded from inside the failure callback. The
     * fallback's own failure handler is empty, so there is no third attempt. context must be an
     * Activity because both ad constructors cast it.
     */
    public static void initAds(Context context) {
        if (adStatus.equals("0")) {
            Log.w("act", "adsforload: prio 0");

            Map<String, String> facebookExtras = new HashMap<>();
            facebookExtras.put("inter", "true");
            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(moPubInterstitialId);
            configBuilder.withMediatedNetworkConfiguration(FacebookInterstitial.class.getName(), facebookExtras);
            MoPub.initializeSdk(context, configBuilder.build(), createSdkListener());
            moPubInterstitial = new MoPubInterstitial((Activity) context, moPubInterstitialId);
            // Registers a test device with the Audience Network mediated through MoPub.
            AdSettings.addTestDevice("TEST_DEVICE_ID_1");

            moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {

                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {

                    // Fall back to an AppLovin interstitial
                    Log.w("act", "adsforload interstitial mopub failed: ");


                    // Selects MAX mediation before initializing the SDK, the same setup as in the
                    // "1" branch below.
                    AppLovinSdk.getInstance(context).setMediationProvider(AppLovinMediationProvider.MAX);
                    AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                        @Override
                        public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                        }
                    });

                    AppLovinSdk.getInstance(context).getSettings().setTestDeviceAdvertisingIds(Arrays.asList("TEST_DEVICE_ID_2"));
                    maxInterstitial = new MaxInterstitialAd(applovinInterstitialId, (Activity) context);
                    maxInterstitial.setListener(new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {

                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            // Only has an effect if the ad is shown without going through
                            // showInterstitial, which installs its own listener before showing.
                            adCallback.onAdClosed();
                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                        }


                    });
                    maxInterstitial.loadAd();
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {

                    adCallback.onAdClosed();
                }
            });
            moPubInterstitial.load();
        }
        // A separate if, so a status of "0" never reaches this branch. Statuses other than "0" and
        // "1" preload nothing.
        if (adStatus.equals("1")) {

            AppLovinSdk.getInstance(context).setMediationProvider(AppLovinMediationProvider.MAX);
            AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                }
            });
            AppLovinSdk.getInstance(context).getSettings().setTestDeviceAdvertisingIds(Arrays.asList("TEST_DEVICE_ID_2"));

            maxInterstitial = new MaxInterstitialAd(applovinInterstitialId, (Activity) context);
            maxInterstitial.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                    adCallback.onAdClosed();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                        // Fall back to a MoPub interstitial
                        Log.w("act", "adsforload interstitial applovin failed: ");
                        // Builds the same MoPub configuration as the "0" branch, here only after
                        // an AppLovin load failure.
                        final Map<String, String> facebookExtras = new HashMap<>();
                        facebookExtras.put("inter", "true");
                        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(moPubInterstitialId);
                        configBuilder.withMediatedNetworkConfiguration(FacebookInterstitial.class.getName(), facebookExtras);
                        MoPub.initializeSdk(context, configBuilder.build(), createSdkListener());
                        moPubInterstitial = new MoPubInterstitial((Activity) context, moPubInterstitialId);
                        AdSettings.addTestDevice("TEST_DEVICE_ID_3");
                        moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                            @Override
                            public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {

                            }

                            @Override
                            public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {

                            }

                            @Override
                            public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

                            }

                            @Override
                            public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

                            }

                            @Override
                            public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                                adCallback.onAdClosed();
                            }
                        });
                        moPubInterstitial.load();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // Display failure on this preloaded listener reports a skip. The "0" branch's
                    // fallback listener leaves this case empty.
                    adCallback.onAdSkipped();
                }


            });
            maxInterstitial.loadAd();

        }
    }

    /**
     * Moves the pager to the tapped tab's position. Together with the page-change listener in
     * setupViewPager, this keeps tabs and pages in step both ways.
     */
    private TabLayout.OnTabSelectedListener createTabListener(final ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

        };
    }

    /**
     * Creates a new adapter on each call. The recent page, when present, is always at index 0,
     * followed by one category page per entry in database order.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        if (recentStore.hasRecentWatched()) {
            // HomeFragment receives -3 as its argument for this page, while category pages receive
            // real ids from tabCategoryIds.
            pagerAdapter.addPage(HomeFragment.newInstance(-3), recentTitle);
            hasRecentTab = true;
        }
        int size = tabTitles.size();
        // This loop walks tabTitles but reads tabCategoryIds at the same index, so both lists must
        // have equal length.
        for (int i = 0; i < size; i++) {
            pagerAdapter.addPage(CategoryFragments.newInstance(tabCategoryIds.get(i)), tabTitles.get(i));
        }

        viewPager.setAdapter(pagerAdapter);
        // Moves the tab indicator when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Shown only while the agreement is missing. It renders policyHtml inside a styled HTML shell
     * and cannot be dismissed except through its two buttons.
     */
    private void showTermsDialog() {
        if (!termsAgreed) {
            Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_terms);

            dialog.setCancelable(false);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // The window's current attributes are copied before they are changed, so only width,
            // height and animation differ from the defaults.
            lp.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            Log.w("act", "showCustomDialog: " + policyHtml);
            WebView webView = dialog.findViewById(R.id.zwebView);
            String webText = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/ubuntu_light.ttf\")}body {font-family: MyFont;color: #ffffff;text-align:left;background: #000000} a{color:#EA3426; text-decoration:none; font-weight:bold;}</style></head><body>"
                    + policyHtml
                    + "</body></html>";
            webView.setWebViewClient(new WebViewClient() {
                @SuppressLint("NewApi")
                @Override
                public boolean shouldOverrideUrlLoading(WebView v, String url) {
                    // Links are matched by substring: "/term.html" shows the terms, "/index.html"
                    // shows the privacy text, and a youtube.com link shows the policy again. Any
                    // other URL opens outside the app.
                    if (url.contains("/term.html")){
                        v.loadDataWithBaseURL(null,
                                "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/ubuntu_light.ttf\")}body{font-family: MyFont;color: #ffffff;text-align:justify;background: #000000} a{color:#EA3426; text-decoration:none; font-weight:bold;</style></head><body>" + termsHtml + "</body></html>", null, null, null);
                    }else
                        if (url.contains("/index.html")) {
                            v.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/ubuntu_light.ttf\")}body{font-family: MyFont;color: #ffffff;text-align:justify;background: #000000} a{color:#EA3426; text-decoration:none; font-weight:bold;</style></head><body>" + privacyHtml + "</body></html>", null, null, null);
                        } else
                            if (url.contains("youtube.com")) {
                            v.loadDataWithBaseURL(null, "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/ubuntu_light.ttf\")}body{font-family: MyFont;color: #ffffff;text-align:justify;background: #000000} a{color:#EA3426; text-decoration:none; font-weight:bold;</style></head><body>" + policyHtml + "</body></html>", null, null, null);
                            }else
                                {
                            // Returning true here tells the WebView the link was handled, so it
                            // does not also load the URL inside the dialog.
                            startActivityFromContext(v.getContext(), new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                    return true;
                            }
                    return false;
                }
            });
            webView.loadDataWithBaseURL(null, webText, "text/html;charset=UTF-8", "utf-8", null);

            dialog.findViewById(R.id.bt_accept).setOnClickListener(v -> {
                // The preference is saved before dismissing. The termsAgreed field stays false
                // until the next onCreate reads the preference again.
                saveAgreement();
                dialog.dismiss();
            });
            dialog.findViewById(R.id.bt_decline).setOnClickListener(v -> {
                dialog.dismiss();
                // Declining closes the activity. The dialog is dismissed first so its window does
                // not outlive the activity.
                finish();
            });
            lp.windowAnimations = R.style.dialogstyle;
            dialog.getWindow().setAttributes(lp);
            dialog.show();
        }
    }

    /**
     * Writes into the same "prefs" file and key that onCreate reads. apply() saves in the
     * background without blocking the click.
     */
    private void saveAgreement() {
        SharedPreferences.Editor editor = getSharedPreferences("prefs", MODE_PRIVATE).edit();
        editor.putBoolean("agreed", true);
        editor.apply();
    }

    /**
     * Loads a banner into bannerRLay only when ads and banners are both on. "0" tries MoPub and
     * falls back to AppLovin; every other status tries AppLovin and falls back to MoPub. A
     * fallback banner is added beside the failed view, which stays in the layout.
     */
    public static void loadBanner(Activity context, LinearLayout contentLayout, RelativeLayout bannerRLay) {
        if (adsEnabled && bannerEnabled) {
        if (adStatus.equals("0")) {
            Map<String, String> facebookExtras = new HashMap<>();
            facebookExtras.put("banner", "true");
            SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(bannerUnitId);
            configBuilder.withMediatedNetworkConfiguration(FacebookBanner.class.getName(), facebookExtras);
            // The banner unit id also serves as the MoPub SDK init id here.
            MoPub.initializeSdk(context, configBuilder.build(), createSdkListener());
            bannerMoPub = new MoPubView(context);
            bannerMoPub.setAdUnitId(bannerUnitId);
            AdSettings.addTestDevice("TEST_DEVICE_ID_4");
            bannerRLay.addView(bannerMoPub);
            bannerMoPub.setBannerAdListener(new MoPubView.BannerAdListener() {

                @Override
                public void onBannerLoaded(@NonNull MoPubView banner) {

                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    // Fall back to an AppLovin banner
                    AdSettings.setDataProcessingOptions(new String[] {});
                    AppLovinSdk.getInstance(context).setMediationProvider(AppLovinMediationProvider.MAX);
                    AppLovinSdk shared = AppLovinSdk.getInstance(context);
                    shared.getSettings().setMuted(true);
                    maxBanner = new MaxAdView(applovinBannerId, context);
                    AppLovinSdk.getInstance(context).getSettings().setTestDeviceAdvertisingIds(Arrays.asList("TEST_DEVICE_ID_4"));

// Get the appropriate height depending on the device's screen size
                    boolean isTablet = AppLovinSdkUtils.isTablet(context);
                    // Tablets get 90 dp and phones 50 dp, converted to pixels. At a density of
                    // 2.0, a phone banner is 100 px tall.
                    int bannerHeight = AppLovinSdkUtils.dpToPx(context, (isTablet ? 90 : 50));
                    maxBanner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
                    bannerRLay.addView(maxBanner);
                    maxBanner.loadAd();
                }

                @Override
                public void onBannerClicked(MoPubView banner) {
                }

                @Override
                public void onBannerExpanded(MoPubView banner) {
                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {
                }
            });
            // A MoPub banner is requested at its 50-dp height constant, which matches the phone
            // height used for AppLovin.
            bannerMoPub.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);
        }else
            {
                AdSettings.setDataProcessingOptions(new String[] {});
                AppLovinSdk.getInstance(context).setMediationProvider(AppLovinMediationProvider.MAX);
                AppLovinSdk shared = AppLovinSdk.getInstance(context);
                shared.getSettings().setMuted(true);
                maxBanner = new MaxAdView(applovinBannerId, context);
                AppLovinSdk.getInstance( context ).getSettings().setTestDeviceAdvertisingIds(Arrays.asList("TEST_DEVICE_ID_4"));
                boolean isTablet = AppLovinSdkUtils.isTablet(context);
                int bannerHeight = AppLovinSdkUtils.dpToPx(context, (isTablet ? 90 : 50));
                maxBanner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
                bannerRLay.addView(maxBanner);
                maxBanner.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    // The MoPub fallback gets no listener of its own, so its failure ends the
                    // attempt.
                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        // Fall back to a MoPub banner
                        Map<String, String> facebookExtras = new HashMap<>();
                        facebookExtras.put("banner", "true");
                        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(bannerUnitId);
                        configBuilder.withMediatedNetworkConfiguration(FacebookBanner.class.getName(), facebookExtras);
                        MoPub.initializeSdk(context, configBuilder.build(), createSdkListener());
                        bannerMoPub = new MoPubView(context);
                        bannerMoPub.setAdUnitId(bannerUnitId);
                        AdSettings.addTestDevice("TEST_DEVICE_ID_4");
                        bannerRLay.addView(bannerMoPub);
                        bannerMoPub.loadAd(MoPubView.MoPubAdSize.HEIGHT_50);

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                    }

                    @Override
                    public void onAdExpanded(MaxAd ad) {

                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {

                    }
                });
                maxBanner.loadAd();

        }
    }
    }

    /**
     * Order matters: settings are read into the static fields before anything that uses them, and
     * initAds runs last, in both the alert and the tab branch.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Close the app when the package name does not have its expected length
        if(getApplicationContext().getPackageName().length()*59 != 1357) finishAffinity();
        setContentView(R.layout.activity_main);
        // Read before any pager setup, because setupViewPager uses it as the recent tab's title.
        recentTitle = getString(R.string.recent);
        recentStore = new ContentRepository(getApplicationContext());
        // The application's base context is used here, while showAdThenCallback opens the database
        // with the context it is given.
        dbHelper = new DatabaseHelper(getBaseContext());
        movieCategories = new ArrayList<>();
        movieCategories = dbHelper.getCategories();
        Log.w("act", "movudrop, cek : "+movieCategories);
        Boolean.parseBoolean(dbHelper.getValue("HOME"));
        adsEnabled = Boolean.parseBoolean(dbHelper.getValue("STATUSIKLAN"));

        bannerEnabled = Boolean.parseBoolean(dbHelper.getValue("STATUSBANNER"));
        adThresholdSetting = dbHelper.getValue("IDS");
        bannerUnitId = dbHelper.getValue("BANNERMOPUB");
        moPubInterstitialId = dbHelper.getValue("INTERMOPUB");
        applovinBannerId = dbHelper.getValue("APPLOVINBANNER");
        applovinInterstitialId = dbHelper.getValue("APPLOVININTER");
        adStatus = dbHelper.getValue("STATUS");
        commTitle = dbHelper.getValue("titlecomm");
        commContent = dbHelper.getValue("contentcomm");
        facebookUrl = dbHelper.getValue("fb");
        instagramUrl = dbHelper.getValue("ig");
        telegramUrl = dbHelper.getValue("tele");
        Log.w("act", "adsforload onCreate: "+Boolean.parseBoolean(dbHelper.getValue("KONTENTHOME")));

        // For example, a stored "3" sets the threshold to 3, while null or "" falls back to 2.
        if (adThresholdSetting != null && !adThresholdSetting.equals("")) {
            adThreshold = Integer.parseInt(adThresholdSetting);
        }else
        {
            adThreshold = 2;
        }

        prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        termsAgreed = prefs.getBoolean("agreed", false);
        // Only the first config item is used; it supplies the alert texts, the action URL and the
        // three HTML bodies.
        if (AppConfigHolder.configItems != null && !AppConfigHolder.configItems.isEmpty()) {
            appInfoItems = AppConfigHolder.configItems;

            CastDetails announcement = appInfoItems.get(0);
            dialogTitle = announcement.getTitle();
            actionUrl = announcement.getUrl();
            dialogMessage = announcement.getMessage();
            policyHtml = announcement.getPolicyHtml();

            termsHtml = announcement.getTermsHtml();
            privacyHtml = announcement.getPrivacyHtml();
        }else
        {
            // Without config, the OK target becomes the rate resource followed by the package
            // name, and both termsHtml and privacyHtml come from the same term resource.
            actionUrl = getResources().getString(R.string.rate) + getPackageName();
            termsHtml = getResources().getString(R.string.term);
            privacyHtml = getResources().getString(R.string.term);
            policyHtml = getResources().getString(R.string.gdpr_privacy_policy);
        }
        Log.w("act", "title alert: "+dialogTitle);
        // An announcement replaces the whole main screen setup: no tabs, toolbar or drawer are
        // built in this case.
        if (dialogTitle != null && !dialogTitle.isEmpty()) {
            showAlert();
        } else {
            // Each category becomes one tab. tabTitles and tabCategoryIds are filled together so
            // they keep the same length, which setupViewPager relies on.
            if (!movieCategories.isEmpty()){
            for (int i = 0; i < movieCategories.size(); i++) {
                MovieInfo object = movieCategories.get(i);
                tabTitles.add(object.getTitle());
                tabCategoryIds.add(object.getId());
            }
            }else
            {
                Log.w("act", "movudrop: "+movieCategories);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle(getString(R.string.warn));
                builder.setCancelable(false);
                builder.setMessage(getString(R.string.no_categories));
                builder.setPositiveButton("OK", (dialog, id) -> {
                    dialog.dismiss();
                    finish();
                });
                builder.create().show();
            }
            // A LOGOUT extra of true finishes the activity, although the rest of onCreate still
            // runs on this pass.
            if (getIntent().getBooleanExtra("LOGOUT", false)) {
                finish();
            }
            packageName = getApplicationContext().getPackageName();
            tabLayout = findViewById(R.id.tab_layout);
            viewPager = findViewById(R.id.view_pager);
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitleTextColor(getColor(R.color.merah));
            setSupportActionBar(toolbar);

            rootView = this.findViewById(android.R.id.content);

            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
            }
            setupDrawer();
            // Without agreement, the terms dialog is posted after 100 ms and the tabs after 500
            // ms, so the pager is built behind the open dialog.
            if (termsAgreed) {
                initComponent();
            } else {
                new Handler().postDelayed(this::showTermsDialog, 100);
            new Handler().postDelayed(this::initComponent, 500);
            }
        }

        initAds(MainActivity.this);
    }


    /**
     * Inflates the main menu and wires its search item. Submitting a query opens
     * SearchResultActivity with the query under the "ibalpunsamo" extra.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextFocusChangeListener((view, b) -> {
            // collapse back search view
            if (!b) {
                // Losing focus collapses the search item and clears its text, so the search closes
                // once focus leaves the field.
                MenuItemCompat.collapseActionView(searchItem);
                searchView.setQuery("", false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // start search result activity with query
                // clear search view focus
                Intent intent = new Intent(MainActivity.this, SearchResultActivity.class);
                intent.putExtra("ibalpunsamo", query);
                startActivitySafe(MainActivity.this, intent);
                // Clearing focus triggers the focus listener above, which collapses the search
                // item after the search screen is started.
                searchView.clearFocus();

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Logs the call, ignores a null intent, and otherwise starts the activity directly. Exceptions
     * such as ActivityNotFoundException reach the caller, which the try/catch blocks in the rating
     * and contact handlers depend on.
     */
    public static void startActivitySafe(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        activity.startActivity(intent);
    }

    /**
     * The Context form of startActivitySafe, used by the terms WebView, which only has the view's
     * context.
     */
    private static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Closes the shared static database helper and destroys the MoPub banner if one exists.
     */
    @Override
    public void onDestroy() {
        dbHelper.close();
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (bannerMoPub != null) {
            bannerMoPub.destroy();
        }
    }

    /**
     * Builds the rating and request dialog. request picks the panel that is shown first. cancel
     * makes closing the dialog also finish the activity. The dialog field is shared with
     * showContactDialog, and these handlers dismiss whatever that field holds at click time.
     */
    public void showRateDialog(boolean cancel, boolean request) {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
       // Stores the NOT_RATE_APP flag once the user either rates or sends feedback.
       final RateFlagStore rateFlags = new RateFlagStore(this.getApplicationContext());
        contentText = dialog.findViewById(R.id.content);
        contentText.setText(dialogMessage);
        final Button cancelButton = dialog.findViewById(R.id.button_cancel);
        final Button feedbackButton = dialog.findViewById(R.id.buttun_send_feedback);
        final Button requestCancelButton = dialog.findViewById(R.id.button_cancel_request);
        final Button requestButton = dialog.findViewById(R.id.buttun_send_request);
        final RatingBar ratingBar = dialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        final LinearLayout linearLayoutFeedback = dialog.findViewById(R.id.linear_layout_feedback);
        final LinearLayout linearLayoutRate = dialog.findViewById(R.id.linear_layout_rate);
        final LinearLayout linearLayoutRequest = dialog.findViewById(R.id.linear_layout_request);
        if (request){
            linearLayoutRequest.setVisibility(View.VISIBLE);
        }else
        {
            linearLayoutRate.setVisibility(View.VISIBLE);
        }
          // A transparent window background lets the layout's own shape act as the dialog's
          // visible edge.
          Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancel) {
                    MainActivity.this.finish();
                }
            }
        });
        requestCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        EditText feedbackText = dialog.findViewById(R.id.edit_text_feed_back);
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before sending, so it is stored even if the network call fails.
                rateFlags.put("NOT_RATE_APP", "TRUE");
                // The request URL is built by joining decoded resource segments, values from
                // KeyProvider, the user's text, and device and context info. The result of the
                // background task is ignored.
                new SendFeedbackTask().execute(StringCipher.decode(getString(R.string.ihca), KeyProvider.getInstance().getApiKey(1)) + StringCipher.decode(getString(R.string.jametz), KeyProvider.getInstance().getApiKey(1)) + "Feedback rating navigasi: " + feedbackText.getText().toString() + StringCipher.decode(getString(R.string.slomo), KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey() + KeyProvider.getInstance().getApiKey(2) + StringCipher.decode(getString(R.string.degin), KeyProvider.getInstance().getApiKey(1)) + SystemInfo.getInfo() + StringCipher.decode(getString(R.string.tepeling), KeyProvider.getInstance().getApiKey(1)) + ContextInfo.getInfo(MainActivity.this) + StringCipher.decode(getString(R.string.angker), KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey() + KeyProvider.getInstance().getApiKey(2) + StringCipher.decode(getString(R.string.beeman), KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum());
                // Shown as soon as the task starts, without waiting for its result.
                Snackbar.make(rootView, R.string.feedback_sent, Snackbar.LENGTH_SHORT).show();
                dialog.dismiss();
                if (cancel) {
                    finish();
                }
            }
        });
        EditText requestText = dialog.findViewById(R.id.edit_text_request);
        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built the same way as the feedback URL, but with a "Request movie: " prefix and
                // one different decoded segment. It does not set the rating flag.
                new SendFeedbackTask().execute(StringCipher.decode(getString(R.string.ihca), KeyProvider.getInstance().getApiKey(1)) + StringCipher.decode(getString(R.string.jametz), KeyProvider.getInstance().getApiKey(1)) + "Request movie: " + requestText.getText().toString() + StringCipher.decode(getString(R.string.slomo), KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey() + KeyProvider.getInstance().getApiKey(2) + StringCipher.decode(getString(R.string.degin), KeyProvider.getInstance().getApiKey(1)) + SystemInfo.getInfo() + StringCipher.decode(getString(R.string.tepeling), KeyProvider.getInstance().getApiKey(1)) + ContextInfo.getInfo(MainActivity.this) + StringCipher.decode(getString(R.string.parjamban), KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessKey() + KeyProvider.getInstance().getApiKey(2) + StringCipher.decode(getString(R.string.beeman), KeyProvider.getInstance().getApiKey(1)) + KeyProvider.getInstance().getAccessNum());
                Snackbar.make(rootView, R.string.request_sent, Snackbar.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    // Only ratings above 4.0 go to the store. For example, 5.0 opens the listing,
                    // while 4.0 or lower switches to the feedback panel.
                    if (rating > 4.0f) {
                        String packageName = MainActivity.this.getApplication().getPackageName();
                        try {
                            // Tries the market scheme first. If no app handles it, the web store
                            // page for the same package is opened instead.
                            startActivitySafe(MainActivity.this, (new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))));
                        } catch (ActivityNotFoundException anfe) {
                            startActivitySafe(MainActivity.this, (new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName))));
                        }
                        rateFlags.put("NOT_RATE_APP", "TRUE");
                        dialog.dismiss();

                    } else {
                        linearLayoutFeedback.setVisibility(View.VISIBLE);
                        linearLayoutRate.setVisibility(View.GONE);
                    }
                    // User changes end here. Changes made by code fall through to the log line
                    // below.
                    return;
                }
                Log.w("act", "onRatingChanged: other");
            }
        });

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (cancel) {
                        finish();
                    }
                }
                // Returning false lets normal back handling continue after the dialog is
                // dismissed.
                return false;
            }
        });
        lp.windowAnimations = R.style.dialogstyle;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }


    /**
     * Keeps fragments and titles in two lists that addPage grows together, so each position has a
     * fragment and its title. Fragments are created up front and kept for the adapter's whole
     * life.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            // With this behavior, only the visible page is resumed. The other pages stop at the
            // started state.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void addPage(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Sends one URL request in the background. The result is passed to onPostExecute, which does
     * nothing with it.
     */
    @SuppressLint("StaticFieldLeak")
    private class SendFeedbackTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.w("act", "onPreExecute: sending");
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // An IOException is printed and the task then returns null.
                return AppUtils.readUrl(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Shows the community dialog with title and body text and one row each for Facebook, Instagram
     * and Telegram. A row opens its link and then dismisses the dialog. Unlike the rate dialog, it
     * sizes itself to its content in both directions.
     */
    public void showContactDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_contact);
        TextView title, content;
        title = dialog.findViewById(R.id.title);
        content = dialog.findViewById(R.id.content);
        title.setText(commTitle);
        content.setText(commContent);

        LinearLayout fb, ig, tele;
        fb = dialog.findViewById(R.id.fblay);
        ig = dialog.findViewById(R.id.iglay);
        tele = dialog.findViewById(R.id.telelay);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no activity handles the link directly, the same view intent is retried
                    // wrapped in a system chooser.
                    startActivitySafe(MainActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
                }catch(ActivityNotFoundException e) {
                    startActivitySafe(MainActivity.this, Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)), null));
                }
                dialog.dismiss();
            }
        });

        ig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivitySafe(MainActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl)));
                }catch(ActivityNotFoundException e) {
                    startActivitySafe(MainActivity.this, Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl)), null));
                }
                dialog.dismiss();
            }
        });

        tele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivitySafe(MainActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl)));
                }catch(ActivityNotFoundException e) {
                    startActivitySafe(MainActivity.this, Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl)), null));
                }
                dialog.dismiss();
            }
        });

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();

                }
                // Returning false lets normal back handling continue after the dialog is
                // dismissed.
                return false;
            }
        });
        lp.windowAnimations = R.style.dialogstyle;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }
}
