/*
 * Bundles several small callbacks behind one class. The int kind chooses what apply, get and test
 * do, while the layout methods work only along the vertical axis, reading y and leaving x as
 * given, and buildUri builds a channel attributes URL. The static helpers stand on their own: they
 * parse JSON strings into maps, values or trigger contexts, return null for null input, and log
 * and return null when parsing fails. One helper downloads an image asset and stores its pixel
 * size as metadata. The constants are preset kinds that callers can share instead of building new
 * instances.
 */
package app.automation;

import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.urbanairship.config.AirshipRuntimeConfig;
import urls.UrlBuilder;
import app.carousel.LayoutHelper;
import app.carousel.Direction;
import app.di.Preconditions;

import com.bumptech.glide.i_2;
import com.urbanairship.UAirship;
import com.urbanairship.iam.assets.Assets;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;
import com.urbanairship.push.j_2;
import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;

import de.daltalix.lib.iomb.y1_2;

import media.MediaAttachment;

import browse.BrowseNodeFetcher;

import endpoints.EndpointFactory;
import endpoints.EndpointSource;

import download.ErrorLogger;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import deviceinfo.AppInfo;

import io.reactivex.rxjava3.functions.Predicate;

import inject.InstanceProvider;

import com.urbanairship.json.JsonMap;
import schedules.TriggerEventContext;

import logging.Logs;

import mapping.MappingFunction;

import mutations.JsonMapper;
import mutations.Mutation;
import mutations.MutationList;

import network.NetworkState;

import app.bridge.Adapter;

import kotlin.collections.CollectionsKt;

/**
 * Function object whose behaviour is selected by {@code kind}.
 */
public final class ConfigurableFunction implements InstanceProvider, Predicate, JsonMapper, MappingFunction, LayoutHelper, EndpointFactory, EndpointSource {
    /**
     * Selects the branch taken in apply, get and test; the layout and endpoint methods
     * ignore it.
     */
    public final int kind;

    /** The error filter of a measurement's release chain (test: IllegalStateException). */
    public static final ConfigurableFunction INSTANCE = new ConfigurableFunction(0);

    /**
     * Kind 17: apply returns the list it is given unchanged, after a null check.
     */
    public static final ConfigurableFunction LIST_IDENTITY = new ConfigurableFunction(17);

    /**
     * Kind 21: test reports whether a list is non-empty, and apply reads the connected flag of a
     * NetworkState.
     */
    public static final ConfigurableFunction CHANNEL_CONTEXT = new ConfigurableFunction(21);

    /**
     * Kind 22 has no case of its own in apply, get or test, so it takes every default branch:
     * NetworkState to connected flag, a new AppInfo, and the IllegalStateException filter.
     */
    public static final ConfigurableFunction PLATFORM_CONTEXT = new ConfigurableFunction(22);

    /**
     * Kind 23 also takes every default branch, so it behaves exactly like kind 22.
     */
    public static final ConfigurableFunction LOCALE_CONTEXT = new ConfigurableFunction(23);

    public ConfigurableFunction(int kind) {
        this.kind = kind;
    }

    /**
     * A fixed setting was assigned: the fixed value stays, a different assigned value is only
     * logged.
     */
    public static void onSet(Object newValue, Object fixedValue) {
        // Nothing is stored in either case; only a mismatch between the two values produces a log
        // line.
        if (!Preconditions.areEqual(newValue, fixedValue)) {
            Logs.warn("Ignoring value [%s]: this setting is fixed to [%s]", newValue, fixedValue);
        }
    }

    public static void assertEquals(Object expected, Object actual) {
        // Both arguments must be non-null before they are compared.
        Preconditions.checkNotNull(expected, "expected");
        Preconditions.checkNotNull(actual, "actual");
        // Unequal values raise y1_2 carrying both values, and equal values return silently.
        if (!Preconditions.areEqual(expected, actual)) {
            throw new y1_2(expected, actual);
        }
    }

