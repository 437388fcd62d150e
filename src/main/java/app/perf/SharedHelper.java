/*
 * Gathers stateless callback implementations for many unrelated interfaces in one class, so a
 * single instance can be passed to any of them. Static helpers check a parsed XML value's type and
 * attach lifecycle reporting to an Activity. Instance methods build a preference summary, run a
 * service call and complete a task source, and convert HMAC and AES-CTR-HMAC AEAD keys between key
 * objects and proto form. Others score codecs by name and find a FLAC extractor by reflection.
 * There are no instance fields, so the methods need no call order, and shared state lives only in
 * the static fields.
 */
package app.perf;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.fragment.app.s1_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.f1_2;
import androidx.lifecycle.g1_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.l0_2;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.e_2;

import coroutine.BrowseNodeFetcher;

import com.google.android.gms.cast.t_2;
import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.internal.ads.a00;
import com.google.android.gms.internal.ads.ay;
import com.google.android.gms.internal.ads.bo0;
import com.google.android.gms.internal.ads.e81;
import com.google.android.gms.internal.ads.ep;
import com.google.android.gms.internal.ads.g31;
import com.google.android.gms.internal.ads.g51;
import com.google.android.gms.internal.ads.h41;
import com.google.android.gms.internal.ads.i51;
import com.google.android.gms.internal.ads.i61;
import com.google.android.gms.internal.ads.ii1;
import com.google.android.gms.internal.ads.ij_2;
import com.google.android.gms.internal.ads.k21;
import com.google.android.gms.internal.ads.k31;
import com.google.android.gms.internal.ads.k51;
import com.google.android.gms.internal.ads.kn_2;
import com.google.android.gms.internal.ads.l21;
import com.google.android.gms.internal.ads.l31;
import com.google.android.gms.internal.ads.lv;
import com.google.android.gms.internal.ads.m01;
import com.google.android.gms.internal.ads.m31;
import com.google.android.gms.internal.ads.m41;
import com.google.android.gms.internal.ads.m51;
import com.google.android.gms.internal.ads.m_2;
import com.google.android.gms.internal.ads.n01;
import com.google.android.gms.internal.ads.n21;
import com.google.android.gms.internal.ads.o41;
import com.google.android.gms.internal.ads.p01;
import com.google.android.gms.internal.ads.pt;
import com.google.android.gms.internal.ads.q01;
import com.google.android.gms.internal.ads.q51;
import com.google.android.gms.internal.ads.q_2;
import com.google.android.gms.internal.ads.r21;
import com.google.android.gms.internal.ads.r51;
import com.google.android.gms.internal.ads.ri1;
import com.google.android.gms.internal.ads.s21;
import com.google.android.gms.internal.ads.s31;
import com.google.android.gms.internal.ads.si1;
import com.google.android.gms.internal.ads.sm_2;
import com.google.android.gms.internal.ads.tj_2;
import com.google.android.gms.internal.ads.u20;
import com.google.android.gms.internal.ads.u21;
import com.google.android.gms.internal.ads.vz0;
import com.google.android.gms.internal.ads.x71;
import com.google.android.gms.internal.ads.z11;
import com.google.android.gms.internal.ads.z21;
import com.google.android.gms.internal.ads.zu;
import com.google.android.gms.internal.ads.zzgul;
import com.google.android.gms.internal.cast.zza;
import com.google.android.gms.internal.cast.zzsl;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.p0_2;

import app.di.l_2;

import gms.api.internal.PlaybackRequest;

import h2.o0;
import h2.u0_2;

import h6.v1_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import q2.d_2;

import r4.e0_2;

import u6.z_2;

import w7.h_2;
import w7.i_2;

