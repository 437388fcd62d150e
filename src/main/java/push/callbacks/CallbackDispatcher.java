/*
 * Implements many single-method callback interfaces in one class. target holds the object each
 * callback acts on, and kind separates behaviour where one interface serves several uses. Each
 * interface method casts target to the type it expects, so a dispatcher must only be registered
 * for the callback matching the target it was built with; a mismatch fails with
 * ClassCastException. Only parse and run branch on kind, and the other callbacks ignore it.
 */
package push.callbacks;

import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.support.v4.media.session.MediaControllerCompat;

import app.browse.ListCallback;

import app.bridge.RecordBuilder;

import app.bridge.state.RecordState;

import androidx.arch.core.executor.ArchTaskExecutor;

import app.events.IombMeasurement;
import app.events.Logger2;

import app.lifecycle.ClearProofTokenTracker;
import app.lifecycle.ClearProofTokenLifecycleTask;
import app.lifecycle.AutoAppLifecycleTracker;
import app.lifecycle.MonitorLifecycleTask;

import androidx.media.MediaBrowserServiceCompat;

import app.cache.CachedItem;

import network.NetworkState;
import network.NetworkMonitor;
import app.network.ReceiverCleanup;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.subjects.Subject;

import app.receivers.ConnectivityReceiver;

import app.ui.fragments.ToolbarFirstLevelFragment;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.internal.ads.n00;

import de.calteto.android.appbase.ui.views.settings.SettingsItemTextDescription;
import de.calteto.android.data.search.SearchController;
import de.calteto.android.player.playback.PlaybackControllerListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import logging.Logging;

import media.support.TypedArrayParser;

import okhttp3.Call;
import okhttp3.EventListener;

import ranges.StringUtils;

import banner.BannerPromoFragment;

import app.placement.PromoLocation;

