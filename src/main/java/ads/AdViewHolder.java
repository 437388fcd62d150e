/*
 * Holds three untyped slots (view, ad, extra) and an int viewType, and the viewType decides how
 * the slots are read. The constructors fill the slots in different orders, and several of them fix
 * the code: 1 for ad info, 14 for a settings switch binding, and 17, 18 and 19 for the reflective
 * and lookup roles. The layout getters cast view to one layout class, and getRoot picks a getter
 * by viewType. The ad callbacks read view as a String tag and ad as a NativeCustomFormatAd. Two
 * static helpers build a settings-switch holder and a document-picker intent.
 */
package ads;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import de.calteto.android.appbase.ui.views.SilentRestoreSwitch;
import de.calteto.getpodcast.R;

import app.ads.AdListener;
import app.di.Preconditions;
import app.util.CommonUtils;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import classifiers.Classifier;
import logging.Logger2;
import logging.Logging;
import lookup.LookupScope;
import kotlin.ranges.IntRange;
import resolution.Resolver;
import iol.session.SessionUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Shared holder for several bindings and ad callbacks; viewType selects which role the instance plays.
 */
public final class AdViewHolder implements AdListener, ViewBinding {
    /**
     * Holds a NativeCustomFormatAd in the callback role, an AdSize when viewType is 1, the switch
     * in a settings binding, the argument list or Method array in the reflective roles, or a
     * LookupScope.
     */
    public final Object ad;
    public final Object extra;
    public final Object view;
    /**
     * Not final, so the code can be changed after construction. getRoot knows codes 2 to 14 and
     * sends every other code, including 0, 1 and 17 to 19, to the RelativeLayout cast.
     */
    public int viewType;

    /**
     * Fixes viewType 1 through the five-argument constructor, so toString builds the AdInfo text
     * from url, size and admanagerId.
     */
    public AdViewHolder(String url, AdSize size, String admanagerId) {
        this(url, size, admanagerId, 1, 0);
    }

    /**
     * Preconditions checks the descriptor and the argument list, but listener is stored in extra
     * without a check and may be null.
     */
    public AdViewHolder(Classifier classifierDescriptor, List arguments, AdViewHolder listener) {
        this.viewType = 18;
        Preconditions.checkNotNullParameter(classifierDescriptor, "classifierDescriptor");
        Preconditions.checkNotNullParameter(arguments, "arguments");
        this.view = classifierDescriptor;
        this.ad = arguments;
        this.extra = listener;
    }

    /**
     * Only argumentRange is checked; the Method array and the single Method may both be null.
     */
    public AdViewHolder(IntRange argumentRange, Method[] methods, Method method) {
        this.viewType = 17;
        Preconditions.checkNotNullParameter(argumentRange, "argumentRange");
        this.view = argumentRange;
        this.ad = methods;
        this.extra = method;
    }

    /**
     * Each instance gets its own new ConcurrentHashMap in extra, so entries can be added from
     * several threads without outside locking.
     */
    public AdViewHolder(Resolver resolver, LookupScope descriptor) {
        this.viewType = 19;
        Preconditions.checkNotNullParameter(resolver, "resolver");
        this.view = resolver;
        this.ad = descriptor;
        this.extra = new ConcurrentHashMap();
    }

    /**
     * The argument order is extra, view, ad, which differs from the five-argument form.
     * PromoTemplateLoader passes (loader, imageUri, templateAd, 0), so view becomes the URI string
     * and ad the template ad, which is what the ad callbacks cast them to.
     */
    public AdViewHolder(Object extra, Object view, Object ad, int viewType) {
        this.viewType = viewType;
        this.extra = extra;
        this.view = view;
        this.ad = ad;
    }

    /**
     * The trailing int is never read; it only keeps this overload apart from the four-argument
     * one, whose slot order differs.
     */
    public AdViewHolder(Object view, Object ad, Object extra, int viewType, int ignored) {
        this.viewType = viewType;
        this.view = view;
        this.ad = ad;
        this.extra = extra;
    }

