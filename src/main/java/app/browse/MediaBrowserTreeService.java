/*
 * Decides which clients may connect as media browsers and serves the browse tree to those it
 * allows. onGetRoot builds the PackageValidator on first use and checks the caller against a
 * per-package cache of (uid, allowed) pairs. It runs the full check again only when the caller's
 * uid differs from the cached one; allowed callers get the root id and all others get null.
 * onLoadChildren answers the root with a fixed list of static items. Any other parent id goes
 * first to StaticNode.byNodeId, and otherwise is parsed as a DynamicNode and served through the
 * nodeFetcher's senders and LiveData observers.
 */
package app.browse;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import androidx.media.MediaBrowserServiceCompat;

import com.google.android.gms.internal.cast.j0_2;

import de.calteto.getpodcast.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.mediabrowser.ItemSender;
import app.mediabrowser.MediaItemSender;

import app.media.MediaItemFactory;

import app.playback.session.CallerPackageInfo;
import app.playback.session.KnownCallerInfo;
import app.playback.session.KnownSignature;
import app.playback.session.LifecycleMediaService;

import logging.Logger2;
import logging.Logging;

import ui.binding.PackageValidator;

import androidx.core.app.NotificationManagerCompat;

import media.IdNamePair;

import kotlin.collections.CollectionsKt;

import app.data.Location2;

import iol.session.AlarmPermissionConstants;

/**
 * Media browser service that checks which clients may browse and serves the media browse tree.
 */
public abstract class MediaBrowserTreeService extends LifecycleMediaService {
    /**
     * Log tag, set again before each log call because the logger is shared.
     */
    private static final String CLASS_NAME = "h";
    /**
     * Media id of the browse root; onGetRoot returns it and onLoadChildren recognises it.
     */
    private static final String ROOT = "TREE_ID_ROOT";
    /**
     * Package allowed even without other access; connecting from it sets
     * BrowseClient.mediaControllerAllowed.
     */
    private static final String MEDIA_CONTROLLER_EXAMPLE = "com.example.android.mediacontroller";

    /**
     * Created lazily in onGetRoot and stays null if construction throws, in which case every
     * client is denied.
     */
    @Nullable
    public PackageValidator validator;

    /**
     * Must be set before onLoadChildren runs, because both of its branches dereference it without
     * a null check.
     */
    @Nullable
    public MediaBrowseLoader nodeFetcher;

