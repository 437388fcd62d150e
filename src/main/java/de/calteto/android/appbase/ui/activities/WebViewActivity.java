/*
 * Hosts one CustomWebViewFragment, handing it the page address and title from the launching
 * intent; the up button closes the screen.
 */
package de.calteto.android.appbase.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.calteto.android.appbase.ui.fragment.web.CustomWebViewFragment;
import de.calteto.getpodcast.R;

/**
 * Shows a web page (survey, terms, privacy, imprint) full screen: the intent's "url" and
 * "title" extras go to a CustomWebViewFragment.
 */
public class WebViewActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAGS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation and a restored page keeps its state.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // The extras are moved to the BUNDLE_KEY names the fragment reads; a missing extra is
            // passed on as null.
            arguments.putString("BUNDLE_KEY_URL", getIntent().getStringExtra("url"));
            arguments.putString("BUNDLE_KEY_TITLE", getIntent().getStringExtra("title"));
            CustomWebViewFragment fragment = new CustomWebViewFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.web_view_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes the activity rather than opening a parent screen, returning to whatever
        // launched it.
        finish();
        return true;
    }
}