    /**
     * Expects a FrameLayout root holding a SilentRestoreSwitch with id setting_switch. The root
     * goes into both view and extra, and the switch goes into ad. Code 14 makes getRoot return the
     * FrameLayout.
     */
    public static AdViewHolder bindSettingsSwitch(View rootView) {
        SilentRestoreSwitch silentRestoreSwitch = (SilentRestoreSwitch) ViewBindings.findChildViewById(rootView, R.id.setting_switch);
        if (silentRestoreSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.setting_switch)));
        }
        // Throws ClassCastException if the root view is not a FrameLayout.
        FrameLayout layout = (FrameLayout) rootView;
        return new AdViewHolder(layout, silentRestoreSwitch, layout, 14, 0);
    }

    /**
     * Uses no instance state. allTypes is the main MIME filter, and enableMultiple sets
     * EXTRA_ALLOW_MULTIPLE. Extra MIME types are added only when the list is non-null and
     * non-empty, so null and an empty list give the same intent.
     */
    public static Intent createGalleryIntent(String allTypes, List<String> extraMimeTypes, boolean enableMultiple) {
        CommonUtils.logDebug("Belvedere", "Gallery Intent, using 'ACTION_OPEN_DOCUMENT'");
        Intent documentIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        documentIntent.setType(allTypes);
        documentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        documentIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, enableMultiple);
        if (extraMimeTypes != null && !extraMimeTypes.isEmpty()) {
            documentIntent.putExtra(Intent.EXTRA_MIME_TYPES, extraMimeTypes.toArray(new String[0]));
        }
        return documentIntent;
    }

    /**
     * Works only when view holds a String (or null) and ad holds a NativeCustomFormatAd; any other
     * slot contents throw ClassCastException. Every call records one more impression.
     */
    @Override
    public void onAdLoaded() {
        Logger2 logger = Logging.logger;
        logger.setTag("q");
        logger.verbose("recording AdImpression on [%s]", (String) this.view);
        ((NativeCustomFormatAd) this.ad).recordImpression();
    }

    /**
     * Every branch performs the same cast, so the result does not depend on viewType; a view that
     * is not a FrameLayout throws ClassCastException.
     */
    public FrameLayout getFrameLayout() {
        int type = this.viewType;
        Object view = this.view;
        switch (type) {
            case 9:
                return (FrameLayout) view;
            case 11:
                return (FrameLayout) view;
            default:
                return (FrameLayout) view;
        }
    }

    /**
     * All five branches cast view to LinearLayout; the code only matters to callers such as
     * getRoot.
     */
    public LinearLayout getLinearLayout() {
        int type = this.viewType;
        Object view = this.view;
        switch (type) {
            case 3:
                return (LinearLayout) view;
            case 4:
                return (LinearLayout) view;
            case 8:
                return (LinearLayout) view;
            case 12:
                return (LinearLayout) view;
            default:
                return (LinearLayout) view;
        }
    }

    /**
     * Both branches cast view to RelativeLayout, and this is also the fallback getRoot uses for
     * unknown codes.
     */
    public RelativeLayout getRelativeLayout() {
        int type = this.viewType;
        Object view = this.view;
        switch (type) {
            case 7:
                return (RelativeLayout) view;
            default:
                return (RelativeLayout) view;
        }
    }

    /**
     * All branches cast view to ConstraintLayout whatever the code.
     */
    public ConstraintLayout getConstraintLayout() {
        int type = this.viewType;
        Object view = this.view;
        switch (type) {
            case 2:
                return (ConstraintLayout) view;
            case 6:
                return (ConstraintLayout) view;
            default:
                return (ConstraintLayout) view;
        }
    }

    /**
     * Codes 2, 6 and 10 give a ConstraintLayout; 3, 4, 8, 12 and 13 a LinearLayout; 5 a
     * NestedScrollView; 7 a RelativeLayout; 9, 11 and 14 a FrameLayout. For example, a holder from
     * bindSettingsSwitch (code 14) returns its FrameLayout root.
     */
    @Override
    public View getRoot() {
        switch (this.viewType) {
            case 2:
                return (View) getConstraintLayout();
            case 3:
                return (View) getLinearLayout();
            case 4:
                return (View) getLinearLayout();
            case 5:
                return (NestedScrollView) this.view;
            case 6:
                return (View) getConstraintLayout();
            case 7:
                return (View) getRelativeLayout();
            case 8:
                return (View) getLinearLayout();
            case 9:
                return (View) getFrameLayout();
            case 10:
                return (View) getConstraintLayout();
            case 11:
                return (View) getFrameLayout();
            case 12:
                return (View) getLinearLayout();
            case 13:
                return (View) getLinearLayout();
            case 14:
                return (View) getFrameLayout();
            default:
                return (View) getRelativeLayout();
        }
    }

    /**
     * The click is logged even when the tag is null, but performClick runs only with a non-null
     * tag. A promo without an image URI therefore logs the click without forwarding it.
     */
    @Override
    public void onAdClicked() {
        Logger2 logger = Logging.logger;
        logger.setTag("q");
        String str = (String) this.view;
        logger.verbose("recording ad click on [%s]", str);
        if (str != null) {
            ((NativeCustomFormatAd) this.ad).performClick(str);
        }
    }

    /**
     * Only viewType 1 gets the AdInfo form; every other code falls back to Object.toString.
     */
    @Override
    public String toString() {
        int type = this.viewType;
        Object obj = this.view;
        if (type != 1) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder("AdInfo{mAdTag='");
        sb.append((String) obj);
        sb.append("', mAdSize=");
        sb.append((AdSize) this.ad);
        sb.append(", mConfigId=");
        return SessionUtils.appendWithChar(sb, (String) this.extra, '}');
    }
}
