/*
 * Shows a full-screen promotion that leads to an app store. onCreate picks the store from the
 * device maker and builds a binding from views that requireView checks. It then wires the store
 * and close clicks, hands the teaser image URL and the badge source on toward their image views,
 * fills up to three promo lines for the device language and makes the system bars transparent.
 * onResume reports the screen on each resume, and openStoreUrl opens a URL with a VIEW intent and
 * says whether any activity took it.
 */
package de.calteto.android.appbase.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.client.core.data.content.AppConfig;
import app.client.core.feature.databinding.ActivityPrimeTeaserBinding;
import app.client.core.feature.inject.AppComponent;
import app.client.core.feature.inject.AppComponentImpl;
import app.client.core.feature.inject.InjectingActivity;
import app.client.core.feature.ui.activity.CloseClickListener;
import app.client.core.feature.ui.activity.OpenStoreClickListener;
import app.client.core.feature.util.AppStore;
import app.client.core.feature.util.TransitionHelper;
import app.client.core.feature.util.TransitionNames;
import app.client.core.tracking.Screen;
import app.client.core.tracking.Tracker;
import app.client.core.tracking.screen.ScreenTracker;

import de.calteto.android.appbase.R;

import h.i.i.a0;
import h.i.i.t_2;

import i.d.a.h_2;
import i.d.a.i_2;
import i.f.d.w.p_2;

public class PrimePromoActivity extends InjectingActivity {

  public static final String TAG = PrimePromoActivity.class.getSimpleName();

  /**
   * Set by injectComponent from the app config provider; onCreate reads the teaser image URL and
   * texts from it, so it must be set before onCreate runs.
   */
  public AppConfig viewModel;

  public ActivityPrimeTeaserBinding binding;

  public AppStore storeType;

  @Override
  public void injectComponent(AppComponent dependencies) {
    viewModel = ((AppComponentImpl) dependencies).appConfigProvider.get();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The check ignores case, so "HUAWEI" and "Huawei" both select the Huawei store; every other
    // manufacturer gets Google Play.
    if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) {
      storeType = AppStore.HUAWEI_GALLERY;
    } else {
      storeType = AppStore.GOOGLE_PLAY;
    }

    super.onCreate(savedInstanceState);

    // With no parent passed, the root element's own layout_ attributes are not applied here; the
    // root becomes the content view below.
    View view = getLayoutInflater().inflate(R.layout.activity_prime_teaser, null, false);
    // Each lookup throws a NullPointerException naming the missing id, so a layout without one of
    // these views fails right here rather than later.
    Button goToStore = requireView(view, R.id.go_to_store);
    AppCompatImageView close = requireView(view, R.id.prime_close);
    AppCompatImageView storeBadge = requireView(view, R.id.prime_store_badge);
    AppCompatImageView promoBackground = requireView(view, R.id.prime_teaser_background);
    ConstraintLayout promoContainer = requireView(view, R.id.prime_teaser_container);
    TextView primeText1 = requireView(view, R.id.primeText1);
    AppCompatImageView checkmark1 = requireView(view, R.id.prime_text_1_checkmark);
    LinearLayout text1Container = requireView(view, R.id.prime_text_1_container);
    TextView primeText2 = requireView(view, R.id.primeText2);
    AppCompatImageView checkmark2 = requireView(view, R.id.prime_text_2_checkmark);
    LinearLayout text2Container = requireView(view, R.id.prime_text_2_container);
    TextView primeText3 = requireView(view, R.id.primeText3);
    AppCompatImageView checkmark3 = requireView(view, R.id.prime_text_3_checkmark);
    LinearLayout text3Container = requireView(view, R.id.prime_text_3_container);

    FrameLayout root = (FrameLayout) view;
    // The arguments must stay in the constructor's parameter order; swapping two views of the same
    // type would compile but bind the wrong view.
    binding = new ActivityPrimeTeaserBinding(root, goToStore, close, storeBadge, promoBackground,
            promoContainer, primeText1, checkmark1, text1Container, primeText2, checkmark2,
            text2Container, primeText3, checkmark3, text3Container);
    setContentView(root);

    binding.goToStore.setOnClickListener(new OpenStoreClickListener(this));