public class SharedHelper implements e_2, d_2, BrowseNodeFetcher, z1.b_2, b5.a_2, cl.e_2, PlaybackRequest, m_2, ep, u20, ij_2, ay, w7.b_2, l21, n21, z11, ri1, zzsl {
    /**
     * primary starts null; the PerfLogger constructor creates it under the SharedHelper class
     * lock, so every PerfLogger gets the same helper.
     */
    public static SharedHelper primary;
    public static SharedHelper secondary;
    public static SharedHelper tertiary;
    /**
     * Each constant below is a distinct instance made with the no-arg constructor during class
     * initialization; with no instance fields they differ only by identity.
     */
    public static final SharedHelper defaultValue = new SharedHelper();
    public static final SharedHelper textValue = new SharedHelper();
    public static final SharedHelper authValue = new SharedHelper();
    public static final SharedHelper bufferValue = new SharedHelper();
    public static final SharedHelper intValue = new SharedHelper();
    public static final SharedHelper listValue = new SharedHelper();
    public static final SharedHelper mapValue = new SharedHelper();
    public static final SharedHelper nodeValue = new SharedHelper();
    public static final SharedHelper objectValue = new SharedHelper();
    public static final SharedHelper pathValue = new SharedHelper();
    public static final SharedHelper queryValue = new SharedHelper();
    public static final SharedHelper recordValue = new SharedHelper();
    public static final SharedHelper streamValue = new SharedHelper();
    public static final SharedHelper tokenValue = new SharedHelper();
    public static final SharedHelper unitValue = new SharedHelper();
    public static final SharedHelper versionValue = new SharedHelper();
    public static final SharedHelper windowValue = new SharedHelper();
    public static final SharedHelper xmlValue = new SharedHelper();
    public static final SharedHelper yieldValue = new SharedHelper();
    public static final SharedHelper zoneValue = new SharedHelper();
    public static final SharedHelper slotValueA = new SharedHelper();
    public static final SharedHelper slotValueB = new SharedHelper();
    public static final SharedHelper slotValueC = new SharedHelper();
    public static final SharedHelper slotValueD = new SharedHelper();
    public static final SharedHelper slotValueE = new SharedHelper();
    public static final SharedHelper slotValueF = new SharedHelper();
    public static final SharedHelper slotValueG = new SharedHelper();
    public static final SharedHelper slotValueH = new SharedHelper();

    /**
     * Resolves a value's type: a null existing becomes type, an existing identical to type is
     * kept, and anything else throws. Example: existing null and type T returns T; existing U not
     * identical to T throws "Type is <expectedString> but found <actualString>: " followed by
     * typedValue.data.
     */
    public static u0_2 validateType(TypedValue typedValue, u0_2 existing, o0 type, String expectedString, String actualString) throws XmlPullParserException {
        if (existing == null || existing == type) {
            return existing == null ? type : existing;
        } else {
            StringBuilder sb = new StringBuilder("Type is ");
            sb.append(expectedString);
            sb.append(" but found ");
            sb.append(actualString);
            sb.append(": ");
            sb.append(typedValue.data);
            throw new XmlPullParserException(sb.toString());
        }
    }

    /**
     * Forwards the event only when the activity implements j0_2 and its lifecycle is an l0_2; any
     * other activity is ignored without error.
     */
    public static void dispatchLifecycleEvent(Activity activity, b0_2 event) {
        l_2.o(activity, "activity");
        l_2.o(event, "event");
        if (activity instanceof j0_2) {
            d0_2 lifecycle = ((j0_2) activity).getLifecycle();
            if (lifecycle instanceof l0_2) {
                ((l0_2) lifecycle).e(event);
            }
        }
    }