    /**
     * str is used both as the key for the cache file and as the download URL, so a malformed str
     * throws MalformedURLException before anything is downloaded.
     */
    public static BrowseNodeFetcher cacheImageAsset(Assets assets, String str) throws MalformedURLException {
        File file = assets.file(str);
        BrowseNodeFetcher result = ErrorLogger.download(new URL(str), file);
        // Metadata is written only after a successful download, but the download result is
        // returned either way.
        if (result.success) {
            // Only the image bounds are decoded to record its size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile allocates no bitmap and only fills outWidth
            // and outHeight, which are -1 if the file cannot be decoded.
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            i_2 builder = JsonMap.newBuilder();
            builder.h(options.outWidth, "width");
            builder.h(options.outHeight, "height");
            // The size map is stored under the same key str; for example, a 640 by 480 image
            // yields width 640 and height 480.
            assets.setMetadata(str, builder.a());
        }
        return result;
    }

    public static String extractImageUrl(MediaAttachment media) {
        // Returns null for a null attachment or for any type other than exactly "image"; a null
        // type on a non-null attachment would throw here.
        if (media == null || !media.type.equals("image")) {
            return null;
        }
        return media.url;
    }

    public static JsonMap parseJsonMap(String str) {
        if (str == null) {
            return null;
        }
        try {
            // A parse failure is logged together with the input text, and null is returned.
            return JsonValue.parseString(str).optMap();
        } catch (JsonException e) {
            Logs.error(e, "Unable to parse json value: ".concat(str));
            return null;
        }
    }

    public static TriggerEventContext parseTriggerContext(String str) {
        if (str == null) {
            return null;
        }
        try {
            // Parsing and conversion both run inside the try, so a JsonException from either is
            // logged and turned into null.
            return TriggerEventContext.fromJson(JsonValue.parseString(str));
        } catch (JsonException e) {
            Logs.error(e, "Unable to parse trigger context: ".concat(str));
            return null;
        }
    }

    public static JsonValue parseJsonValue(String str) {
        if (str == null) {
            return null;
        }
        try {
            return JsonValue.parseString(str);
        } catch (JsonException e) {
            Logs.error(e, "Unable to parse json value: ".concat(str));
            return null;
        }
    }

    public static String jsonToString(JsonValue jsonValue) {
        // Null maps to null, which mirrors how the parse helpers treat null input.
        if (jsonValue == null) {
            return null;
        }
        return jsonValue.toString();
    }

    @Override
    public final int getDistanceToPosition(int x, int y) {
        // Only the y component counts, matching the vertical layout used by the other layout
        // methods.
        return y;
    }

    @Override
    public final Object apply(Object obj) {
        // Each branch casts obj to the type it expects, so passing the wrong type for this kind
        // throws ClassCastException.
        switch (this.kind) {
            case 8:
                // Kind 8 takes the value's list and turns it into a MutationList.
                return MutationList.fromJsonList(((JsonValue) obj).optList());
            case 9:
                return (Mutation) obj;
            case 17:
                List it = (List) obj;
                Preconditions.checkNotNull(it, "it");
                return it;
            case 18:
                Map it2 = (Map) obj;
                Preconditions.checkNotNull(it2, "it");
                // Kind 18 flattens a map into a list of its values, in the map's iteration order.
                return CollectionsKt.toList(it2.values());
            default:
                // Every other kind, including 0, 21, 22 and 23, reads the connected flag of a
                // NetworkState.
                NetworkState it3 = (NetworkState) obj;
                Preconditions.checkNotNull(it3, "it");
                return it3.connected;
        }
    }

    @Override
    public final void dispatchScroll(int amount, Adapter proxy) {
        ((RecyclerView.LayoutManager) proxy.target).offsetChildrenVertical(amount);
    }

    @Override
    public final void placeViewHolder(Direction offsetHelper, int amount, Point point) {
        // Only y moves: the value Direction.applyTo returns for amount is added to the current y,
        // and x is kept.
        point.set(point.x, offsetHelper.applyTo(amount) + point.y);
    }

