/*
 * Provides the launch helpers that LaunchTest also uses, and a main method that runs the start
 * test as a plain program. The program reports its result through the exit status.
 */
package learn.apps.phpprogramming;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher would: the manifest's MAIN/LAUNCHER activity,
 * then the activity that it opens, and prints the main screen that comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        // JUnitCore honours the class's RobolectricTestRunner annotation; failure traces go to
        // stderr, and the exit status is 0 only if every test passed.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. Its class is loaded by name and narrowed
        // with asSubclass, which throws ClassCastException if it is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null if the package declares no launcher activity, and
        // open() would then fail on the missing component.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Waits for the splash screen's timer to finish it, then returns the activity it started. */
    static Intent afterSplash(Activity splash) throws InterruptedException {
        // Polls every 20 ms for at most 5000 ms of wall-clock time; if the splash never finishes,
        // the returned intent may be null.
        long deadline = System.currentTimeMillis() + 5000;
        while (!splash.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        Activity splash = open(launcherIntent());
        AppCompatActivity main = (AppCompatActivity) open(afterSplash(splash));
        // The brackets make the title's leading spaces visible in the output.
        System.out.println("[" + main.getSupportActionBar().getTitle() + "]");
        GridView grid = main.findViewById(R.id.gridView);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View cell = adapter.getView(i, null, grid);
            TextView number = cell.findViewById(R.id.textViewNumberChapter);
            TextView label = cell.findViewById(R.id.grid_item_label);
            // %3s right-aligns the number in three columns; heading cells keep their number
            // hidden, so an empty string holds the column in place.
            System.out.printf("%3s  %s%n", number.getVisibility() == View.VISIBLE
                    ? number.getText() : "", label.getText());
        }
    }
}
