package app.sync;

import util.ErrorLogger;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ui.binding.PackageValidator;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.d9_2;
import com.google.android.gms.internal.cast.j0_2;
import com.google.android.gms.internal.pal.la_2;
import com.google.android.gms.internal.pal.m1_2;
import com.google.android.gms.internal.pal.o7_2;
import com.google.android.gms.internal.pal.u3_2;
import com.google.android.gms.internal.pal.x5_2;
import com.google.android.gms.internal.pal.zzhi;
import com.google.android.gms.internal.pal.zzhk;
import com.google.android.material.appbar.AppBarLayout;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.automation.auth.AuthException;
import com.urbanairship.http.RequestException;
import com.urbanairship.json.JsonValue;

import de.calteto.getpodcast.R;

import navigation.DeepLinkTarget;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import java.security.interfaces.ECPrivateKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import views.ViewBindings;

import tasks.TaskStack;

import com.urbanairship.config.AirshipRuntimeConfig;
import app.analytics.Analytics;
import app.ads.AdListener;
import app.di.Preconditions;
import app.dispatch.SessionCallback;
import app.dispatch.TagGroupClient;
import app.holder.App;
import app.holder.Binaries;
import app.holder.Device;
import app.holder.Event;
import app.holder.EventSignal;
import app.holder.ExceptionRecord;
import app.holder.Execution;
import app.holder.ExecutionRecord;
import app.holder.Frame;
import app.holder.Log;
import app.holder.Process;
import app.holder.Signal;
import app.holder.SignalInfo;
import app.layout.LayoutNode;
import app.layout.NodeState;
import app.layout.OutlineWrapper;
import app.tracking.events.AnalyticsTracker;
import app.tracking3.ContentType;
import ads.SponsoredAdLoader;
import text.StringFormatter;
import sponsored.TemplateType;
import androidx.arch.core.util.Function;
import audience.AttributeUpdate;
import audience.DestinationListener;
import audience.TagUpdate;
import audience.TimedEntry;
import logging.Logs;
import core.NamedStore;
import channel.AttributeApi;
import channel.AttributeObserver;
import channel.ChannelRegistry;
import channel.QueueHolder;
import channel.RecordEntry;
import channel.RecordItem;
import channel.ListenerEntry;
import channel.TagGroup;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import contact.ProfileSource;
import com.urbanairship.json.JsonMap;
import json.ListEntry;
import json.SubscriptionLists;
import http.ApiRequest;
import http.ApiResponse;
import androidx.viewbinding.ViewBinding;
import auth.AuthToken;
import requests.RequestFactory;
import urls.UrlBuilder;
import clients.Client;
import listeners.Listener;
import datasource.DataSourceConfig;
import com.google.android.exoplayer2.upstream.DataSource;
import defaults.Defaults;
import session.Connection;
import keys.KeyProvider;
import logging.LogTree;
import logging.Logging;
import records.Kind;
import records.Level;
import records.Record;

/**
 * Implements several callback and binding interfaces so that one object can be the connection
 * callbacks, the ad listener or the view binding. Which of these the object can actually serve
 * depends on the slots its constructor filled.
 */
