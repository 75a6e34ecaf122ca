/*
 * Opens whichever activity the manifest names as launcher, gives it two seconds of looper time,
 * then prints the window's visible view tree, indented by depth, followed by any dialog still
 * showing. print walks views depth-first. It skips hidden subtrees and pager pages off the screen,
 * prints a tab layout as one line per tab, prints web content with the markup removed, and prints
 * every text view that has text.
 */
package com.beldavel.hotmaxx12v;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app the way the launcher does, under Robolectric, and prints what the screen shows:
 * the README's start command (mvn test -Dtest=Launch). It is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the resolved launcher intent rather than a fixed name, so it
        // follows the manifest.
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        // Two seconds of main-looper time lets delayed start work run and dialogs appear before
        // anything is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("== " + start.getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
        // Robolectric tracks the latest dialog created; it is printed only if it is still showing,
        // such as a terms dialog waiting for an answer.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== Dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // The pager's neighbouring pages are off the screen.
        if (!view.isShown() || view.getParent() instanceof ViewPager && !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Each tab becomes one line, with the selected tab marked; the method returns without
        // descending so the tab views' own texts are not printed twice.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                System.out.println(indent + "tab: " + tab.getText() + (tab.isSelected() ? "  (selected)" : ""));
            }
            return;
        }
        if (view instanceof WebView) {
            // Style blocks are dropped, every tag becomes a space and runs of whitespace collapse,
            // so "<p>Hi</p><p>there</p>" prints "Hi there".
            String data = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            System.out.println(indent + "page: " + (data.replaceAll("<style.*</style>", "").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are printed two spaces deeper than their parent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
