/*
 * Robolectric tests for MainActivity's topic grid and toolbar menu. Each test gets a fresh
 * activity, built and resumed in field initializers, because JUnit makes a new instance for each
 * test method. The tests check the intents that Robolectric records as started, the grid adapter's
 * cell views and the latest dialog. Menu actions go through select(), which lets the main looper
 * settle before an item is invoked by id.
 */
package learn.apps.phpprogramming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final GridView grid = activity.findViewById(R.id.gridView);

    private Intent nextStarted() {
        // Removes and returns the oldest recorded started intent, so successive calls yield
        // intents in the order they were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridShowsTopicsWithNumbersAndHighlightsHeadings() {
        assertEquals("  Learn PHP Programming", activity.getSupportActionBar().getTitle());
        // 16 rows, positions 0 to 15, mixing topics and headings.
        assertEquals(16, grid.getAdapter().getCount());
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);

        // A null convertView makes the adapter build a new cell; position 5 is a topic, so its
        // number shows and its label uses colorPrimary.
        View topic = grid.getAdapter().getView(5, null, grid);
        TextView number = topic.findViewById(R.id.textViewNumberChapter);
        TextView label = topic.findViewById(R.id.grid_item_label);
        assertEquals("5", number.getText().toString());
        assertEquals(View.VISIBLE, number.getVisibility());
        assertEquals("If Else", label.getText().toString());
        assertEquals(primary, label.getCurrentTextColor());

        // A recycled topic cell turned into a heading takes the heading's look.
        View heading = grid.getAdapter().getView(4, topic, grid);
        assertEquals("Chapter - Control Flow", label.getText().toString());
        assertEquals(View.INVISIBLE, number.getVisibility());
        assertEquals(primary, ((ColorDrawable) heading.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(activity, R.color.icons), label.getCurrentTextColor());
    }

    @Test
    public void tapOpensTopicWithOrWithoutInterstitial() {
        // The InterstitialAd used here calls onAdClosed as soon as show() runs, so
        // DescriptionActivity is started before performItemClick returns.
        grid.performItemClick(null, 2, 2); // even: through the interstitial, once it closes
        Intent even = nextStarted();
        assertEquals(DescriptionActivity.class.getName(), even.getComponent().getClassName());
        assertEquals("2", even.getStringExtra("position"));

        grid.performItemClick(null, 7, 7); // odd: at once
        assertEquals("7", nextStarted().getStringExtra("position"));
    }

    private void select(int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Runs pending main-looper tasks so that the toolbar's menu is built before
        // performIdentifierAction looks up the id.
        ShadowLooper.idleMainLooper();
        toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    @Test
    public void shareAppOffersChooserWithStoreLink() {
        select(R.id.action_share_app);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the end of the share text is checked, so any lead-in before the store link is
        // allowed.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=learn.apps.phpprogramming"));
    }

    @Test
    public void queriesOpensPositionFifteen() {
        // Position 15 is the last of the 16 grid rows.
        select(R.id.action_queries);
        Intent intent = nextStarted();
        assertEquals(DescriptionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("15", intent.getStringExtra("position"));
    }

    @Test
    public void rateItAndOurAppsOpenMarketLinks() {
        select(R.id.action_rate_it);
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=learn.apps.phpprogramming", rate.getDataString());

        select(R.id.action_our_apps);
        // The rate intent was already taken from the queue, so this call returns the intent
        // started by the second action.
        assertEquals("market://search?q=pub:Example Publisher", nextStarted().getDataString());
    }

    @Test
    public void disclaimerShowsDialog() {
        select(R.id.action_disclaimer);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Disclaimer", title.getText().toString());
        // Compared with the discl resource rather than a literal, so editing that text does not
        // break the test.
        assertEquals(activity.getString(R.string.discl), message.getText().toString());
        assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