    @Nullable
    @Override
    public final MediaBrowserServiceCompat.BrowserRoot onGetRoot(@NonNull String clientPackageName,
                                int clientUid,
                                @Nullable Bundle rootHints) {
        Logger2 logger = Logging.logger;
        logger.setTag(CLASS_NAME);
        logger.debug("onGetRoot with: clientPackageName = [%s], clientUid = [%d], rootHints = [%s]", clientPackageName, clientUid, rootHints);

        // While construction keeps failing, it is tried again on every onGetRoot call.
        if (validator == null) {
            try {
                validator = new PackageValidator(this);
            } catch (Exception e) {
                Logger2 errorLogger = Logging.logger;
                errorLogger.setTag(CLASS_NAME);
                errorLogger.error(e, "getValidator failed, no checks can be performed");
            }
        }

        PackageValidator packageValidator = validator;
        if (packageValidator != null) {
            // Per package: the uid the caller was last checked for and whether it was allowed
            Map callerChecked = (Map) packageValidator.callerChecked;
            IdNamePair cachedAccess = (IdNamePair) callerChecked.get(clientPackageName);
            // A package with no entry defaults to uid 0 and not allowed, so the full check runs
            // unless the caller's uid is 0.
            if (cachedAccess == null) {
                cachedAccess = new IdNamePair(0, Boolean.FALSE);
            }
            int checkedUid = ((Number) cachedAccess.first).intValue();
            boolean isKnownCaller = (Boolean) cachedAccess.second;
            // The cached answer is reused while the uid matches; a package seen before under a
            // different uid is checked again.
            if (checkedUid != clientUid) {
                Context context = packageValidator.context;
                PackageInfo packageInfo = j0_2.E(context, clientPackageName);
                CallerPackageInfo callerInfo;
                // No package info leaves callerInfo null, which makes the check below throw.
                if (packageInfo == null) {
                    callerInfo = null;
                } else {
                    String appName = packageInfo.applicationInfo.loadLabel(packageValidator.packageManager).toString();
                    int uid = packageInfo.applicationInfo.uid;
                    String signature = PackageValidator.getSignature(packageInfo);
                    String[] requestedPermissions = packageInfo.requestedPermissions;
                    int[] requestedPermissionsFlags = packageInfo.requestedPermissionsFlags;
                    // Only permissions that were actually granted
                    Collection<String> permissions = new LinkedHashSet<>();
                    if (requestedPermissions != null) {
                        int index = 0;
                        for (String permission : requestedPermissions) {
                            // The flags array is indexed in step with requestedPermissions, and a
                            // permission is kept only when its REQUESTED_PERMISSION_GRANTED bit is
                            // set.
                            if ((requestedPermissionsFlags[index] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                                permissions.add(permission);
                            }
                            index++;
                        }
                    }
                    callerInfo = new CallerPackageInfo(appName, clientPackageName, uid, signature, CollectionsKt.toSet(permissions));
                }
                // An unknown package or a uid mismatch throws out of onGetRoot instead of denying
                // the client.
                if (callerInfo == null) {
                    throw new IllegalStateException("Caller " + clientPackageName + " wasn't found in the system?");
                }
                if (callerInfo.uid != clientUid) {
                    throw new IllegalStateException("Callback's package UID doesn't match caller's actual UID?");
                }
                Logger2 validatorLogger = Logging.logger;
                validatorLogger.setTag("PackageValidator");
                String callerSignature = callerInfo.signature;
                validatorLogger.debug("isKnownCaller checking {%s}", callerSignature);
                // Whitelist entries are keyed by package, so only the signatures listed for this
                // caller's package count.
                KnownCallerInfo knownCallerInfo = (KnownCallerInfo) ((Map) packageValidator.certificateWhitelist).get(clientPackageName);
                Set knownSignatures;
                KnownSignature knownSignature = null;
                if (knownCallerInfo != null && (knownSignatures = knownCallerInfo.signatures) != null) {
                    for (Object candidate : knownSignatures) {
                        if (Objects.equals(((KnownSignature) candidate).signature, callerSignature)) {
                            knownSignature = (KnownSignature) candidate;
                            break;
                        }
                    }
                }
                boolean isKnownCertificate = knownSignature != null;
                // The caller is allowed outright if any of these hold: it is this process's uid,
                // its signature is whitelisted, it is the system uid, it carries the platform
                // signature, or it was granted MEDIA_CONTENT_CONTROL.
                if (clientUid != Process.myUid() && !isKnownCertificate && clientUid != Process.SYSTEM_UID
                        && !Objects.equals(callerSignature, packageValidator.platformSignature)
                        && !callerInfo.permissions.contains("android.permission.MEDIA_CONTENT_CONTROL")) {
                    // Otherwise only packages with an enabled notification listener may browse
                    Set enabledListeners = NotificationManagerCompat.getEnabledListenerPackages(context);
                    // Otherwise access needs an enabled notification listener in the package, or
                    // the example media controller package.
                    isKnownCaller = enabledListeners.contains(callerInfo.packageName)
                            || Objects.equals(clientPackageName, MEDIA_CONTROLLER_EXAMPLE);
                } else {
                    isKnownCaller = true;
                }
                // Stored together with the uid it was checked for, so the next call from that uid
                // skips the check.
                callerChecked.put(clientPackageName, new IdNamePair(clientUid, isKnownCaller));
            }
            if (isKnownCaller) {
                // Set on every allowed connection, so it reflects only the most recently allowed
                // client.
                BrowseClient.mediaControllerAllowed = Objects.equals(clientPackageName, MEDIA_CONTROLLER_EXAMPLE);
                return new MediaBrowserServiceCompat.BrowserRoot(ROOT, (Bundle) null);
            }
        }

        Logger2 deniedLogger = Logging.logger;
        deniedLogger.setTag(CLASS_NAME);
        deniedLogger.info("onGetRoot denied client");
        // Returning null from onGetRoot makes MediaBrowserServiceCompat refuse the connection.
        return null;
    }

    @Override
    public final void onLoadChildren(@NonNull String parentId, @NonNull final MediaBrowserServiceCompat.Result result) {
        Logger2 logger = Logging.logger;
        logger.setTag(CLASS_NAME);
        logger.debug("onLoadChildren with: parentId = [%s]", parentId);

        // The root is answered synchronously, without detaching the result.
        if (ROOT.equals(parentId)) {
            MediaBrowseLoader fetcher = nodeFetcher;
            List items = new ArrayList<>();
            Context context = fetcher.context;
            boolean isAutomotive = context.getResources().getBoolean(R.bool.is_automotive);
            boolean isPodcastFlavor = AlarmPermissionConstants.isPodcastApp();
            List<StaticNode> rootNodes = new ArrayList<>();
            // Root order is stations (left out in the podcast flavor), podcasts, recents, then
            // downloads (left out on automotive); for example, the podcast flavor on automotive
            // yields PODCAST, RECENTS.
            if (!isPodcastFlavor) {
                rootNodes.add(StaticNode.STATION);
            }
            rootNodes.add(StaticNode.PODCAST);
            rootNodes.add(StaticNode.RECENTS);
            if (!isAutomotive) {
                rootNodes.add(StaticNode.DOWNLOADS);
            }
            for (StaticNode node : Collections.unmodifiableList(rootNodes)) {
                items.add(MediaItemFactory.createStaticItem(node, context, fetcher.packageName, fetcher.clientName).toMediaItem());
            }
            logger.setTag("g");
            logger.debug("sendRootItems result: [%s]", items);
            result.sendResult(items);
        } else {
            MediaBrowseLoader fetcher = nodeFetcher;
            logger.setTag("g");
            logger.debug("sendItemsByTreeId with: nodeId = [%s]", parentId);
            // Ids found here are the "STATICNODE_" ids of StaticNode; anything else is treated as
            // a dynamic id.
            StaticNode staticNode = StaticNode.byNodeId.get(parentId);
            // detach() allows the result to be sent later from async senders and observers; it
            // must be called before this method returns.
            result.detach();
            if (staticNode == null) {
                // The id is split at its last '#'; an id with no '#', or with a prefix that is not
                // a NodeType name, throws here.
                DynamicNode dynamicNode = new DynamicNode(parentId);
                logger.setTag("g");
                logger.debug("sendDynamicChildItemsAsync with: node = [%s]", dynamicNode);
                // Senders are keyed by NodeType; for example "PODCAST#23432" selects the PODCAST
                // sender and passes item id "23432".
                ItemSender itemSender = (ItemSender) fetcher.mapB.get(dynamicNode.nodeType);
                if (itemSender != null) {
                    itemSender.send(result, dynamicNode.itemId);
                } else {
                    logger.setTag("g");
                    logger.warn("BrowseNodeFetcher was instructed to send items for [%s] but has no sender", dynamicNode);
                    // No sender for this type: an empty list still answers the detached result.
                    result.sendResult(Collections.emptyList());
                }
            } else {
                logger.setTag("g");
                logger.debug("sendStaticChildItemsAsync with: node = [%s]", staticNode);
                // Each tracked category is reset to FALSE before its LiveData source is attached
                // to the mediator.
                EnumMap sourceStates = fetcher.loaders;
                if (staticNode == StaticNode.STATION) {
                    MediatorLiveData liveData = new MediatorLiveData();
                    // Seeds the mediator with items built now, so it holds a value before any
                    // source emits.
                    liveData.setValue(fetcher.buildMediaItems(StaticNode.STATION));
                    sourceStates.put(MediaCategory.FAVORITES_STATION, Boolean.FALSE);
                    LiveData favorites = fetcher.repositoryA.hasFavorites();
                    liveData.addSource(favorites, new HighlightsChangeObserver(fetcher, liveData, favorites, 0));
                    sourceStates.put(MediaCategory.HIGHLIGHTS, Boolean.FALSE);
                    LiveData highlightsUpdates = fetcher.repositoryE.getHighlightsUpdates(Location2.STATION);
                    liveData.addSource(highlightsUpdates, new HighlightsChangeObserver(fetcher, liveData, highlightsUpdates, 1));
                    // observeForever has no lifecycle owner, so the observer stays registered
                    // until it is removed; it receives the detached result to send.
                    liveData.observeForever(new RootStationObserver(fetcher, liveData, result));
                } else if (staticNode == StaticNode.PODCAST) {
                    MediatorLiveData liveData = new MediatorLiveData();
                    liveData.setValue(fetcher.buildMediaItems(StaticNode.PODCAST));
                    sourceStates.put(MediaCategory.FAVORITES_PODCAST, Boolean.FALSE);
                    LiveData favorites = fetcher.repositoryB.hasFavorites();
                    liveData.addSource(favorites, new HighlightsChangeObserver(fetcher, liveData, favorites, 2));
                    // The podcast root adds only a favorites source, with no highlights source as
                    // the station root has.
                    liveData.observeForever(new RootPodcastObserver(fetcher, liveData, result));
                } else {
                    // Every other static node uses the per-node sender map; a node without a
                    // sender gets an empty list so that its detached result is still answered.
                    MediaItemSender itemSender = (MediaItemSender) fetcher.mapA.get(staticNode);
                    if (itemSender != null) {
                        logger.setTag("g");
                        logger.debug("sendChildItemsAsync with: sender = [%s]", itemSender);
                        itemSender.loadItems(result);
                    } else {
                        logger.setTag("g");
                        logger.warn("BrowseNodeFetcher was instructed to send items for [%s] but has no sender", staticNode);
                        result.sendResult(Collections.emptyList());
                    }
                }
            }
        }
    }
}
