/*
 * Drives the start screen through MainActivity. The category tabs and the optional recent tab come
 * from the shipped database and the watched list. Startup outcomes depend on state set before
 * startApp: the no-categories warning, the terms dialog with its links, and an announcement from
 * AppConfigHolder. The drawer actions are search, share, settings, dictionary, and the rate,
 * request and contact dialogs. Each test reads effects through nextStarted, the latest dialog,
 * preferences and stored settings.
 */
package com.beldavel.hotmaxx12v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import app.core.data.ContentRepository;
import app.model.CastDetails;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsOneTabPerCategoryAndTabTapsSwitchPages() {
        MainActivity main = startApp(true);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The shipped data holds three categories, so there are three tabs; no dialog appears
        // because the terms were accepted and no announcement is set.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Movies", tabs.getTabAt(0).getText());
        assertEquals("Animation", tabs.getTabAt(2).getText());
        assertNotNull(findText(main.getWindow().getDecorView(), "Action"));
        assertNull(ShadowDialog.getLatestDialog());

        tabs.getTabAt(2).select();
        idleFor(100);
        // Selecting the third tab moves the pager to index 2 once 100 ms of looper time let the
        // switch run.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void recentTabComesFirstAndTheTabAfterItIsSelected() {
        // A movie watched before start adds a fourth tab in the first place, and the selection
        // lands on index 1, the first category, rather than on the recent list.
        new ContentRepository(app).addRecentWatched(movie("7", "Heat"));
        MainActivity main = startApp(true);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Recent Watched", tabs.getTabAt(0).getText());
        assertEquals(1, tabs.getSelectedTabPosition());

        // The recent tab lists the watched movie; a tap opens it.
        tabs.getTabAt(0).select();
        idleFor(100);
        ((View) findText(main.getWindow().getDecorView(), "Heat").getParent().getParent()).performClick();
        // The text's grandparent is the clickable cell; the detail gets the movie's director
        // field, "7-director", under "yago".
        Intent detail = nextStarted();
        assertEquals(AdDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7-director", detail.getStringExtra("yago"));
    }

    @Test
    public void withoutCategoriesTheWarningsOkFinishes() {
        // Deleting every category row makes the start screen show the warning instead of tabs.
        database.getWritableDatabase().delete("categories", null, null);
        MainActivity main = startApp(true);
        android.app.AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.warn), shadowOf(warning).getTitle());
        // Not cancelable, so back cannot dismiss it; only OK does, and OK finishes the activity.
        assertFalse(shadowOf(warning).isCancelable());

        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's posted work runs within this idle before isFinishing is read.
        idleFor(10);
        assertTrue(main.isFinishing());
    }

    @Test
    public void termsDialogAcceptSavesAndDeclineFinishes() {
        // With "agreed" false the terms dialog is showing and cannot be cancelled.
        MainActivity main = startApp(false);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertFalse(shadowOf(terms).isCancelable());
        terms.findViewById(R.id.bt_accept).performClick();
        assertFalse(terms.isShowing());
        // Accept closes the dialog and stores "agreed" as true, which the next start reads.
        assertTrue(app.getSharedPreferences("prefs", 0).getBoolean("agreed", false));
        assertFalse(main.isFinishing());
        // The tabs were built behind the dialog.
        assertEquals(3, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());

        // startApp stores false again, so this second activity shows the terms too; decline
        // finishes it.
        MainActivity declined = startApp(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_decline).performClick();
        assertTrue(declined.isFinishing());
    }

    @Test
    public void termsLinksLoadTheLocalTextsOrOpenOutside() {
        MainActivity main = startApp(false);
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.zwebView);
        // The dialog's web view starts on the privacy policy text from the string resources.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(main.getString(R.string.gdpr_privacy_policy)));
        WebViewClient links = shadowOf(page).getWebViewClient();

        // Returning false means the web view handles the link itself; for the term asset the
        // client loads the term text into the same view.
        assertFalse(links.shouldOverrideUrlLoading(page, "file:///android_asset/term.html"));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(main.getString(R.string.term)));
        // The video page address is also handled in place: the policy text stays and nothing is
        // started.
        assertFalse(links.shouldOverrideUrlLoading(page, "https://www.youtube.com/watch"));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(main.getString(R.string.gdpr_privacy_policy)));
        assertNull(nextStarted());

        // Any other address returns true, and a VIEW intent with that address as its data is
        // started outside.
        assertTrue(links.shouldOverrideUrlLoading(page, "https://example.org/about"));
        assertEquals("https://example.org/about", nextStarted().getDataString());
    }

    @Test
    public void announcementShowsInsteadOfTheTabsAndOkOpensItsUrl() {
        // One config item makes the start screen show an announcement; its first field is the
        // title, the second the link and the third the message.
        AppConfigHolder.configItems = new ArrayList<>(Collections.singletonList(
                new CastDetails("New season", "https://example.org/news", "Out now", "", "", "")));
        MainActivity main = startApp(true);
        // The extra 1000 ms beyond startApp's wait lets the announcement appear, and no tabs are
        // built while it shows.
        idleFor(1000);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(findText(alert.getWindow().getDecorView(), "New season"));
        assertNotNull(findText(alert.getWindow().getDecorView(), "Out now"));
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        // OK opens the item's link as the data of the started intent.
        assertEquals("https://example.org/news", nextStarted().getDataString());

        // "*" only closes the alert.
        AppConfigHolder.configItems.set(0, new CastDetails("Notice", "*", "Read me", "", "", ""));
        // A new start screen reads the edited list, since configItems is only reset before each
        // test.
        startApp(true);
        idleFor(1000);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertFalse(notice.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void searchOpensTheResultsWithTheQuery() {
        MainActivity main = startApp(true);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // Passing true submits the query, which starts SearchResultActivity with the query under
        // "ibalpunsamo".
        search.setQuery("heat", true);
        Intent results = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("heat", results.getStringExtra("ibalpunsamo"));
    }

    private static Menu drawer(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
    }

    @Test
    public void drawerSharesAndOpensSettingsAndDictionary() {
        MainActivity main = startApp(true);
        // performIdentifierAction runs the item's action as a tap would; share sends plain text
        // ending with the app's package id.
        drawer(main).performIdentifierAction(R.id.menu_go_share, 0);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.beldavel.hotmaxx12v"));

        drawer(main).performIdentifierAction(R.id.menu_go_settings, 0);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        drawer(main).performIdentifierAction(R.id.menu_go_dictionary, 0);
        assertEquals(DictionaryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rateDialogOpensTheStoreAboveFourAndTheFeedbackFormOtherwise() {
        MainActivity main = startApp(true);
        // The rate item opens a dialog with the rate panel visible and the request panel gone.
        drawer(main).performIdentifierAction(R.id.menu_go_rate, 0);
        Dialog rate = ShadowDialog.getLatestDialog();
        View ratePanel = rate.findViewById(R.id.linear_layout_rate);
        assertEquals(View.VISIBLE, ratePanel.getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.linear_layout_request).getVisibility());
        RatingBar stars = rate.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);

        // A rating of exactly 4 starts nothing and switches to the feedback panel, so only ratings
        // above 4 go to the store.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4f, true);
        assertNull(nextStarted());
        assertEquals(View.GONE, ratePanel.getVisibility());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.linear_layout_feedback).getVisibility());
        ((EditText) rate.findViewById(R.id.edit_text_feed_back)).setText("More films");
        rate.findViewById(R.id.buttun_send_feedback).performClick();
        // 500 ms lets the send close the dialog and show the feedback_sent text on the start
        // screen.
        idleFor(500);
        assertFalse(rate.isShowing());
        assertNotNull(findText(main.getWindow().getDecorView(), main.getString(R.string.feedback_sent)));

        drawer(main).performIdentifierAction(R.id.menu_go_rate, 0);
        Dialog again = ShadowDialog.getLatestDialog();
        RatingBar five = again.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        // 4.5 is above 4, so the store page for this package opens and the dialog closes.
        five.getOnRatingBarChangeListener().onRatingChanged(five, 4.5f, true);
        assertEquals("market://details?id=com.beldavel.hotmaxx12v", nextStarted().getDataString());
        assertFalse(again.isShowing());
    }

    @Test
    public void requestPanelSendsAndShowsTheSnackbar() {
        MainActivity main = startApp(true);
        // The request item opens the same dialog with the request panel shown and the rate panel
        // gone.
        drawer(main).performIdentifierAction(R.id.menu_go_req, 0);
        Dialog request = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, request.findViewById(R.id.linear_layout_request).getVisibility());
        assertEquals(View.GONE, request.findViewById(R.id.linear_layout_rate).getVisibility());
        ((EditText) request.findViewById(R.id.edit_text_request)).setText("Heat");
        request.findViewById(R.id.buttun_send_request).performClick();
        // After the send, 500 ms lets the dialog close and the request_sent text appear.
        idleFor(500);
        assertFalse(request.isShowing());
        assertNotNull(findText(main.getWindow().getDecorView(), main.getString(R.string.request_sent)));
    }

    @Test
    public void contactDialogOpensItsLinksAndIsHiddenWithoutFacebook() throws Exception {
        MainActivity main = startApp(true);
        assertTrue(drawer(main).findItem(R.id.menu_go_group).isVisible());
        drawer(main).performIdentifierAction(R.id.menu_go_group, 0);
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("Join our community", ((TextView) contact.findViewById(R.id.title)).getText().toString());
        // The first link opens its page as a VIEW intent and closes the dialog.
        contact.findViewById(R.id.fblay).performClick();
        assertEquals("https://www.facebook.com", nextStarted().getDataString());
        assertFalse(contact.isShowing());

        // With no app for a link, the system's chooser opens instead, and the app doesn't crash.
        shadowOf(main.getApplication()).checkActivities(true);
        ComponentName chooser = new ComponentName("android", "ChooserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter chooses = new IntentFilter(Intent.ACTION_CHOOSER);
        chooses.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, chooses);
        for (int link : new int[]{R.id.fblay, R.id.iglay, R.id.telelay}) {
            drawer(main).performIdentifierAction(R.id.menu_go_group, 0);
            ShadowDialog.getLatestDialog().findViewById(link).performClick();
            Intent opened = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
            assertEquals(Intent.ACTION_VIEW, opened.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        }

        // An empty value under "fb" hides the group item on the next start.
        setting("fb", "");
        assertFalse(drawer(startApp(true)).findItem(R.id.menu_go_group).isVisible());
    }
}