    @Override
    public final Uri buildUri(AirshipRuntimeConfig config, String channelId) {
        // A platform value of 1 selects "amazon"; any other value selects "android".
        String str = config.getPlatform() == 1 ? "amazon" : "android";
        UrlBuilder buildUpon = config.getUrls().deviceUrl();
        // For channel abc on a non-1 platform this builds the device URL plus
        // api/channels/abc/attributes?platform=android.
        buildUpon.appendEncodedPath("api/channels/");
        buildUpon.appendPath(channelId);
        buildUpon.appendPath("attributes");
        buildUpon.appendQueryParameter("platform", str);
        return buildUpon.build();
    }

    @Override
    public final boolean isViewInBounds(Point viewCenter, int halfWidth, int halfHeight, int endBound, int extraSpace) {
        // A view is in bounds when its vertical span overlaps -extraSpace to endBound +
        // extraSpace. For example, center y 100, half height 50, endBound 300 and extraSpace 20
        // give a span of 50..150 inside -20..320, so the result is true.
        return viewCenter.y - halfHeight < endBound + extraSpace && viewCenter.y + halfHeight > -extraSpace;
    }

    @Override
    public final int getPositionOffset(int amount) {
        return amount;
    }

    @Override
    public final int getItemOffset(int amount) {
        return 0;
    }

    @Override
    public final Object get() {
        // Kind 5 returns UAirship.h() itself; every other kind builds a fresh AppInfo on each
        // call.
        switch (this.kind) {
            case 5:
                return UAirship.h();
            default:
                j_2 pushManager = UAirship.h().i;
                Locale locale = UAirship.h().r.a();
                PackageInfo packageInfo = UAirship.c();
                // A missing package info gives an empty version name instead of null.
                return new AppInfo(packageInfo == null ? "" : packageInfo.versionName, pushManager.n(), locale);
        }
    }

    @Override
    public final boolean canScrollForward() {
        return true;
    }

    @Override
    public final boolean test(Object obj) {
        // Kind 21 accepts non-empty lists; every other kind, including 0, tests a Throwable
        // instead.
        switch (this.kind) {
            case 21:
                List it = (List) obj;
                Preconditions.checkNotNull(it, "it");
                return !it.isEmpty();
            default:
                Throwable it2 = (Throwable) obj;
                Preconditions.checkNotNull(it2, "it");
                return it2 instanceof IllegalStateException;
        }
    }

    @Override
    public final int getPositionForOffset(int x, int y) {
        return y;
    }

    @Override
    public final int getScrollDistance(int x, int y) {
        return y;
    }

    @Override
    public final boolean onLayoutManagerAttached(DiscreteScrollLayoutManager layoutManager) {
        // True when the first or the last child has come into view
        // The manager's recycler-view proxy works on the manager itself.
        RecyclerView.LayoutManager children = layoutManager;
        // At least one child must be attached, since getTop is called on child 0 without a null
        // check.
        View firstChild = children.getChildAt(0);
        int lastIndex = children.getChildCount() - 1;
        View secondChild = children.getChildAt(lastIndex);
        int extraSpace = layoutManager.X;
        int endBound = layoutManager.R + extraSpace;
        // The first child counts only if its top edge, minus its decoration, lies below
        // -extraSpace and it is not adapter position 0.
        boolean firstVisible = firstChild.getTop() - children.getTopDecorationHeight(firstChild) > -extraSpace && children.getPosition(firstChild) > 0;
        // The last child counts only if its bottom edge, plus its decoration, is above the end
        // bound and it is not the final position reported by P().
        boolean lastVisible = secondChild.getBottom() + children.getBottomDecorationHeight(secondChild) < endBound && children.getPosition(secondChild) < layoutManager.P() - 1;
        return firstVisible || lastVisible;
    }

    @Override
    public final boolean hasPendingScroll() {
        return false;
    }

    @Override
    public final float computeScale(Point viewCenter, float x, float y) {
        // Returns the vertical distance of y from the view center; x is ignored.
        return y - viewCenter.y;
    }

    @Override
    public final void computeTargetPoint(Point point, int scrolled, Point target) {
        // The target is point shifted up by scrolled along y, with x kept.
        target.set(point.x, point.y - scrolled);
    }
}
