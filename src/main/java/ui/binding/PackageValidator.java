/*
 * Serves two separate roles: a view binding for a headline made of title, icon and subtitle, and a
 * checker of media browser callers. Each constructor fills one group of fields and leaves the
 * other null. The Context constructor reads the XML caller list once, grouping its signatures by
 * package, and looks up the digest of the platform package. getSignature gives a package's digest
 * in the colon-separated lower-case hex form that sha256 also gives to signing_certificate
 * entries.
 */
package ui.binding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import org.xmlpull.v1.XmlPullParser;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import app.playback.session.KnownCallerInfo;
import app.playback.session.KnownSignature;
import de.calteto.getpodcast.R;

/**
 * Two roles under one name, as the callers use it: the views of a module headline (bind, titleView,
 * icon, subtitle), and the check of media browser callers (context, packageManager, the certificate whitelist
 * read from res/xml/allowed_media_browser_callers, the platform signature, and the per-package cache
 * callerChecked that MediaBrowserTreeService fills).
 */
public final class PackageValidator implements ViewBinding {

    // module headline
    public final View rootView;
    /**
     * Headline views; null on an instance built from a Context.
     */
    public final AppCompatTextView titleView;
    public final AppCompatImageView icon;
    public final AppCompatTextView subtitle;

    // caller check
    public final Context context;
    /**
     * Caller-check state; null on an instance built from views.
     */
    public final PackageManager packageManager;
    public final Map<String, KnownCallerInfo> certificateWhitelist;
    public final String platformSignature;
    /**
     * Created empty by both constructors; nothing in this class reads or writes it.
     */
    public final Map<String, Object> callerChecked = new LinkedHashMap<>();

    public PackageValidator(View rootView, AppCompatTextView titleView, AppCompatImageView icon, AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.icon = icon;
        this.subtitle = subtitle;
        this.context = null;
        this.packageManager = null;
        this.certificateWhitelist = null;
        this.platformSignature = null;
    }

    /**
     * The application context is resolved first because packageManager comes from it. The
     * whitelist is read from the resources of the context passed in, and both lookups run during
     * construction.
     */
    public PackageValidator(Context context) {
        this.rootView = null;
        this.titleView = null;
        this.icon = null;
        this.subtitle = null;
        this.context = context.getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        this.certificateWhitelist = buildCertificateWhitelist(context.getResources().getXml(R.xml.allowed_media_browser_callers));
        this.platformSignature = findPlatformSignature(this.packageManager);
    }

    /**
     * Null for an instance built from a Context.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A missing headline id throws NullPointerException through FullscreenPlayerBinding.required.
     */
    public static PackageValidator bind(View rootView) {
        return new PackageValidator(rootView,
                FullscreenPlayerBinding.required(rootView, R.id.module_headline_title),
                FullscreenPlayerBinding.required(rootView, R.id.module_headline_icon),
                FullscreenPlayerBinding.required(rootView, R.id.module_headline_subtitle));
    }

    /**
     * The SHA-256 digest of the package's first signing certificate, as lower-case hex pairs joined
     * by ':', or null when the package has no signature.
     */
    @SuppressWarnings("deprecation")
    public static String getSignature(PackageInfo packageInfo) {
        // Returns null both when there are no signatures and when there are two or more; only a
        // package with exactly one signature yields a digest.
        if (packageInfo.signatures == null || packageInfo.signatures.length != 1) {
            return null;
        }
        return sha256(packageInfo.signatures[0].toByteArray());
    }

    @SuppressLint("PackageManagerGetSignatures")
    @SuppressWarnings("deprecation")
    private static String findPlatformSignature(PackageManager packageManager) {
        try {
            // The package named "android" is the platform. Its digest is null when the package is
            // not found or does not have exactly one signature.
            PackageInfo platform = packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES);
            return platform == null ? null : getSignature(platform);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Reads entries of the form
     * {@code <signing_certificate name="..." package="..." release="true|false">BASE64</signing_certificate>}
     * and {@code <signature name="..." package="..."><key release="...">HEX</key></signature>}.
     */
    private static Map<String, KnownCallerInfo> buildCertificateWhitelist(XmlResourceParser parser) {
        Map<String, KnownCallerInfo> whitelist = new LinkedHashMap<>();
        try {
            // Walks every parse event. Only start tags named signing_certificate or signature
            // produce an entry; every other tag is skipped.
            int event = parser.next();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    KnownCallerInfo info = null;
                    if ("signing_certificate".equals(parser.getName())) {
                        String name = parser.getAttributeValue(null, "name");
                        String packageName = parser.getAttributeValue(null, "package");
                        // A missing release attribute counts as false.
                        boolean release = parser.getAttributeBooleanValue(null, "release", false);
                        // Strips all whitespace from the Base64 body before decoding, so wrapped
                        // lines still decode. The stored value is the SHA-256 digest of the
                        // decoded bytes, not the Base64 text.
                        String certificate = parser.nextText().replaceAll("\\s|\\n", "");
                        LinkedHashSet<KnownSignature> signatures = new LinkedHashSet<>();
                        signatures.add(new KnownSignature(sha256(Base64.decode(certificate, Base64.DEFAULT)), release));
                        info = new KnownCallerInfo(name, packageName, signatures);
                    } else if ("signature".equals(parser.getName())) {
                        String name = parser.getAttributeValue(null, "name");
                        String packageName = parser.getAttributeValue(null, "package");
                        LinkedHashSet<KnownSignature> signatures = new LinkedHashSet<>();
                        // Consumes events up to the end tag of signature, collecting each nested
                        // key; other nested tags are skipped.
                        event = parser.next();
                        while (event != XmlPullParser.END_TAG || !"signature".equals(parser.getName())) {
                            if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                                boolean release = parser.getAttributeBooleanValue(null, "release", false);
                                // Key text is kept as written, with whitespace removed and letters
                                // lower-cased; unlike a signing_certificate body, it is not
                                // hashed.
                                String key = parser.nextText().replaceAll("\\s|\\n", "").toLowerCase();
                                signatures.add(new KnownSignature(key, release));
                            }
                            event = parser.next();
                        }
                        info = new KnownCallerInfo(name, packageName, signatures);
                    }
                    if (info != null) {
                        // A package listed more than once keeps its first entry, including that
                        // entry's name, and the later entries' signatures are added to it.
                        KnownCallerInfo known = whitelist.get(info.packageName);
                        if (known != null) {
                            known.signatures.addAll(info.signatures);
                        } else {
                            whitelist.put(info.packageName, info);
                        }
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // an unreadable list leaves the whitelist as far as it was read
        } finally {
            // Closed on every path, including after a read error.
            parser.close();
        }
        return whitelist;
    }

    private static String sha256(byte[] certificate) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA256").digest(certificate);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                // Each byte becomes two unsigned hex digits, so -1 gives ff and 10 gives 0a. A
                // 32-byte digest gives 32 pairs separated by 31 colons, which is 95 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("No such algorithm: " + e);
        }
    }
}
