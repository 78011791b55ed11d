package learn.apps.phpprogramming;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Description Activity class..
 * {@link DescriptionActivity} shows the content of the selected topic
 * and lets the user step back and forth between topics.
 *
 */
public class DescriptionActivity extends AppCompatActivity {

	private WebView webViewShowDescription;
	private Context context;
	private String[] menu_main_Item;
	private String[] menu_main_Url;
	private int indexSelected;
	private String[] sno;

	// Admob
	private InterstitialAd mInterstitialAd;
	private AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_description);

		final Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        context = getApplicationContext();
		menu_main_Item = context.getResources().getStringArray(R.array.chapter_menu);
        menu_main_Url = context.getResources().getStringArray(R.array.chapter_url);
        sno = context.getResources().getStringArray(R.array.sno);

        if(savedInstanceState != null) {
        	// The saved index is already past any chapter heading, so it is restored without the
        	// skip applied on a fresh start.
        	indexSelected = Integer.parseInt((String) savedInstanceState.getCharSequence("indexSelected"));
        } else {
			// The position arrives as a string extra; a missing extra or non-numeric text throws
			// here and ends the activity.
			indexSelected = Integer.parseInt(getIntent().getExtras().getString("position"));
			// Chapter headings have no page of their own; skip to the first topic
			if(menu_main_Item[indexSelected].startsWith("Chapter")) {
				// Assumes a heading is never the last row of chapter_menu; otherwise this index
				// runs past the arrays.
				indexSelected = indexSelected+1;
			}
		}

		webViewShowDescription = findViewById(R.id.webViewShowDescription);
		webViewShowDescription.getSettings().setJavaScriptEnabled(true);
		webViewShowDescription.getSettings().setSaveFormData(true);
		webViewShowDescription.getSettings().setBuiltInZoomControls(true);
		webViewShowDescription.getSettings().setDisplayZoomControls(false);
		// chapter_menu, chapter_url and sno are indexed by the same position, so the three arrays
		// must stay the same length and order.
		webViewShowDescription.loadUrl("file:///android_asset/"+menu_main_Url[indexSelected]);

		webViewShowDescription.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// PDF links are handed to an outside viewer; if none is installed the exception is
				// swallowed and the tap does nothing.
				if(url.endsWith(".pdf")) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.parse(url), "application/pdf");
					try {
						view.getContext().startActivity(intent);
					} catch (ActivityNotFoundException e) {
					}
				} else {
					view.loadUrl(url);
				}
				// The branches above have already handled the link, so the WebView must not load it
				// again.
				return true;
			}
		});

		// Get the menu titles from the array
		menu_main_Item = context.getResources().getStringArray(R.array.chapter_menu);
		// Title reads like "  3 : Variables", built from the same index as the loaded page.
		getSupportActionBar().setTitle("  "+sno[indexSelected]+" : "+menu_main_Item[indexSelected]);

		ImageButton ib_back = findViewById(R.id.imageButtonBack);
		ImageButton ib_next = findViewById(R.id.imageButtonNext);

		ib_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// At index 0 there is nothing earlier; stepping back would give -1.
				if(indexSelected == 0) {
					Toast.makeText(context, "Reached at first.", Toast.LENGTH_SHORT).show();
				} else {
					indexSelected = indexSelected-1;
					if (menu_main_Item[indexSelected].startsWith("Chapter")) {
						// Steps over a heading moving backwards. If index 0 is a heading and this
						// reaches -1, the next array access throws.
						indexSelected = indexSelected - 1;
					}
					getSupportActionBar().setTitle("  " + sno[indexSelected] + " : " + menu_main_Item[indexSelected]);
					webViewShowDescription.loadUrl("file:///android_asset/" + menu_main_Url[indexSelected]);
				}

				// The ad check runs even when the button did nothing, so pressing at the start on
				// an even index can still show an ad.
				if(indexSelected % 2 == 0) {
					// Before the interstitial below is created this field is null; the listeners
					// only run after onCreate has finished, by which point it is set.
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						requestNewInterstitial();
					}
				}
			}
		});
		ib_next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Fixed upper bound: with index 15 or above there is no next topic. The arrays
				// must hold enough entries for index+2 when a heading follows.
				if(indexSelected>14) {
					Toast.makeText(context, "Reached at End.", Toast.LENGTH_SHORT).show();
				}
				else {
					indexSelected = indexSelected+1;
					if (menu_main_Item[indexSelected].startsWith("Chapter")) {
						indexSelected = indexSelected + 1;
					}
					getSupportActionBar().setTitle("  " + sno[indexSelected] + " : " + menu_main_Item[indexSelected]);
					webViewShowDescription.loadUrl("file:///android_asset/" + menu_main_Url[indexSelected]);
				}

				if(indexSelected % 2 == 0) {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						requestNewInterstitial();
					}
				}
			}
		});

		//Admob Code
		MobileAds.initialize(getApplicationContext(), context.getString(R.string.app_id));
		AdView mAdView = findViewById(R.id.adView);
		// The banner is hidden offline so it does not leave an empty slot.
		if(isNetworkAvailable()) {
			mAdView.setVisibility(View.VISIBLE);
	        AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} else {
			mAdView.setVisibility(View.GONE);
		}

		// Created after the button listeners but before they can fire, so clicks always see a
		// non-null ad.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(context.getString(R.string.minterstitialad_ad_unit_id_main));
		mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
        });
		requestNewInterstitial();
	}

	/**
	 * Each call replaces the stored request and starts a new load; the show path only shows an ad
	 * once loading has finished.
	 */
	private void requestNewInterstitial() {
		adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	// onSaveInstanceState() is called when android removes the activity
	// This method is called when a configuration change is made to the application,
	// you may want to save information about the state of the current activity which
	// will then be passed to the activity if it gets recreated. This can be done by
	// overriding this method, which is called each time before the activity gets destroyed
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
        // The index is stored as text to match the way onCreate reads it back.
        super.onSaveInstanceState(savedInstanceState);
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        savedInstanceState.putCharSequence("indexSelected", String.valueOf(indexSelected));   // Current position
    }

	@Override
	protected void onDestroy() {
        super.onDestroy();

        // Undoes the keep-screen-on flag set in onCreate.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

	// Checking network connection...
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// No active network gives null, which is treated as offline.
		return networkInfo != null && networkInfo.isConnected();
	}
}
