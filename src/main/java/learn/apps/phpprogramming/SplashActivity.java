/*
 * Shows a splash layout, then starts MainActivity after a short pause on a worker thread and
 * closes itself.
 */
package learn.apps.phpprogramming;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity  extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Show the splash briefly, then open the main screen
        Thread background = new Thread() {
            @Override
            public void run() {
                try {
                    // Sleeping on a separate thread leaves the UI thread free to draw the splash.
                    sleep(600);
                    Intent i=new Intent(getBaseContext(),MainActivity.class);
                    startActivity(i);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Finishing in finally closes the splash even if the sleep or the start fails,
                    // so Back does not return to it.
                    finish();
                }
            }
        };
        background.start();
    }
}