public final class StateHolder implements BaseGmsClient.BaseConnectionCallbacks,
        BaseGmsClient.BaseOnConnectionFailedListener, o7_2, AdListener, ViewBinding {

    // Selects the variant this instance implements; the five slots below hold that variant's state.
    public int kind;
    /**
     * The slots have no fixed type. Each constructor decides what goes where, and a method that
     * casts a slot trusts that layout.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object quaternary;
    public Object quinary;

    /**
     * Leaves all five slots null, so the caller has to fill them before calling any method that
     * casts them.
     */
    public StateHolder(int kind) {
        this.kind = kind;
    }

    /**
     * The factory is required; quinary starts at the default.
     */
    public StateHolder(DataSource.Factory f, DataSourceConfig csConf) {
        // kind and quinary are assigned before the factory check. A null factory therefore throws
        // with tertiary and secondary still unset. csConf is stored without any check.
        kind = 4;
        this.quinary = Defaults.DEFAULT;

        if (f == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        this.tertiary = f;
        this.secondary = csConf;
    }

	/**
	 * Uses the adapter built with variant 1 (quinary) inside a single transaction.
	 */
	public final void dispatchInTransaction(ConstraintEntity entry) {
		((RoomDatabase) primary).assertNotSuspendingTransaction();
		((RoomDatabase) primary).beginTransaction();
		// The finally block always ends the transaction. setTransactionSuccessful is reached only
		// when handle returns normally, so if the adapter throws, the change is rolled back and
		// the exception propagates.
		try {
			((EntityDeletionOrUpdateAdapter) (quinary)).handle(entry);
			((RoomDatabase) primary).setTransactionSuccessful();
		} finally {
			((RoomDatabase) primary).endTransaction();
		}
    }

    /**
     * Deletes every row whose constraintId is in the given set, as one statement inside a
     * transaction. There is one placeholder per value: three values give "DELETE FROM constraints
     * WHERE (constraintId IN (?,?,?))".
     */
    public final void deleteConstraints(Set<String> values) {
		((RoomDatabase) primary).assertNotSuspendingTransaction();
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append("DELETE FROM constraints WHERE (constraintId IN (");
		final int _inputSize = values.size();
		androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append("))");
		final String _sql = _stringBuilder.toString();
		final SupportSQLiteStatement _stmt = ((RoomDatabase) primary).compileStatement(_sql);
		// SQLite bind indexes start at 1. The counter follows the set's iteration order, and
		// placeholders are positional, so the order itself does not matter.
		int _argIndex = 1;
		for (String _item : values) {
			// A null value is bound as SQL NULL, and constraintId IN (NULL) is never true. A null
			// entry therefore deletes nothing.
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex ++;
		}
		((RoomDatabase) primary).beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			((RoomDatabase) primary).setTransactionSuccessful();
		} finally {
			((RoomDatabase) primary).endTransaction();
		}
	}

    /**
     * Reads the whole constraints table into a list of ConstraintEntity, one object per row, in
     * cursor order. An empty table gives an empty list.
     */
    public final ArrayList loadConstraints() {
		final String _sql = "SELECT * FROM constraints";
		final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
		((RoomDatabase) primary).assertNotSuspendingTransaction();
		// maySort is false and there is no cancellation signal, so rows come back in the order
		// SQLite returns them.
		final Cursor _cursor = androidx.room.util.DBUtil.query((RoomDatabase) primary, _statement, false, null);
		try {
			// Each column index is resolved once, before the loop. If a column is missing, the
			// lookup throws before any row is read.
			final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfConstraintId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "constraintId");
			final int _cursorIndexOfCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "count");
			final int _cursorIndexOfRange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "range");
			// The list is presized to the row count so that adding rows does not trigger a resize.
			final ArrayList<ConstraintEntity> _result = new ArrayList<ConstraintEntity>(_cursor.getCount());
			while(_cursor.moveToNext()) {
				final ConstraintEntity _item;
				_item = new ConstraintEntity();
				_item.id = _cursor.getInt(_cursorIndexOfId);
				// Only constraintId is read as nullable. id, count and range are read as
				// primitives.
				if (_cursor.isNull(_cursorIndexOfConstraintId)) {
					_item.constraintId = null;
				} else {
					_item.constraintId = _cursor.getString(_cursorIndexOfConstraintId);
				}
				_item.count = _cursor.getInt(_cursorIndexOfCount);
				_item.range = _cursor.getLong(_cursorIndexOfRange);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

    /**
     * Uses the adapter built with variant 0 (quaternary) inside a single transaction.
     */
    public final void dispatchEntryInTransaction(ConstraintEntity entry) {
        ((RoomDatabase) primary).assertNotSuspendingTransaction();
        ((RoomDatabase) primary).beginTransaction();
        // Same transaction pattern as dispatchInTransaction, but it goes through the adapter in
        // quaternary.
        try {
            ((EntityDeletionOrUpdateAdapter) (quaternary)).handle(entry);
            ((RoomDatabase) primary).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) primary).endTransaction();
        }
    }

    /**
     * Inserts through the adapter built with variant 1 (tertiary).
     */
    public final void insertRecord(OccurrenceEntity report) {
		((RoomDatabase) primary).assertNotSuspendingTransaction();
		((RoomDatabase) primary).beginTransaction();
		// A failed insert throws out of the try, so the transaction ends without being marked
		// successful and nothing is committed.
		try {
			((EntityInsertionAdapter) (tertiary)).insert(report);
			((RoomDatabase) primary).setTransactionSuccessful();
		} finally {
			((RoomDatabase) primary).endTransaction();
		}
    }

	/**
	 * Inserts through the adapter built with variant 0 (secondary).
	 */
	public final void insertConstraint(ConstraintEntity constraint) {
		((RoomDatabase) primary).assertNotSuspendingTransaction();
		((RoomDatabase) primary).beginTransaction();
		// Same transaction pattern, using the constraint insert adapter kept in secondary.
		try {
			((EntityInsertionAdapter) (secondary)).insert(constraint);
			((RoomDatabase) primary).setTransactionSuccessful();
		} finally {
			((RoomDatabase) primary).endTransaction();
		}
	}

    /**
     * Checks that every queued deep-link target exists in the graph. The first one that is missing
     * raises IllegalArgumentException, and the message carries its display name and the graph.
     */
    public final void checkDestinations() {
        for (DeepLinkTarget next : (List<DeepLinkTarget>) quaternary) {
            int destinationId = next.destinationId;

            // Searches the whole graph, nested graphs included, through findDestinationById.
            if (findDestinationById(destinationId) != null) {
                continue;
            }

            Context context = (Context) primary;
            String displayName = NavDestination.getDisplayName(context, destinationId);
            throw new IllegalArgumentException(StringFormatter.newBuilder("Navigation destination ", displayName, " cannot be found in the navigation graph ").append((NavGraph) (tertiary)).toString());
        }
    }

    /**
     * Breadth-first search that starts at the graph in tertiary, the root itself included. It
     * returns the first node whose id matches, or null if none does. Example: root 1 holds graph
     * 2, and graph 2 holds destination 3. Searching for 3, the queue goes [1], then [2], then [3],
     * and 3 is returned.
     */
    public final NavDestination findDestinationById(int selectorId) {

        ArrayDeque<NavDestination> queue = new ArrayDeque<>();
        NavGraph graph = (NavGraph) tertiary;
        queue.addLast(graph);

        NavDestination node;
        while (!queue.isEmpty()) {
            node = queue.removeFirst();
            if (node.getId() == selectorId) {
                return node;
            }

			// Only NavGraph nodes have children. Enqueueing them is what lets the search reach
			// destinations nested at any depth.
			if (node instanceof NavGraph) {
                NavGraph childGraph = (NavGraph) node;

				Iterator<NavDestination> children = childGraph.iterator();
				while (children.hasNext()) {
					queue.addLast(children.next());
				}
			}
        }

        return null;
    }

    /**
     * Turns the queued targets into the id path and argument list that navigation reads from the
     * intent. It then wraps the intent in a TaskStack so that launching it rebuilds the back
     * stack.
     */
    public final TaskStack buildDeepLink() {
        if ((NavGraph) tertiary == null) {
            throw new IllegalStateException("You must call setGraph() before constructing the deep link".toString());
        }
        // An empty target list is rejected here, before any intent is built.
        if (!!((Collection) (List) quaternary).isEmpty()) {
            throw new IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link".toString());
        }
        // arrayList collects destination ids and intent2 collects the matching argument bundles.
        // Each id is added together with the arguments of the entry that produced it, so position
        // i in both lists always describes the same step.
        ArrayList arrayList = new ArrayList();
        ArrayList intent2 = new ArrayList();

			NavDestination prevDestination = null;
			Iterator entryUid = ((List) quaternary).iterator();
			while (entryUid.hasNext()) {
				DeepLinkTarget entry = (DeepLinkTarget) entryUid.next();

				int destinationId = entry.destinationId;

				NavDestination destination = findDestinationById(destinationId);
				if (destination != null) {
					// Each call passes the previous destination, so consecutive targets are
					// chained. For example, if one entry yields three ids, its arguments are added
					// three times.
					int destinationIds[] = destination.buildDeepLinkIds(prevDestination);
                    int length2 = destinationIds.length;
					for ( int i = 0; i < length2; i++) {
						int ids2 = destinationIds[i];
						arrayList.add(ids2);
						intent2.add(entry.arguments);
                    }
					// Later entries are resolved relative to this destination.
					prevDestination = destination;
				} else {
					Context context = (Context) primary;
					String destString = NavDestination.getDisplayName(context, destinationId);
					throw new IllegalArgumentException(StringFormatter.newBuilder("Navigation destination ", destString, " cannot be found in the navigation graph ").append((NavGraph) (this.tertiary)).toString());
				}
			}


			// The two lists are stored under the extra keys that the navigation controller reads
			// when it handles a deep link.
			int[] intent = CollectionsKt.toIntArray(arrayList);
			((Intent) this.secondary).putExtra("android-support-nav:controller:deepLinkIds", intent);
			((Intent) this.secondary).putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", intent2);

			TaskStack taskStack = new TaskStack((Context) primary);
			// The stored intent is copied before it is added, so the stack owns its own copy,
			// separate from secondary.
			taskStack.addWithParentStack(new Intent((Intent) this.secondary));
			int sizeIntent = taskStack.intents.size();

			int length3 = 0;
			// Every intent in the stack carries the original deep-link intent as an extra. Null
			// entries in the stack are skipped.
			for ( int i = length3; i < sizeIntent; i++) {
				Intent intent3 = taskStack.intents.get(i);
				if (intent3 != null) {
					intent3.putExtra("android-support-nav:controller:deepLinkIntent", (Intent) this.secondary);
				}
			}
			return taskStack;
    }

    /**
     * Logs the ad id kept in primary, then records an impression on the native ad in quaternary.
     */
    @Override
    public final void onAdLoaded() {
        LogTree logger = Logging.logger;
        logger.tag("r");
        logger.debug("recording ad impression on [%s]", (String) primary);
        ((NativeCustomFormatAd) quaternary).recordImpression();
    }

    /**
     * Maps the template type's ordinal to a content type (0 station, 1 podcast, 2 episode) and
     * reports a "sponsored_tap" analytics event. It then passes primary to the ad's performClick.
     */
    @Override
    public final void onAdClicked() {
        LogTree logger = Logging.logger;
        logger.tag("r");
        logger.debug("recording ad click on [%s]", (String) primary);
        Context c = (Context) this.secondary;
        String adId = (String) primary;
        TemplateType t = ((TemplateType) tertiary);

        String stationId;
        switch (t.ordinal()) {
            case 0:
                stationId = "station";
                break;
            case 1:
                stationId = "podcast";
                break;
            case 2:
                stationId = "episode";
                break;
            default:
                // An unknown template is logged as a warning under the ContentType tag. The event
                // is still sent, with a null content type.
                logger.tag(ContentType.TAG);
                logger.warn("Unknown sponsored type [%s]", t);
                stationId = null;
        }
        AnalyticsTracker.logCall("trackSponsoredClick", adId, stationId);
        Bundle bundle = new Bundle();
        // Both values go through Analytics.truncate before they are put in the bundle.
        bundle.putString("content_id", Analytics.truncate(adId));
        bundle.putString("content_type", Analytics.truncate(stationId));
        Analytics.logEvent(c, "sponsored_tap", bundle);
        ((NativeCustomFormatAd) quaternary).performClick((String) primary);
    }

    /**
     * Queues the shared failure result, so whoever takes from the queue still gets an answer after
     * a suspension. An interrupt while putting is swallowed.
     */
    @Override
    public final void onConnectionSuspended(int i) {
        try {
            ((LinkedBlockingQueue<m1_2>) quaternary).put(buildFailureResult());
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Runs the single request: it wraps the package name and version, sends them to the service
     * and queues the reply. If the service interface cannot be obtained, nothing is queued and the
     * client is left connected.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        d9_2 gassInterface = null;
        try {
            gassInterface = ((x5_2) primary).c();
        } catch (IllegalStateException | DeadObjectException ignored) {
        }

        if (gassInterface != null) {
            try {
                // secondary and tertiary are the package name and version stored by the kind-8
                // constructor.
                zzhi parcelable = new zzhi((String) secondary, (String) tertiary);
                Parcel request = gassInterface.h1();
                // Writes 1 before the parcelable's contents to mark it as present, as the Parcel
                // convention expects. The reply follows the same convention: a leading 0 means no
                // parcelable, which leaves parcelable2 null.
                request.writeInt(1);
                parcelable.writeToParcel(request, 0);
                Parcel reply = gassInterface.f3(1, request);
                zzhk parcelable2 = (zzhk) (reply.readInt() != 0 ? (Parcelable) zzhk.CREATOR.createFromParcel(reply) : null);
                reply.recycle();
                m1_2 buildFailureResult = parcelable2.zza();
                ((LinkedBlockingQueue<m1_2>) quaternary).put(buildFailureResult);
            } catch (Throwable th) {
                try {
                    ((LinkedBlockingQueue<m1_2>) quaternary).put(buildFailureResult());
                } catch (InterruptedException ignored) {
                } catch (Throwable th2) {
                    disconnectClient();
                    ((HandlerThread) quinary).quit();
                    throw th2;
                }
            }
            // The client is disconnected and the handler thread quit after both the success path
            // and the handled failure, so each holder makes one request.
            disconnectClient();
            ((HandlerThread) quinary).quit();
        }
    }

    /**
     * Reports the failed connection on the queue as the same failure result.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        try {
            ((LinkedBlockingQueue<m1_2>) quaternary).put(buildFailureResult());
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Disconnects only while the client is connected or connecting. A null client is tolerated.
     */
    public final void disconnectClient() {
        BaseGmsClient client = (x5_2) primary;
        if (client != null && (client.isConnected() || ((x5_2) primary).isConnecting())) {
            ((x5_2) primary).disconnect();
        }
    }

    /**
     * Builds the fallback result that every failure path queues. The builder is set with the same
     * constant each time, so all failures look identical to the reader of the queue.
     */
    public static m1_2 buildFailureResult() {
        la_2 reportSignalBuilder = m1_2.M();
        reportSignalBuilder.g(32768L);
        return (m1_2) reportSignalBuilder.d();
    }

    /**
     * Kinds 24 and 27 return primary as a ConstraintLayout, 25 as a shimmer layout and 26 as a
     * plain View. Every other kind, 28 included, casts primary to AppBarLayout.
     */
    @Override
    public final View getRoot() {

        switch (this.kind) {
            case 24:
                return getContentLayout();
            case 25:
                return ((ShimmerFrameLayout) primary);
            case 26:
                return ((View) primary);
            case 27:
                return getContentLayout();

            case 28: {
                AppBarLayout appBarLayout = null;
                switch (this.kind) {
                    case 28:
                        appBarLayout = ((AppBarLayout) primary);
                        return appBarLayout;
                    default:
                        appBarLayout = ((AppBarLayout) primary);
                        return appBarLayout;
                }
            }
            default: {
                AppBarLayout appBarLayout = null;
                switch (this.kind) {
                    case 28:
                        appBarLayout = ((AppBarLayout) primary);
                        return appBarLayout;
                    default:
                        appBarLayout = ((AppBarLayout) primary);
                        return appBarLayout;
                }
            }
        }

    }

    /**
     * Both branches cast primary to ConstraintLayout, whatever the kind.
     */
    public final ConstraintLayout getContentLayout() {

        switch (this.kind) {
            case 24:
                return ((ConstraintLayout) primary);
            default:
                return ((ConstraintLayout) primary);
        }
    }

    /**
     * Only kind 2 has its own text form, which starts from the node in quinary and compares
     * against quaternary. Other kinds use Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 2:

                StringBuilder builder = new StringBuilder("[");
                NodeState node = (NodeState) quinary;
                // The LayoutNode constructor sets quaternary and quinary to the same node, so a fresh
                // holder prints "[]".
                if (node == (NodeState) quaternary) {
                    builder.append("]");
                } else {
                    label:
                    while (true) {
                        if (node == null) {
                            break label;
                        }
                        if (node == (NodeState) quaternary) {
                            break;
                        }
                        builder.append(String.valueOf(node));
                        if ((NodeState) quaternary == null) {
                            builder.append("]");
                            break;
                        }
                        builder.append(",");
                        node = null;
                    }
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Deep-link variant. An Activity context targets its own class; any other context uses the
     * package's launch intent. If the package has no launch intent, an empty Intent is used.
     */
    public StateHolder(Context context) {
        kind = 3;
        this.primary = context;
        Intent intent = primary instanceof Activity ? new Intent((Context) primary, ((Context) primary).getClass()) : ((Context) primary).getPackageManager().getLaunchIntentForPackage(((Context) primary).getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        // NEW_TASK with CLEAR_TASK makes the deep link start in a fresh task, replacing any
        // existing one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.secondary = intent;
        // Targets are added to this list later. tertiary, the graph, stays null here, so
        // buildDeepLink refuses to run until a graph is set.
        this.quaternary = new ArrayList();
    }

    /**
     * Token variant: primary is the lock for the cached token in quinary, which starts null.
     */
    public StateHolder(com.google.android.play.core.appupdate.f_2 appUpdateManagerFactory, ChannelRegistry channelRegistry) {
        // The clock kept in quaternary is only null-checked before use. Times are read from
        // System.currentTimeMillis.
        j0_2 clock = j0_2.d;
        kind = 17;
        this.primary = new Object();
        this.secondary = appUpdateManagerFactory;
        this.tertiary = channelRegistry;
        this.quaternary = clock;
    }

    /**
     * Both secondary and tertiary point to one OutlineWrapper, and quaternary and quinary both
     * start at its head node.
     */
    public StateHolder(LayoutNode layoutNode) {
        kind = 2;
        this.primary = layoutNode;
        OutlineWrapper wrapper = new OutlineWrapper((LayoutNode) primary);
        this.secondary = wrapper;
        this.tertiary = wrapper;
        this.quinary = this.quaternary = wrapper.head;
    }

    /**
     * Stores five values in slot order under the given kind. inflateModuleView uses it to build
     * its kind-27 binding.
     */
    public StateHolder(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i)
    {
        kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
        this.quinary = obj5;
    }

    /**
     * Keeps the private key in primary and builds a u3_2 from it for secondary. The byte array,
     * string and key provider go into the remaining slots.
     */
    public StateHolder(ECPrivateKey ecPrivateKey, byte[] bArr, String str, KeyProvider keyProvider) {
        kind = 9;
        this.primary = ecPrivateKey;
        this.secondary = new u3_2(ecPrivateKey, 11);
        this.quaternary = bArr;
        this.tertiary = str;
        this.quinary = keyProvider;
    }

    /**
     * Copies an existing event into the slots in the order buildEvent reads them, so a modified
     * copy can be rebuilt from it.
     */
    public StateHolder(Event event, int i) {
        kind = 10;
        this.primary = event.timestamp;
        this.secondary = event.type;
        this.tertiary = event.app;
        this.quaternary = event.device;
        this.quinary = event.log;
    }

    /**
     * Copies an existing execution record into the slots that buildExecution reads back.
     */
    public StateHolder(ExecutionRecord record, int i) {
        kind = 11;
        this.primary = record.execution;
        this.secondary = record.customValues;
        this.tertiary = record.internalValues;
        this.quaternary = record.background;
        this.quinary = record.uiOrientation;
    }

    /**
     * History variant: quaternary holds timed tag entries and quinary timed attribute entries.
     * queueTagUpdates, queueAttributeUpdates and the collectors lock on these lists.
     */
    public StateHolder(ChannelRegistry channelRegistry, ProfileSource eventFeed) {
        // The clock is kept in primary. queueTagUpdates and queueAttributeUpdates null-check it
        // before stamping entries.
        j0_2 clock = j0_2.d;
        kind = 18;
        this.quaternary = new ArrayList();
        this.quinary = new ArrayList();
        this.secondary = channelRegistry;
        this.tertiary = eventFeed;
        this.primary = clock;
    }

    /**
     * Audience variant. It registers update listeners built from anaReq on both registrars and on
     * the profile source. After an upload succeeds, flushTagGroups and uploadPending hand the sent
     * updates to queueTagUpdates or queueAttributeUpdates with each listener's target, and the
     * collect methods later read that history.
     */
    public StateHolder(ChannelRegistry channelRegistry, ProfileSource eventFeed, StateHolder anaReq, NamedStore durableState) {
        j0_2 clock = j0_2.d;
        kind = 19;
        this.tertiary = channelRegistry;
        this.quinary = eventFeed;
        this.secondary = anaReq;
        this.primary = durableState;
        this.quaternary = clock;
        ((List) ((ChannelRegistry) anaReq.secondary).tagRegistrar.primary).add(new TagUpdate(anaReq, 0));
        ((List) ((ChannelRegistry) anaReq.secondary).attributeRegistrar.quaternary).add(new AttributeUpdate(anaReq, 0));
        ((ProfileSource) anaReq.tertiary).tagListeners.add(new TagUpdate(anaReq, 1));
        ((ProfileSource) anaReq.tertiary).attributeListeners.add(new AttributeUpdate(anaReq, 1));
        ((ProfileSource) anaReq.tertiary).destinationListeners.add(new DestinationListener(anaReq));
    }

    /**
     * Starts a dedicated HandlerThread whose looper runs the client callbacks, then connects at
     * once. Each outcome is delivered as an m1_2 on the quaternary queue.
     */
    public StateHolder(Context context, String packageName, String version) {
        kind = 8;
        this.secondary = packageName;
        this.tertiary = version;
        // The thread must be started before getLooper is called, because getLooper waits for the
        // thread's looper to exist.
        HandlerThread thread = new HandlerThread("GassClient");
        this.quinary = thread;
        thread.start();
        this.primary = new x5_2(context, ((HandlerThread) quinary).getLooper(), this, this);
        // The queue has to exist before connecting, because the connection callbacks run on the
        // handler thread and put into it.
        this.quaternary = new LinkedBlockingQueue<>();
        ((x5_2) primary).checkAvailabilityAndConnect();
    }

    /**
     * Tag-group registrar. primary holds the listeners that flushTagGroups notifies, and secondary
     * is the lock around the channel id in quinary and the queue in quaternary.
     */
    public StateHolder(TagGroupClient tagGroupClient, QueueHolder queue) {
        kind = 22;
        this.primary = new CopyOnWriteArrayList();
        this.secondary = new Object();
        this.tertiary = tagGroupClient;
        this.quaternary = queue;
        queue.acquire();
    }

	/**
	 * Attribute variant: primary is the lock, secondary the API, tertiary the batch queue and quaternary
	 * the observers. The channel id in quinary starts null.
	 */
	public StateHolder(AttributeApi attributeApi, QueueHolder queue) {
        kind = 20;
        this.primary = new Object();
		this.quaternary = new CopyOnWriteArrayList();
		this.secondary = attributeApi;
		this.tertiary = queue;
	}

	public StateHolder(AirshipRuntimeConfig airshipRuntime, ChannelRegistry channelRegistry) {
		// Builds the token client from the runtime config and delegates to the token constructor.
		// kind ends up 17 either way.
		this(new com.google.android.play.core.appupdate.f_2(airshipRuntime), channelRegistry);
		kind = 17;
	}

    /**
     * Room variant: secondary and tertiary are insert adapters, quaternary and quinary
     * delete-or-update adapters. All share the database in primary.
     */
    public StateHolder(RoomDatabase database) {
        kind = 0;
        this.primary = database;
        this.secondary = new EntityInsertAdapter(database, 0);
        this.tertiary = new EntityInsertAdapter(database, 1);
        this.quaternary = new EntityDeleteOrUpdateAdapter(this, database, 0);
        this.quinary = new EntityDeleteOrUpdateAdapter(this, database, 1);
    }

    /**
     * secondary holds the client and primary the listener. The other slots stay null.
     */
    public StateHolder(Client client, Listener listener) {
        kind = 16;
        this.secondary = client;
        this.primary = listener;
    }

    /**
     * Delegating first sets up the launch intent and the empty target list. Then the controller's
     * current graph is stored, so buildDeepLink can run once targets are added.
     */
    public StateHolder(NavController controller) {
        this(controller.getContext());
        kind = 3;
        this.tertiary = controller.getGraph();
    }

    /**
     * primary gets a fresh Object, and quinary is set to null explicitly.
     */
    public StateHolder(Connection service, SessionCallback callback, ComponentName componentName) {
        kind = 1;
        this.primary = new Object();
        this.secondary = service;
        this.tertiary = callback;
        this.quaternary = componentName;
        this.quinary = null;
    }

    public StateHolder(ChannelRegistry channelRegistry, ProfileSource eventFeed, NamedStore durableState) {
        // Creates its own kind-18 history holder over the same registry and feed, so the listeners
        // registered in the four-argument constructor write into it.
        this(channelRegistry, eventFeed, new StateHolder(channelRegistry, eventFeed), durableState);
        kind = 19;
    }

    /**
     * These slots feed onAdLoaded and onAdClicked: primary the ad id, secondary the context,
     * tertiary the template and quaternary the ad.
     */
    public StateHolder(SponsoredAdLoader adLoader, String adId, Context context, TemplateType templateType, NativeCustomFormatAd ad) {
        kind = 23;
        this.quinary = adLoader;
        this.primary = adId;
        this.secondary = context;
        this.tertiary = templateType;
        this.quaternary = ad;
    }

    public StateHolder(Event event) {
        // The int is passed only to choose this constructor, and kind is set to 10 again
        // afterwards.
        this(event, 0);
        kind = 10;
    }

    public StateHolder(ExecutionRecord record) {
        // Delegates to the copying constructor, and kind stays 11.
        this(record, 0);
        kind = 11;
    }

	/**
	 * Variant 20 guards the channel id with primary; other variants use secondary. Each matches the
	 * lock its upload method reads under.
	 */
	public final void setChannel(String channelId) {
		switch (this.kind) {
			case 20:
				synchronized (primary) {
					quinary = channelId;
				}
				return;
			default:
				// For other kinds, setChannelId stores the id under the secondary lock, the same
				// lock flushTagGroups reads it under.
				setChannelId(channelId);
				return;
		}
	}

	/**
	 * Kind 20 queues the whole list as one batch. Other kinds convert each item through the mapper
	 * and append it to the JSON list stored under the handler's key.
	 */
	public final void applyUpdates(List list) {
        switch (this.kind) {
            case 20:
                ((QueueHolder) (tertiary)).add(list);
				return;
			default: {
				QueueHolder updateHandler = (QueueHolder) quaternary;
				// The getClass call fails fast with NullPointerException if the handler is
				// missing, even when the list is empty.
				updateHandler.getClass();
				// An empty list returns without reading or rewriting the store.
				if (list.isEmpty()) {
					return;
				}
				// The read-modify-write runs under the key's lock, so appends from two threads
				// locking the same key cannot overwrite each other.
				synchronized (updateHandler.key) {
					// The stored list is extended, not replaced: existing values are read first,
					// and the combined list is written back under the same key.
					ArrayList values = ((NamedStore) (updateHandler.store)).getJsonValue(updateHandler.key).optList().d();
					for (Object item : list) {
						values.add(((ListEntry) ((Function) updateHandler.mapper).apply(item)).toJsonValue());
					}
					((NamedStore) (updateHandler.store)).put(JsonValue.wrapOpt(values), updateHandler.key);
				}
				return;
			}
        }
    }

	/**
	 * Merges the tag updates sent in the last ten minutes with the profile's pending tags and the
	 * registrar's pending tags. When tag registration is enabled it adds a "device" group of the
	 * channel's tags, then collapses everything with TagGroup.collapse.
	 */
	public final List collectAudienceData() {

        ((j0_2) quaternary).getClass();
        long currentTime = System.currentTimeMillis();
        // Only entries from the last 10 minutes are kept.
        long staleTime = currentTime - 600000L;


        ArrayList result = new ArrayList();

        StateHolder history = (StateHolder) secondary;
        ArrayList recent;
        // Locks the same list that queueTagUpdates locks, so the snapshot never sees a
        // half-appended batch.
        synchronized ((List) history.quaternary) {
            recent = filterRecentEntries(staleTime, (List) history.quaternary);
        }
        result.addAll(recent);

        result.addAll(((ProfileSource) quinary).getPendingTags());
        result.addAll(((ChannelRegistry) tertiary).tagRegistrar.getPending());

        ChannelRegistry channelRegistry = (ChannelRegistry) tertiary;
        if (channelRegistry.tagRegistrationEnabled) {
            Set tags = channelRegistry.getTags();
            HashMap deviceTagMap = new HashMap();
            // The tags are copied into a new HashSet, so later changes to the registry do not
            // alter this group.
            deviceTagMap.put("device", new HashSet(tags));
            result.add(new TagGroup(null, null, deviceTagMap));
        }

        List mergedResult = TagGroup.collapse(result);
        return mergedResult;
    }

	/**
	 * Attribute version of collectAudienceData. It merges ten minutes of attribute history with
	 * the profile's and registrar's pending attributes and collapses the result with
	 * RecordEntry.collapse. It adds no device section.
	 */
	public final ArrayList collectRecentItems() {
		ArrayList arrayList = new ArrayList<>();

		StateHolder clockRef = (StateHolder) secondary;

		((j0_2) quaternary).getClass();
		long now = System.currentTimeMillis();
		// Only entries from the last 10 minutes are kept.
		long cutoff = now - 600000L;

		ArrayList recent;
		// Locks the same list that queueAttributeUpdates appends to under lock.
		synchronized ((List) clockRef.quinary) {
			recent = filterRecentEntries(cutoff, (List) clockRef.quinary);
		}
		arrayList.addAll(recent);

		arrayList.addAll(((ProfileSource) quinary).getPendingAttributes());
		arrayList.addAll(((ChannelRegistry) tertiary).attributeRegistrar.getPending());
		return RecordEntry.collapse(arrayList);
	}

    /**
     * Kind 20 uploads at most one attribute batch per call, while other kinds delegate to
     * flushTagGroups. The batch and channel id are read under the lock, but the request is sent
     * outside it, so the lock is never held during network I/O.
     */
    public final boolean uploadPending() {
		switch (this.kind) {
			case 20: {
				boolean isSuccess = true;
				List pendingUpdates;
				String channelId;

				synchronized (primary) {
					((QueueHolder) tertiary).acquire();
					pendingUpdates = (List) ((QueueHolder) tertiary).peek();
					channelId = (String) quinary;
				}

				// With no channel id or no pending batch, the method reports success without
				// sending anything.
				if (channelId != null && pendingUpdates != null && !pendingUpdates.isEmpty()) {
					failed: {
						ApiResponse response;
						try {
							response = ((AttributeApi) secondary).update(channelId, pendingUpdates);
						} catch (RequestException ex) {
							Logs.error(ex, "Failed to update attributes");
							// A RequestException leaves the batch queued and returns false.
							break failed;
						}
						Logs.debug("Updated attributes response: %s", response);

						// A server error or rate limit skips the whole block, so the batch stays
						// queued and the method returns false.
						if (!response.isServerError() && !response.isRateLimited()) {
							int status = response.status;
							// The status is compared by hundreds: 404/100 is 4, so a 4xx batch is
							// logged and dropped without notifying observers. A 200 gives 2, and
							// the observers record the batch in their history.
							if (status / 100 == 4) {
								Logs.warn("Dropping attributes %s due to error: %s message: %s",
										pendingUpdates, status, response.body);
							} else {
								for (AttributeObserver observer : (List<AttributeObserver>) quaternary) {
									AttributeUpdate listener = (AttributeUpdate) observer;
									switch (listener.kind) {
										case 0:
											queueAttributeUpdates(listener.target, pendingUpdates);
											continue;
										default:
											queueAttributeUpdates(listener.target, pendingUpdates);
											continue;
									}
								}
							}

							synchronized (primary) {
								// The head is removed only if it is still the batch that was sent
								// and the channel id has not changed in the meantime. Otherwise
								// newer state stays queued.
								if (pendingUpdates.equals(((QueueHolder) tertiary).peek()) && channelId.equals((String) quinary)) {
									((QueueHolder) tertiary).remove();
								}
								return isSuccess;
							}
						}
					}
					isSuccess = false;
				}

				return isSuccess;
			}
			default:
				return flushTagGroups();
		}
	}

	/**
	 * Timestamp, type, app and device are required, and log may be null. Every missing name is
	 * collected before throwing: with timestamp and type unset, the message is "Missing required
	 * properties: timestamp type".
	 */
	public final Event buildEvent() {
        String missing = "";
        if ((Long) this.primary == null) {
            missing = " timestamp";
        }
        if ((String) this.secondary == null) {
            missing = missing.concat(" type");
        }
        if ((App) this.tertiary == null) {
            missing = StringFormatter.join(missing, " app");
        }
        if ((Device) this.quaternary == null) {
            missing = StringFormatter.join(missing, " device");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
		return new Event((Long) this.primary, (String) this.secondary, (App) this.tertiary, (Device) this.quaternary, (Log) this.quinary);
    }

	/**
	 * Only the tertiary slot is optional here; the other four are required.
	 */
	public final Frame buildFrame() {
        // Each missing name is appended, so one exception lists everything that is absent.
        String missing = "";
        if ((Long) this.primary == null) {
            missing = " pc";
        }
        if ((String) this.secondary == null) {
            missing = missing.concat(" symbol");
        }
        if ((Long) this.quaternary == null) {
            missing = StringFormatter.join(missing, " offset");
        }
        if ((Integer) this.quinary == null) {
            missing = StringFormatter.join(missing, " importance");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
		return new Frame((Long) this.primary, (String) this.secondary, (String) this.tertiary, (Long) this.quaternary, (Integer) this.quinary);
    }

	/**
	 * The secondary and quaternary slots are optional.
	 */
	public final ExceptionRecord buildException() {
        // type, frames and overflowCount are required. The check reads the primary, tertiary and
        // quinary slots.
        String missing = "";
        if ((String) this.primary == null) {
            missing = " type";
        }
        if ((Binaries) this.tertiary == null) {
            missing = missing.concat(" frames");
        }
        if ((Integer) this.quinary == null) {
            missing = StringFormatter.join(missing, " overflowCount");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
		return new ExceptionRecord((String) this.primary, (String) this.secondary, (Binaries) this.tertiary, (SignalInfo) this.quaternary, (Integer) this.quinary);
    }

	/**
	 * Only signal and binaries are required; the primary, secondary and tertiary slots may be null.
	 */
	public final EventSignal buildSignal() {
        String missing = "";
		if ((Signal) quaternary == null) {
            missing = " signal";
        }
		if ((Binaries) quinary == null) {
            missing = missing.concat(" binaries");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
		return new EventSignal((Binaries) primary, (SignalInfo) secondary, (Process) tertiary, (Signal) quaternary, (Binaries)
				quinary);
	}

	/**
	 * execution and uiOrientation are required. The two Binaries slots and the background flag may
	 * be null.
	 */
	public final ExecutionRecord buildExecution() {
        String missing = "";
        if ((Execution) this.primary == null) {
            missing = " execution";
        }
        if ((Integer) this.quinary == null) {
            missing = missing.concat(" uiOrientation");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new ExecutionRecord((Execution) this.primary, (Binaries) this.secondary, (Binaries) this.tertiary, (Boolean) this.quaternary, (Integer) this.quinary);
    }

	/**
	 * Builds a Record with no validation, so any slot may be null.
	 */
	public final Record buildRecord() {
		return new Record((String) primary, (String) secondary, (String) tertiary, (Level) quaternary, (Kind) quinary);
	}

    /**
     * Locks secondary, the lock that flushTagGroups takes around reading the channel id and the
     * queue head.
     */
    private void setChannelId(String str) {
        synchronized (secondary) {
            this.quinary = str;
        }
    }

	/**
	 * Sends queued tag groups one at a time until the queue is empty or there is no channel id,
	 * which returns true, or until a request fails or is throttled, which returns false. A 4xx
	 * group is logged and dropped, and the loop moves on to the next one.
	 */
	private boolean flushTagGroups() {
		while (true) {
			TagGroup tagGroup;
			String channelId;

			synchronized (secondary) {
				((QueueHolder) quaternary).acquire();
				tagGroup = (TagGroup) ((QueueHolder) quaternary).peek();
				channelId = (String) quinary;
			}

			// Returns true when ErrorLogger.isEmpty reports the channel id as empty or the queue
			// has no head.
			if (ErrorLogger.isEmpty(channelId) || tagGroup == null) {
				return true;
			}

			ApiResponse response;
			try {
				response = ((TagGroupClient) tertiary).update(channelId, tagGroup);
			} catch (RequestException ex) {
				Logs.error(ex, "Failed to update tag groups");
				return false;
			}
			Logs.debug("Updated tag group response: %s", response);

			if (response.isServerError() || response.isRateLimited()) {
				return false;
			}

			int status = response.status;
			if (status / 100 == 4) {
				Logs.warn("Dropping tag group update %s due to error: %s message: %s", tagGroup, status, response.body);
			} else {
				for (ListenerEntry entry : (List<ListenerEntry>) primary) {
					// Each listener receives the sent group as a one-element list.
					List updates = Collections.singletonList(tagGroup);
					TagUpdate listener = (TagUpdate) entry;
					switch (listener.kind) {
						case 0:
							queueTagUpdates(listener.target, updates);
							continue;
						default:
							queueTagUpdates(listener.target, updates);
							continue;
					}
				}
			}

			// Removes the head only if it is still the same group and the channel id is unchanged.
			// Otherwise the loop simply re-reads the current head.
			synchronized (secondary) {
				TagGroup currentTagGroup = (TagGroup) ((QueueHolder) quaternary).peek();
				if (tagGroup.equals(currentTagGroup) && channelId.equals((String) quinary)) {
					((QueueHolder) quaternary).remove();
				}
			}
		}
	}

	/**
	 * Returns a cached token if it was issued for the current channel id and has not expired.
	 * Otherwise it requests a new one through secondary's D call and caches it. Example: with an
	 * expiration of 5000, a call at 4999 reuses the cached token, while a call at 5000 fetches a
	 * new one.
	 */
	public final String generateToken() throws AuthException {
		String channel = ((ChannelRegistry) tertiary).getId();
		if (channel == null) {
			throw new AuthException("Unable to create token, channel not created");
		}

		String validToken = null;
		// Only the cache check holds the lock. The network request happens outside it, so two
		// threads can both fetch a token, and the one that writes last is the one that stays
		// cached.
		synchronized (primary) {

			if (quinary != null) {
				((j0_2) quaternary).getClass();
				long currentTime = System.currentTimeMillis();
				long expiry = ((AuthToken) quinary).expiration;

				if (currentTime < expiry && ErrorLogger.areEqual(channel, ((AuthToken) quinary).identifier)) {
					validToken = ((AuthToken) quinary).token;
				}
			}
		}

		if (validToken != null) {
			return validToken;
		}

		try {
			ApiResponse response = ((com.google.android.play.core.appupdate.f_2) secondary).D(channel);

			// A missing result or an unsuccessful response becomes an AuthException carrying the
			// response.
			if (response.result == null || !response.isSuccessful()) {
				throw new AuthException("Failed to generate token. Response: " + response);
			}

			setAuthToken((AuthToken) response.result);
			return ((AuthToken) response.result).token;
		} catch (RequestException ex) {
			throw new AuthException(ex);
		}
	}

	public final void setAuthToken(AuthToken authToken) {
		synchronized (primary) {
			// The same lock that guards the cache check in generateToken.
			quinary = authToken;
		}
	}

	/**
	 * The audience key comes from the tertiary slot's Callable, and its failure becomes a
	 * RequestException. Any Throwable, checked or not, is rethrown undeclared.
	 */
	public final ApiResponse updateSubscriptionLists(String channelId, List requests) {
		try {
			// Builds the device URL with the path segment from quinary appended to it.
			UrlBuilder urlBuilder = ((AirshipRuntimeConfig) primary).getUrls().deviceUrl();
			urlBuilder.appendPath((String) quinary);
			Uri apiUrl = urlBuilder.build();

			ArrayList listMutations = new ArrayList<>(requests.size());
			for (RecordItem request : (List<RecordItem>) requests) {
				listMutations.add(request.toJsonValue());
			}

			SubscriptionLists subscriptionLists = new SubscriptionLists(listMutations);
			com.bumptech.glide.i_2 builder = JsonMap.newBuilder();
			String ifm;
			try {
				ifm = (String) ((Callable) tertiary).call();
			} catch (Exception e) {
				throw new RequestException("Audience exception", e);
			}
			// The audience map is built from the key returned by the callable and the channel id.
			builder.d(ifm, channelId);
			JsonMap audienceSelector = builder.a();

			com.bumptech.glide.i_2 bodyBuilder = JsonMap.newBuilder();
			bodyBuilder.e("subscription_lists", subscriptionLists);
			bodyBuilder.e("audience", audienceSelector);
			JsonMap requestBody = bodyBuilder.a();
			Logs.verbose("Updating subscription lists for ID: %s with payload: %s", channelId, requestBody);

			((RequestFactory) secondary).getClass();
			ApiRequest request = new ApiRequest();
			request.method = "POST";
			request.uri = apiUrl;
			request.applyConfig((AirshipRuntimeConfig) primary);
			AirshipConfigOptions options = ((AirshipRuntimeConfig) primary).configOptions;
			// The app key and app secret from the config are set as the request's user and
			// password.
			String user = options.appKey;
			String password = options.appSecret;
			request.user = user;
			request.password = password;
			request.setJsonBody(requestBody);
			request.addDefaultHeaders();
			return request.execute(ApiRequest.DEFAULT_HANDLER);
		} catch (Throwable thrown) {
			// rethrowUnchecked always throws, so this throw statement only marks the path as
			// ending.
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * All entries in one call get the same creation time. The lock is the history list, matching
	 * the lock collectRecentItems takes.
	 */
	public static void queueAttributeUpdates(StateHolder history, List entries) {
		synchronized ((List) history.quinary) {
			((j0_2) history.primary).getClass();
			long creationTime = System.currentTimeMillis();
			for (RecordEntry entry : (List<RecordEntry>) entries) {
				((List) history.quinary).add(new TimedEntry(creationTime, entry));
			}
		}
	}

	/**
	 * Stamps every tag group with one creation time while holding the lock on the history list in
	 * quaternary.
	 */
	public static void queueTagUpdates(StateHolder history, List pendingUpdates) {
		synchronized ((List) history.quaternary) {
			((j0_2) history.primary).getClass();
			long creationTime = System.currentTimeMillis();
			for (TagGroup entry : (List<TagGroup>) pendingUpdates) {
				((List) history.quaternary).add(new TimedEntry(creationTime, entry));
			}
		}
	}

	/**
	 * Keeps the values whose time is at or after the cutoff, unwrapped and in their original
	 * order. The caller must hold the list's lock, as both collect methods do.
	 */
	public static ArrayList filterRecentEntries(long cutoffTime, List items) {
		ArrayList result = new ArrayList();
		for (TimedEntry entry : (List<TimedEntry>) items) {
			if (entry.time >= cutoffTime) {
				result.add(entry.value);
			}
		}
		return result;
	}

	/**
	 * Kind 20 flattens its queued batches into one list. Other kinds return the queue's getAll
	 * result directly.
	 */
	public final ArrayList getPending() {
		switch (this.kind) {
			case 20: {
				ArrayList result = new ArrayList<>();
				for (List batch : (ArrayList<List>) ((QueueHolder) tertiary).getAll()) {
					result.addAll(batch);
				}
				return result;
			}
			default:
				return ((QueueHolder) quaternary).getAll();
		}
	}

    /**
     * Inflates the module layout without attaching it, then looks up the footer, headline and list
     * in that order. viewId always holds the id being looked up, so if the headline is missing
     * after the footer is found, the exception names module_headline.
     */
    public static StateHolder inflateModuleView(LayoutInflater inflater, ViewGroup container) {
        final View rootView = inflater.inflate(R.layout.fragment_module_default, container, false);
        int viewId = R.id.module_footer;
        TextView moduleFooter = (TextView) ViewBindings.findChildViewById(R.id.module_footer, rootView);
        if (moduleFooter != null) {
            viewId = R.id.module_headline;
            View moduleHeadlineView = ViewBindings.findChildViewById(R.id.module_headline, rootView);
            if (moduleHeadlineView != null) {
                PackageValidator moduleHeadline = PackageValidator.bind(moduleHeadlineView);
                viewId = R.id.module_listview;
                RecyclerView moduleListView = (RecyclerView) ViewBindings.findChildViewById(R.id.module_listview, rootView);
                if (moduleListView != null) {
                    ConstraintLayout finalRootView = (ConstraintLayout) rootView;
                    // The root goes into both primary and quinary, and kind 27 makes getRoot
                    // return it as the content layout.
                    return new StateHolder(finalRootView, moduleFooter, moduleHeadline, moduleListView, finalRootView, 27);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// Because of erasure the cast is never checked at run time, so the original Throwable,
		// checked or not, propagates unchanged.
		throw (T) thrown;
	}
}
