/*
 * Shows the topic grid and opens DescriptionActivity for the tapped cell, passing the cell
 * position as a string extra named "position". An interstitial ad sits between some taps and the
 * topic. For even positions with a loaded ad, the click handler stores the intent and a flag, and
 * onAdClosed starts it later. All other taps start the topic at once and request a fresh ad. The
 * options menu shares the app, opens topic 15, opens store pages, or shows a disclaimer dialog.
 */
package learn.apps.phpprogramming;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Main Activity class..
 * Main {@link MainActivity} class inflates GridView menu items
 * and handle their actions corresponding contents.
 *
 */
public class MainActivity extends AppCompatActivity {

    private GridView gridView;
    private Context context;
    /**
     * Shared between the click handler and the ad listener. It tells onAdClosed whether the
     * closing ad is holding back a topic.
     */
    private boolean openTopicOnAdClosed;
    /**
     * Kept as a field so that onAdClosed can start the intent built by the most recent tap.
     */
    private Intent intentShow;

    // Admob
    private InterstitialAd mInterstitialAd;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("  " + getResources().getString(R.string.app_name));
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        context = getApplicationContext();

        gridView = findViewById(R.id.gridView);
        // Assign adapter to GridView
        gridView.setAdapter(new MainScreenAdapter(MainActivity.this));

        /**
         * OnItemClickListener
         **/
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                intentShow = new Intent(getApplicationContext(), DescriptionActivity.class);
                // Sent as a string because DescriptionActivity reads it with getString and
                // Integer.parseInt. For example, cell 4 sends "4".
                intentShow.putExtra("position", "" + position);
                // Only positions 0, 2, 4 and so on can show an ad. Odd positions always open
                // directly.
                if (position % 2 == 0) {
                    if (mInterstitialAd.isLoaded()) {
                        // The activity is started once the ad is closed
                        openTopicOnAdClosed = true;
                        mInterstitialAd.show();
                    } else {
                        openTopicOnAdClosed = false;
                        // No ad was ready, so one is requested here for a later even tap before
                        // the topic opens without waiting.
                        requestNewInterstitial();
                        startActivity(intentShow);
                    }
                } else {
                    openTopicOnAdClosed = false;
                    requestNewInterstitial();
                    startActivity(intentShow);
                }
            }
        });

        //Admob Code
        MobileAds.initialize(getApplicationContext(), context.getString(R.string.app_id));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The ad is built before onCreate returns, and grid taps only arrive after that, so the
        // click handler finds it set.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(context.getString(R.string.minterstitialad_ad_unit_id_main));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // It is false when the topic was already started, which keeps it from opening
                // twice.
                if (openTopicOnAdClosed) {
                    // Starts loading the next ad before opening the topic, so one may be ready
                    // when the user comes back to the grid.
                    requestNewInterstitial();
                    startActivity(intentShow);
                }
            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Initialize the contents of the Activity's standard options menu.
     **/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    /**
     * Called when a menu item is selected.
     **/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.action_share_app) {
            // The share text ends with a store link built from this app's package name.
            String shareBody = "Learn PHP Programming Android App\nLearn PHP Basics & Advance Offline.\nClick on the following link to download this app\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
            return true;
        }

        if (id == R.id.action_queries) {
            Intent in = new Intent(getApplicationContext(), DescriptionActivity.class);
            // Opens the entry at index 15 directly. It passes the index as a string like the grid
            // does, but it never shows an ad.
            in.putExtra("position", "15");
            startActivity(in);
        } else if (id == R.id.action_rate_it) {
            // A market-scheme URI, which a store app on the device is expected to handle.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (id == R.id.action_our_apps) {
            Uri uri = Uri.parse("market://search?q=pub:Example Publisher");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (id == R.id.action_disclaimer) {
            // Show disclaimer dialog
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle);
            // Setting Dialog Title
            alertDialog.setTitle("Disclaimer");
            // Setting Dialog Message
            alertDialog.setMessage(getResources().getString(R.string.discl));
            // Setting "Ok" Button
            alertDialog.setPositiveButton("Ok", null);
            // Setting Dialog Icon
            alertDialog.setIcon(R.mipmap.ic_launcher);
            // Showing Alert Message
            alertDialog.show();
        }
        // Every item except share ends here and returns the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

}