public final class CallbackDispatcher implements TypedArrayParser, Action, OnPaidEventListener, Function, SearchController.SubmitListener,
        ListCallback, PlaybackControllerListener, ObservableOnSubscribe, EventListener.Factory {
   public final int kind;
   public final Object target;

   public CallbackDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object parse(TypedArray typedArray) {
      switch (this.kind) {
         case 11: {
            BannerPromoFragment widget = (BannerPromoFragment)this.target;
            // The integer attribute at index 0 picks a PromoLocation by ordinal, so it must be
            // present and within the enum's range; 0 gives the first constant, and the -1 default
            // would throw ArrayIndexOutOfBoundsException.
            int index = typedArray.getInteger(0, -1);
            return widget.location = PromoLocation.values()[index];
         }
         default: {
            SettingsItemTextDescription settingsItemTextDescription = (SettingsItemTextDescription)this.target;
            // Only attributes that are actually set are iterated through getIndex. Index 1 fills
            // the name, index 0 the description, and any other index is ignored; the method then
            // returns void.class.
            for (int i = 0; i < typedArray.getIndexCount(); ++i) {
               int index = typedArray.getIndex(i);
               if (index == 1) {
                  settingsItemTextDescription.nameView.setText(typedArray.getString(index));
               } else if (index == 0) {
                  settingsItemTextDescription.descriptionView.setText(typedArray.getString(index));
               }
            }
            return void.class;
         }
      }
   }

   @Override
   public final Object apply(Object o) {
      // Merges a map of id to records into one set. Each distinct id in target adds its mapped
      // records, and an id missing from the map gets one default record with timestamp 0 and
      // RecordState.DEFAULT. Example: target [a, b, a] with map {a: [r1]} yields r1 plus one
      // default record for b.
      Collection ids = (Collection)this.target;
      Map map = (Map)o;
      HashSet result = new HashSet<>();
      // Copying target into a HashSet drops duplicate ids, so a missing id produces only one
      // default record.
      for (String id : new HashSet<String>(ids)) {
         Collection collection = (Collection)map.get(id);
         if (collection != null) {
            result.addAll(collection);
            continue;
         }
         RecordBuilder builder = new RecordBuilder(3);
         builder.key = id;
         builder.timestamp = 0L;
         builder.state = RecordState.DEFAULT;
         result.add(builder.build());
      }
      return result;
   }

   @Override
   public final void onItemsLoaded(List list) {
      MediaBrowserServiceCompat.Result liveDataCollector = (MediaBrowserServiceCompat.Result)this.target;
      ArrayList items = new ArrayList<>();
      // Items are converted with toMediaItem in list order and sent together in a single
      // sendResult call.
      for (CachedItem item : (List<CachedItem>)list) {
         items.add(item.toMediaItem());
      }
      try {
         liveDataCollector.sendResult(items);
      } catch (IllegalStateException ex) {
         Object[] args = new Object[0];
         Logging.log.debug(ex, "sendResult already sent", args);
      }
   }

   @Override
   public final void onControllerAvailable(MediaControllerCompat mediaControllerCompat) {
      // A missing controller or missing transport controls only logs; otherwise playback is
      // stopped.
      if (mediaControllerCompat == null || mediaControllerCompat.getTransportControls() == null) {
         n00.d("Unable to stop sleeptimer");
      } else {
         mediaControllerCompat.getTransportControls().stop();
      }
   }

   @Override
   public final EventListener create(Call call) {
      // Every call gets the same listener instance, so its state is shared across all calls.
      return (EventListener)this.target;
   }

   @Override
   public final void subscribe(ObservableEmitter emitter) {
      NetworkMonitor monitor = (NetworkMonitor)this.target;
      ConnectivityReceiver receiver = new ConnectivityReceiver(monitor, emitter);
      Logger2.forTag("NetworkMonitor").debug("Registering CONNECTIVITY_ACTION receiver.");
      IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      monitor.context.registerReceiver(receiver, filter);
      // The Disposable built from ReceiverCleanup runs when the emitter is disposed or terminates,
      // and is attached only after the receiver is registered.
      ReceiverCleanup cleanup = new ReceiverCleanup(monitor, receiver, emitter);
      emitter.setDisposable(Disposable.fromAction(cleanup));
      NetworkState state = monitor.currentState();
      // The current state is emitted once right away, so a subscriber gets a value before the
      // first broadcast arrives; the isDisposed check skips it if the subscriber has already gone.
      if (!emitter.isDisposed()) {
         emitter.onNext(state);
      }
   }

   @Override
   public final void run() {
      // kind 2 flushes both hub queues, kinds 4 and 5 hand a task to the main thread, and any other
      // kind completes the subject the subscription forwards into.
      switch (this.kind) {
         case 2: {
            IombMeasurement hub = (IombMeasurement)this.target;
            hub.primaryQueue.flush();
            hub.secondaryQueue.flush();
            return;
         }
         case 4: {
            AutoAppLifecycleTracker tracker = (AutoAppLifecycleTracker)this.target;
            // The lifecycle tasks are posted to the main thread instead of running inline, so run
            // can be called from any thread.
            ArchTaskExecutor.getInstance().executeOnMainThread(new MonitorLifecycleTask(tracker, 0));
            return;
         }
         case 5: {
            ClearProofTokenTracker monitor = (ClearProofTokenTracker)this.target;
            ArchTaskExecutor.getInstance().executeOnMainThread(new ClearProofTokenLifecycleTask(monitor, 0));
            return;
         }
         default: {
            Subject subject = (Subject)this.target;
            subject.onComplete();
            return;
         }
      }
   }

   /**
    * kind 7: the paid-event listener of a banner loader; the ad value is only logged.
    */
   @Override
   public final void onPaidEvent(AdValue adValue) {
      Logging.log.debug("onPaidEvent with: value = [%s], loader = [%s]", adValue, this.target);
   }

   @Override
   public final void willSubmit(String query) {
      ToolbarFirstLevelFragment fragment = (ToolbarFirstLevelFragment)this.target;
      // Screen switching only happens while the fragment is resumed; a query that
      // StringUtils.isBlank reports blank passes false, and any other passes true.
      if (fragment.isResumed()) {
         fragment.switchScreen(!StringUtils.isBlank(query), false);
      }
   }
}
