/*
 * Runs one step of event handling for a ConsentManager session, chosen by kind. Kind 0 merges a
 * batch of events back into the session queue, writes the queue to the primary fallback file,
 * removes the secondary file and optionally schedules a send. Kind 1 attaches the context, consent
 * string and TCF status to a LogEvent and posts a kind 2 task. Any other kind filters the prepared
 * event against the remote config, queues or drops it by offline mode, session type and
 * availability, then schedules a send. The session's queue, config and worker are state read and
 * written across these tasks.
 */
package iol.session;

import android.content.Context;

import com.google.android.play.core.appupdate.b_2;
import com.google.android.play.core.appupdate.f_2;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonArrays;
import runtime.RuntimeUtils;
import app.holder.StateHolder;
import navigation.Navigation;
import device.DeviceUtils;
import worker.QueuedTask;

public final class EventTask extends QueuedTask {
  /**
   * 0 re-enqueues and persists events, 1 prepares a logged event, and any other value filters and
   * queues a prepared event.
   */
  public final int kind;
  public final ConsentManager session;
  /**
   * A JSONArray for kind 0, a LogEvent for kind 1 and an f_2 item otherwise; the cast in run fails
   * if the payload does not match the kind.
   */
  public final Object payload;
  /**
   * Passed on to scheduleSend; for kind 1 it is carried into the posted kind 2 task.
   */
  public final boolean flush;

