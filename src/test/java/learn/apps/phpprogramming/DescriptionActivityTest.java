/*
 * Robolectric tests for DescriptionActivity, driven by the String extra "position" that picks a
 * row of the topic list. Each test builds the activity through open(), which keeps the controller
 * so that a test can recreate the activity. The tests then read the action-bar title and the
 * WebView's last loaded URL to see which topic is shown. Button clicks and direct calls to the
 * installed WebViewClient serve as user input, and network state and activity resolution are set
 * on Robolectric shadows before the code they affect runs.
 */
package learn.apps.phpprogramming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DescriptionActivityTest {

    /**
     * Set by each open() call and read by shownTopicSurvivesRecreation; a second open() in the
     * same test replaces it.
     */
    private ActivityController<DescriptionActivity> controller;

    /**
     * The position goes in as a String extra, not an int, so callers pass "2" rather than 2.
     * setup() takes the activity through create, start and resume, so the views, the title and the
     * first page load exist before it returns.
     */
    private DescriptionActivity open(String position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DescriptionActivity.class);
        controller = Robolectric.buildActivity(DescriptionActivity.class, intent.putExtra("position", position));
        return controller.setup().get();
    }

    private static String title(DescriptionActivity activity) {
        // The expected titles begin with two spaces, so every comparison includes that padding.
        return activity.getSupportActionBar().getTitle().toString();
    }

    private static WebView webView(DescriptionActivity activity) {
        return activity.findViewById(R.id.webViewShowDescription);
    }

    private static String page(DescriptionActivity activity) {
        // Reads the URL of the most recent loadUrl on the shadow WebView, so after a click it
        // shows the page that the click loaded.
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    @Test
    public void showsTopicPageAndTitleAndKeepsScreenOn() throws Exception {
        DescriptionActivity activity = open("2");
        assertEquals("  3 : Variables", title(activity));
        assertEquals("file:///android_asset/variables.html", page(activity));
        // FLAG_KEEP_SCREEN_ON is one bit of the window flags; masking it and comparing with zero
        // checks that bit alone, whatever other flags are set.
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // Every topic's url names a page that the app ships.
        String[] menu = activity.getResources().getStringArray(R.array.chapter_menu);
        // chapter_url entries are matched to chapter_menu rows by index. Rows starting with
        // "Chapter" are headings and are skipped. For each other row, AssetManager.open throws an
        // IOException if the asset is absent, and the test's throws clause turns that into a
        // failure.
        String[] urls = activity.getResources().getStringArray(R.array.chapter_url);
        for (int i = 0; i < menu.length; i++) {
            if (!menu[i].startsWith("Chapter")) {
                activity.getAssets().open(urls[i]).close();
            }
        }
    }

    @Test
    public void headingPositionOpensTheTopicAfterIt() {
        // Position 4 is a heading row ("Chapter - Control Flow" in the main grid), so the topic at
        // position 5 is expected instead.
        assertEquals("  5 : If Else", title(open("4")));
    }

    @Test
    public void bannerIsGoneWithoutNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cleared before open() so that the activity finds no active network while it sets up its
        // banner.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open("2").findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void backAndNextStepOverHeadings() {
        // The expected titles and pages assume that Next and Back pass over heading rows rather
        // than stopping on them.
        DescriptionActivity activity = open("8");
        activity.findViewById(R.id.imageButtonNext).performClick();
        assertEquals("  9 : Arrays", title(activity));
        assertEquals("file:///android_asset/arrays.html", page(activity));

        activity.findViewById(R.id.imageButtonBack).performClick();
        assertEquals("  8 : Functions", title(activity));
        assertEquals("file:///android_asset/functions.html", page(activity));
    }

    @Test
    public void firstAndLastPositionsStayAndSaySo() {
        // Position 0 is the first and 15 the last of the 16 grid rows; pressing past either end
        // must keep the title and show a toast.
        DescriptionActivity first = open("0");
        first.findViewById(R.id.imageButtonBack).performClick();
        assertEquals("Reached at first.", ShadowToast.getTextOfLatestToast());
        assertEquals("  1 : Introduction", title(first));

        DescriptionActivity last = open("15");
        last.findViewById(R.id.imageButtonNext).performClick();
        assertEquals("Reached at End.", ShadowToast.getTextOfLatestToast());
        assertEquals("  14 : Queries", title(last));
    }

    @Test
    public void shownTopicSurvivesRecreation() {
        // From position 3, Next skips heading 4 and lands on 5; recreation must then restore that
        // topic rather than reopen the intent's position 3.
        open("3").findViewById(R.id.imageButtonNext).performClick();
        DescriptionActivity recreated = controller.recreate().get();
        assertEquals("  5 : If Else", title(recreated));
        assertEquals("file:///android_asset/ifelse.html", page(recreated));
    }

    @Test
    public void pdfLinksGoToAViewerAndOtherLinksLoadInPlace() {
        DescriptionActivity activity = open("1");
        WebView view = webView(activity);
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // Calls the activity's installed client directly, as a tapped link would, and expects a
        // VIEW intent of type application/pdf carrying the same URL.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "file:///android_asset/guide.pdf");
        Intent viewer = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("file:///android_asset/guide.pdf", viewer.getDataString());

        // With no viewer installed the tap does nothing.
        application.checkActivities(true);
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "file:///android_asset/other.pdf");
        assertNull(application.getNextStartedActivity());

        // A non-PDF URL must load into the same WebView, which its last loaded URL confirms.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "file:///android_asset/loops.html");
        assertEquals("file:///android_asset/loops.html", page(activity));
    }
}