    public static void installLifecycleFragment(android.app.Activity activity) {
        l_2.o(activity, "activity");
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 29 and up, each call registers a new f1_2 callback, whether or not the fragment
        // below already exists.
        if (sdkInt >= 29) {
            f1_2.Companion.getClass();
            f1_2 callback = new f1_2();
            activity.registerActivityLifecycleCallbacks(callback);
        }
        android.app.FragmentManager fm = activity.getFragmentManager();
        if (fm.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            g1_2 fragment = new g1_2();
            fm.beginTransaction().add(fragment, "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the commit at once, so the fragment is attached before return and a later call
            // finds it by tag instead of adding a second one.
            fm.executePendingTransactions();
        }
    }

    @Override
    public CharSequence a(final Preference preference) {
        // Only EditTextPreference is accepted; any other Preference throws ClassCastException.
        // TextUtils.isEmpty treats null and "" alike, so both show the not_set string from the
        // preference's a.
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        editTextPreference.getClass();
        if (TextUtils.isEmpty(editTextPreference.getText())) {
            return editTextPreference.a.getString(de.calteto.getpodcast.R.string.not_set);
        }
        return editTextPreference.getText();
    }

    @Override
    public void accept(final Object obj, final Object obj2) {
        // obj must be a z_2 and obj2 an i_2. The source receives TRUE only after zzd returns; any
        // throwable, checked or not, leaves the source uncompleted here and propagates unchanged
        // through rethrowUnchecked.
        try {
            final f_2 client = (z_2) obj;
            final i_2 completionSource = (i_2) obj2;
            final u6.b_2 api = t_2.w;
            final zza service = (u6.d_2) client.getService();
            service.zzd(19, service.zza());
            completionSource.b(Boolean.TRUE);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void c(int currentIndex, Object o) {

    }

    @Override
    public Object d(pt response) {
        // response must be a tj_2 whose a.b is a c1_2; the result of s1_2.p with a fresh p0_2 and
        // the fixed arguments 1 and 500L is returned as is.
        return s1_2.p((c1_2) ((tj_2) response).a.b, new p0_2(), 1, 500L);
    }
    public SharedHelper() {

    }

    /**
     * Like the no-arg constructor it sets no state; the argument is ignored, and PerfLogger passes
     * null.
     */
    public SharedHelper(Object unused) {
    }

    @Override
    public e0_2 g(final e0_2 res, final p4.m_2 metadata) {
        // Returns res unchanged; metadata is ignored.
        return res;
    }

    @Override
    public Object h(final JSONObject jsonObject) {
        // Wraps the JSON object in a new kn_2 on every call.
        return new kn_2(jsonObject);
    }

    @Override
    public c7.a_2 i(final u21 proto) throws GeneralSecurityException {
        final r21 protoKey = (r21) proto;
        final lv registry = s31.a;
        if (!protoKey.a.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            // Lets the checked parse exception be caught below
            if (false) {
                throw (zzgul) null;
            }
            // Parses the serialized format held in protoKey.c; only version 0 continues past the
            // next check.
            final i51 keyFormat = i51.z(protoKey.c, x71.c);
            if (keyFormat.v() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            final sm_2 parametersBuilder = new sm_2((s1_2) null);
            parametersBuilder.P(keyFormat.B().j());
            parametersBuilder.V(keyFormat.A().v());
            final lv hashTypes = s31.b;
            final g51 hashType = keyFormat.A().w();
            // The hash type is looked up in s31.b and the output prefix in s31.a; a value with no
            // entry is rejected rather than leaving the builder field null.
            final Object hashTypeValue = hashTypes.a.get(hashType);
            if (hashTypeValue == null) {
                throw new GeneralSecurityException("Unable to convert proto enum: ".concat(String.valueOf(hashType)));
            }
            parametersBuilder.d = (k31) hashTypeValue;
            final lv variants = s31.a;
            final i61 outputPrefix = protoKey.e;
            final Object variantValue = variants.a.get(outputPrefix);
            if (variantValue == null) {
                throw new GeneralSecurityException("Unable to convert proto enum: ".concat(String.valueOf(outputPrefix)));
            }
            parametersBuilder.t = (l31) variantValue;
            // g0() builds the parameters from the fields set above; the key then combines them
            // with zu.q of B().c() and with protoKey.f, and H() returns it.
            final m31 parameters = parametersBuilder.g0();
            final bo0 keyBuilder = new bo0(21);
            keyBuilder.b = parameters;
            keyBuilder.c = zu.q(keyFormat.B().c());
            keyBuilder.d = protoKey.f;
            return keyBuilder.H();
        } catch (final zzgul | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    @Override
    public Object k(final c7.a_2 rawPrimitive) throws GeneralSecurityException {
        // Apart from the cast to z21, which throws ClassCastException for other types, the input
        // is ignored and a new g31(0) is returned each time.
        final z21 rawPrimitive2 = (z21) rawPrimitive;
        return new g31(0);
    }

    @Override
    public s21 j(final vz0 key) throws GeneralSecurityException {
        final p01 aesCtrHmacAeadKey = (p01) key;
        final k21 registry = q01.a;
        final q51 aesCtrHmacAeadKeyFormat = r51.v();
        aesCtrHmacAeadKeyFormat.p("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");
        final e81 aesCtrHmacAeadParamsProto = h41.v();


        final e81 aesCtrParamsProto = m41.w();

        final e81 hmacParamsProto = o41.w();
        hmacParamsProto.n();
        o41.z((o41) hmacParamsProto.b, aesCtrHmacAeadKey.c);
        final o41 hmacParamsValue = (o41) hmacParamsProto.l();
        aesCtrParamsProto.n();
        m41.B((m41) aesCtrParamsProto.b, hmacParamsValue);
        aesCtrParamsProto.n();
        m41.C((m41) aesCtrParamsProto.b, aesCtrHmacAeadKey.a);
        final m41 aesCtrParamsValue = (m41) aesCtrParamsProto.l();
        aesCtrHmacAeadParamsProto.n();
        h41.A((h41) aesCtrHmacAeadParamsProto.b, aesCtrParamsValue);
        final e81 hmacProto = k51.w();
        final e81 hmacParamsProto2 = m51.x();
        hmacParamsProto2.n();
        m51.B((m51) hmacParamsProto2.b, aesCtrHmacAeadKey.d);
        // The m01 hash constants b through f map in order to SHA1, SHA224, SHA256, SHA384 and
        // SHA512; any other value, null included, ends in the throw.
        final m01 hashType = aesCtrHmacAeadKey.f;
        final m01 SHA1 = m01.b;
        g51 hf;
        if (SHA1.equals(hashType)) {
            hf = g51.SHA1;
        } else if (m01.c.equals(hashType)) {
            hf = g51.SHA224;
        } else if (m01.d.equals(hashType)) {
            hf = g51.SHA256;
        } else if (m01.e.equals(hashType)) {
            hf = g51.SHA384;
        } else if (m01.f.equals(hashType)) {
            hf = g51.SHA512;
        } else {
            throw new GeneralSecurityException("Unable to serialize HashType " + String.valueOf(hashType));
        }
        hmacParamsProto2.n();
        m51.A((m51) hmacParamsProto2.b, hf);
        final m51 params = (m51) hmacParamsProto2.l();
        hmacProto.n();
        k51.B((k51) hmacProto.b, params);
        hmacProto.n();
        k51.C((k51) hmacProto.b, aesCtrHmacAeadKey.b);
        final k51 hmacKeyProto = (k51) hmacProto.l();
        aesCtrHmacAeadParamsProto.n();
        h41.B((h41) aesCtrHmacAeadParamsProto.b, hmacKeyProto);
        final h41 aesCtrHmacAeadParamsValue = (h41) aesCtrHmacAeadParamsProto.l();
        aesCtrHmacAeadKeyFormat.q(aesCtrHmacAeadParamsValue.c());
        // The n01 constants b, c and d map to TINK, CRUNCHY and RAW; any other prefix throws.
        final n01 outputPrefix = aesCtrHmacAeadKey.e;
        final n01 TINK = n01.b;
        i61 keyFormatVariant;
        if (TINK.equals(outputPrefix)) {
            keyFormatVariant = i61.TINK;
        } else if (n01.c.equals(outputPrefix)) {
            keyFormatVariant = i61.CRUNCHY;
        } else if (n01.d.equals(outputPrefix)) {
            keyFormatVariant = i61.RAW;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: " + String.valueOf(outputPrefix));
        }
        aesCtrHmacAeadKeyFormat.o(keyFormatVariant);
        final r51 protoKeyFormat = (r51) aesCtrHmacAeadKeyFormat.l();
        return s21.a(protoKeyFormat);
    }

    /**
     * Does nothing.
     */
    public void reset() {

    }

    @Override
    public Object then(h_2 task) {
        // The continuation result is task.o(), returned directly.
        return task.o();
    }

    @Override
    public v1_2 zza_8() {
        // Always returns null.
        return null;
    }

    @Override
    public void zza(Object o) {
        ((a00) o).b();
    }

    @Override
    public int zza_3(final Object mediaCodecInfo) {
        // Scores a codec 1 when its name starts with "OMX.google" and 0 otherwise, e.g.
        // "OMX.google.x" gives 1 and "OMX.other.x" gives 0.
        final String name = ((ii1) mediaCodecInfo).a;
        final Pattern pattern = si1.a;
        return name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public Constructor zza() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // invoke(null) works because isAvailable is called as a static method. Boolean.TRUE.equals
        // turns a false or null result into false, which makes this return null. If the decoder
        // classes are absent, ClassNotFoundException reaches the caller. Otherwise it returns the
        // extractor's one-int constructor, checked to be a q_2 subtype.
        final boolean flacLibraryAvailable = Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null));
        if (flacLibraryAvailable) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(q_2.class).getConstructor(Integer.TYPE);
        } else {
            return null;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so any Throwable leaves here as is. The
        // method never returns, and its RuntimeException return type only lets accept write throw
        // so that the compiler sees the path end.
        throw (T) thrown;
    }
}