  public EventTask(ConsentManager session, Object payload, boolean flush, int kind) {
    super(1);
    this.kind = kind;
    this.session = session;
    this.payload = payload;
    this.flush = flush;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    boolean flush = this.flush;
    ConsentManager session = this.session;
    Object payload = this.payload;
    switch(kind) {
      case 0: {
        JSONArray queue = (JSONArray)payload;
        // An empty batch skips the merge and its log lines, but the current queue is still
        // persisted below.
        if (queue.length() > 0) {
          StringBuilder logBuilder = new StringBuilder("Cached: ");
          logBuilder.append(session.queue.length());
          logBuilder.append(" events.");
          b_2.b(logBuilder.toString());
          StringBuilder logBuilderReq = new StringBuilder("Reenqueued: ");
          logBuilderReq.append(queue.length());
          logBuilderReq.append(" events.");
          b_2.b(logBuilderReq.toString());
          // The incoming batch is merged with the queue already cached, and the result replaces
          // session.queue.
          session.queue = JsonArrays.merge(queue, session.queue);
          logBuilder = new StringBuilder("Merged: ");
          logBuilder.append(session.queue.length());
          logBuilder.append(" events.");
          b_2.b(logBuilder.toString());
          StringBuilder logBuilderEvt = new StringBuilder("Events: ");
          logBuilderEvt.append(session.queue.toString());
          b_2.b(logBuilderEvt.toString());
        }
        if(session.fallbackSender != null) {
          if(session.queue != null) {
            JSONArray prep = session.queue;
            RemoteConfig config = session.config;
            // With a config present, the written events are first limited by its cacheSeconds;
            // without one, the whole queue is written.
            if(config != null) {
              prep = DeviceUtils.limitEvents(prep, config.cacheSeconds);
            }
            Navigation.writeFile((File) session.fallbackSender.primary, prep.toString());
          }
          // The secondary file is deleted only if it exists.
          if(((File) session.fallbackSender.secondary).exists()){
            File fbf = (File) session.fallbackSender.secondary;
            if(fbf.exists()) {
              Navigation.deleteFile(fbf);
            }
          }
        }
        // worker is cleared before the optional send below is scheduled.
        session.worker = null;
        if(flush) {
          session.scheduleSend(true, false);
        }
        return;
      }
      case 1: {
        // Without autoProcess, the event keeps the default consent string and TCF status 1. With
        // it, tcfStatus is always used and consentString only when non-null.
        int tcf = 1;
        Context context = session.context;
        LogEvent eventOne = (LogEvent)payload;
        String consent = "0000000000";
        if(session.autoProcess) {
          if (session.consentString != null) {
            consent = session.consentString;
          }
          tcf = session.tcfStatus;
        }
        eventOne.context = context;
        f_2 item = new f_2(eventOne, consent, tcf);
        // The prepared item is posted as a new kind 2 task that keeps this task's flush flag.
        session.post(new EventTask(session, item, flush, 2));
        return;
      }
      default: {
        f_2 item = (f_2) payload;
        SessionType type = session.type;
        // A session that is not ready logs the event as dropped and returns without queueing it or
        // scheduling a send.
        if(session.ready == false) {
          StringBuilder template = new StringBuilder("<%s> Event \"%s.%s\" is not logged because IOLSession has been terminated.");
          String fmtVal = String.format(template.toString(), type.toString(),  item.b,  item.c);
          InfoLog.log(fmtVal);
          return;
        }
        RemoteConfig config = session.config;
        String eventType = item.b;
        String eventAction = item.c;
        // For example, a filter {"video":["play"]} activates video.play but not video.pause, while
        // ["*"] under video would activate both.
        JSONObject eventFilter = config.eventFilter;
        // An event is active when its type lists "*" or its action.
        boolean active = false;
        if (eventFilter != null) {
          try {
            JSONArray allowed = eventFilter.getJSONArray(eventType);
            if (allowed != null) {
              for (int index = 0; index < allowed.length(); index++) {
                String entry = allowed.getString(index);
                if (entry.equals("*") || entry.equals(eventAction)) {
                  active = true;
                  break;
                }
              }
            }
          } catch (JSONException e) {
            // unknown event type: stays inactive
          }
        } else {
          // A null filter logs an error and leaves every event inactive, so nothing is queued.
          InfoLog.logError("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
        }
        if(!active) {
          Context loggerContext = InfoLog.context;
          StringBuilder template = new StringBuilder("<%s> Event \"%s.%s\" not logged because it is disabled.");
          String logStr = String.format(template.toString(), type.value,  item.b,  item.c);
          InfoLog.log(logStr);
          return;
        }

        // In offline mode the event's payload is queued with no availability check, and a kind 1
        // SessionTask is posted.
        if (session.config.offlineMode) {
          session.queue.put(item.d);
          session.post(new SessionTask(session, 1));
          InfoLog.logEvent(type, item);
        }
        else {
          Context eventContext = session.context;
          StateHolder loadIolStats = StateHolder.loadIolStats(eventContext);
          // The switch map turns the session type's ordinal into case 1 or 2; any other case
          // neither queues nor logs the event but still reaches scheduleSend.
          int typeCase = EnumSwitchMap.$SwitchMap$iol$session$SessionType[type.ordinal()];
          if(typeCase != 1) {
            if(typeCase == 2) {
              if(!RuntimeUtils.isAvailable(eventContext)) {
                // In case 2, an unavailable runtime only increments the dropped-event counter in
                // the stored stats.
                loadIolStats.addDroppedEvents(1L);
              }
              else {
                session.queue.put(item.d);
                InfoLog.logEvent(type, item);
              }
            }
          }
          else {
            // In case 1 the event is logged either way but queued only when available, and a kind
            // 1 SessionTask follows.
            if(!RuntimeUtils.isAvailable(eventContext)) {
              InfoLog.logEvent(type, item);
            }
            else {
              session.queue.put(item.d);
              InfoLog.logEvent(type, item);
            }
            session.post(new SessionTask(session, 1));
          }
        }
        // When the default flag is set, a kind 7 SessionTask is posted before the send is
        // scheduled.
        Boolean bool = Flags.defaultFlag;
        if(bool) {
          session.post(new SessionTask(session, 7));
        }
        // Every event that passed the filter reaches scheduleSend with this task's flush flag and
        // true.
        session.scheduleSend(flush, true);
        return;
      }
    }
  }
}
