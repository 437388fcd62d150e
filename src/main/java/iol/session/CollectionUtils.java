package iol.session;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/** Collection, text and coroutine helpers shared by the app. */
public abstract class CollectionUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /** The first max items of list (all of them when max is null, not positive, or the list is shorter). */
    public static List trim(List list, Integer max, Object unused) {
        if (list == null || max == null || max <= 0 || list.size() <= max) {
            return list;
        }
        return new ArrayList(list.subList(0, max));
    }

    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** text with its HTML special characters escaped, for use inside HTML markup. */
    public static String formatText(String text) {
        return text == null ? "" : TextUtils.htmlEncode(text);
    }

    /** A short description of value for the log. */
    public static String describe(Object value) {
        return String.valueOf(value);
    }

    /** Rethrows the errors that must never be swallowed. */
    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /** Throws the exception of a failed coroutine result. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static int collectionSizeOrDefault(Iterable items, int defaultSize) {
        return items instanceof Collection ? ((Collection) items).size() : defaultSize;
    }

    /** The only item, or null when there are none or several. */
    public static Object singleOrNull(Iterable items) {
        Iterator it = items.iterator();
        if (!it.hasNext()) {
            return null;
        }
        Object single = it.next();
        return it.hasNext() ? null : single;
    }

    public static Object firstOrNull(List list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * The items joined by separator between prefix and postfix (null for none), each rendered by
     * transform where given; mask bits mark the arguments left at their defaults.
     */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      Function1 transform, int mask) {
        StringBuilder sb = new StringBuilder();
        if ((mask & 1) != 0 && separator == null) {
            separator = ", ";
        }
        if (prefix != null) {
            sb.append(prefix);
        }
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(transform != null ? String.valueOf(transform.invoke(item)) : String.valueOf(item));
        }
        if (postfix != null) {
            sb.append(postfix);
        }
        return sb.toString();
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** A scope on the default dispatcher. */
    public static CoroutineScope defaultScope() {
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
    }

    /**
     * Starts block in scope. Bit 1 of mask leaves the context at the scope's own, bit 2 the start
     * at CoroutineStart.DEFAULT; start otherwise is the CoroutineStart ordinal.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        CoroutineContext ctx = ((mask & 1) != 0 || context == null) ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart coroutineStart = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, ctx, coroutineStart, block);
    }

}