    binding.close.setOnClickListener(new CloseClickListener(this));

    binding.storeBadge.setOnClickListener(new OpenStoreClickListener(this));

    i.d.a.c.b(this).g.c(this)
            .p(viewModel.getPrimeTeaserImageUrl())
            .O(binding.promoBackground);

    i_2 requestManager = i.d.a.c.b(this).g.c(this);
    h_2 builder;

    if (storeType == AppStore.AMAZON_STORE) {
      builder = (h_2) requestManager.p(getString(R.string.store_badge_url_amazon))
              .k(R.drawable.badge_play_store);
    } else if (storeType == AppStore.HUAWEI_GALLERY) {
      builder = requestManager.o(R.drawable.badge_huawei_gallery);
    } else {
      builder = (h_2) requestManager.p(getString(R.string.google_play_logo_url))
              .k(R.drawable.badge_play_store);
      // Only the Google Play badge is pulled up and toward the start by grid_8dp. With a top
      // margin of 24px and an offset of 16px the margin becomes 8px, and a smaller margin turns
      // negative. The cast needs the badge's params to be ConstraintLayout params.
      ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.storeBadge.getLayoutParams();
      int offset = getResources().getDimensionPixelSize(R.dimen.grid_8dp);
      layoutParams.topMargin = layoutParams.topMargin - offset;
      layoutParams.setMarginStart(layoutParams.getMarginStart() - offset);
    }

    builder.O(binding.storeBadge);

    String lang = p_2.b1(getApplicationContext()).getLanguage();
    // Texts are looked up by keys 1 to 3, one per promo line.
    SparseArray<String> primeTexts = viewModel.getPrimeTeaserTexts(lang);

    // TextUtils.isEmpty is true for null and for "", so a missing or blank line leaves its
    // checkmark visibility and text as the layout defines them.
    if (!TextUtils.isEmpty(primeTexts.get(1))) {
      binding.checkmark1.setVisibility(View.VISIBLE);
      binding.primeText1.setText(primeTexts.get(1));
    }

    if (!TextUtils.isEmpty(primeTexts.get(2))) {
      binding.checkmark2.setVisibility(View.VISIBLE);
      binding.primeText2.setText(primeTexts.get(2));
    }

    if (!TextUtils.isEmpty(primeTexts.get(3))) {
      binding.checkmark3.setVisibility(View.VISIBLE);
      binding.primeText3.setText(primeTexts.get(3));
    }

    // draw behind transparent system bars

    Window window = getWindow();
    a0.a(window, false);
    window.setNavigationBarColor(h.i.b.a.b(this, android.R.color.transparent));
    window.setStatusBarColor(h.i.b.a.b(this, android.R.color.transparent));

    // this sets the transition name for our promo container
    String transitionTag = TransitionHelper.TAG;
    t_2.o(binding.promoContainer, TransitionNames.PRIME_TEASER);
  }

  @Override
  public void onResume() {
    // Runs on every resume, so coming back from the store to this screen sends the event and the
    // screen change again.
    super.onResume();
    Screen screen = Screen.PRIME_TEASER;
    Tracker.trackEvent(this, "prime_teaser", "promo_teaser", "received");
    Tracker.log("trackScreenChange", screen);
    ScreenTracker.trackScreen(this, screen, null, null, null);
  }

  /**
   * Returns true once an activity accepted the VIEW intent and false, after logging the error,
   * when none can handle the URL; Uri.parse does not validate the string.
   */
  public final boolean openStoreUrl(@NonNull String url) {
    u.a.a.a(TAG).a("openStoreUrl with storeUrl: [%s]", url);

    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    try {
      startActivity(intent);
      return true;
    } catch (ActivityNotFoundException e) {
      u.a.a.a(TAG).d(e, "openStoreUrl failure");
      return false;
    }
  }

  // finds a view of the layout and fails with its resource name when it is missing
  private static <T extends View> T requireView(View root, int id) {
    // The result type is inferred from the caller's variable, so a view of another type only fails
    // with ClassCastException at the caller's assignment.
    T view = root.findViewById(id);
    if (view == null) {
      // getResourceName gives the full name, for example
      // "de.calteto.android.appbase:id/go_to_store".
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
