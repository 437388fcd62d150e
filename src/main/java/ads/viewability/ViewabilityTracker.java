/*
 * Walks an Android view tree and builds a JSON description of each shown view, appending each
 * description to its parent's childViews array. traverseView first drops views that are detached,
 * not VISIBLE or fully transparent. It then checks the view against the shared sessionState to
 * decide whether to describe it at all. A view that has a pending session id gets that id and a
 * hasWindowFocus flag, and its branch ends there. Other views go through dispatchView, which calls
 * the processor's visitChildren with this tracker as the visitor. INSTANCE is a shared singleton,
 * so its state carries over between walks.
 */
package ads.viewability;

import ads.nodes.NodeProcessor;
import ads.nodes.NodeVisitor;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.emoji2.text.q_2;

import app.dispatch.ContentBinding;

import app.holder.StateHolder;

import com.google.android.gms.internal.ads.mr0;

import common.ErrorLogger;

import formatting.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewabilityTracker implements NodeVisitor {
   public static final ViewabilityTracker INSTANCE = new ViewabilityTracker();
   public static Handler mainHandler;
   public static final q_2 normalPool;
   public static final q_2 weakPool;
   public long timestamp;
   public final ArrayList pendingViews = new ArrayList<>();
   public final ArrayList pendingInfos = new ArrayList<>();
   public final mr0 sessionState = new mr0(1);
   public final StateHolder viewTimers = new StateHolder(6);
   public final StateHolder visibilityTimers = new StateHolder(new ContentBinding(8), 7);

   static {
      new Handler(Looper.getMainLooper());
      mainHandler = null;
      normalPool = new q_2(3);
      weakPool = new q_2(4);
   }

   public final void traverseView(View view, NodeProcessor processor, JSONObject parentState, boolean isRecursive) {
      String hiddenReason;
      if (!view.isAttachedToWindow()) {
         hiddenReason = "notAttached";
      } else {
         // Visibility values follow View: 0 is VISIBLE, 4 INVISIBLE and 8 GONE, so any other
         // non-zero value gets the generic reason.
         int visibility = view.getVisibility();
         if (visibility == 8) {
            hiddenReason = "viewGone";
         } else if (visibility == 4) {
            hiddenReason = "viewInvisible";
         } else if (visibility != 0) {
            hiddenReason = "viewNotVisible";
         } else if (view.getAlpha() == 0.0F) {
            hiddenReason = "viewAlphaZero";
         } else {
            hiddenReason = null;
         }
      }

      // Any non-null reason skips this view and its whole subtree, and the reason string is not
      // recorded anywhere.
      if (hiddenReason != null) {
         return;
      }

      // viewType 1 means the view is in state.d, 2 means it is not but state.i is set, and 3 means
      // neither; type 3 is skipped without being described. state.i is set to true below once a
      // session id is attached, so later views in the same walk get type 2.
      mr0 state = this.sessionState;
      int viewType;
      if (state.d.contains(view)) {
         viewType = 1;
      } else if (state.i) {
         viewType = 2;
      } else {
         viewType = 3;
      }

      if (viewType == 3) {
         return;
      }

      JSONObject viewState = processor.describeView(view);
      try {
         // childViews is created on the first child, so a parent only carries the key once it has
         // a visible child; a JSONException is printed and the walk goes on.
         JSONArray children = parentState.optJSONArray("childViews");
         if (children == null) {
            children = new JSONArray();
            parentState.put("childViews", children);
         }
         children.put(viewState);
      } catch (JSONException e) {
         e.printStackTrace();
      }

      String sessionId = null;
      HashMap sessionIds = state.a;
      // Each session id is used once: removing it from state.a means a later visit of the same
      // view takes the normal dispatch path.
      if (sessionIds.size() != 0) {
         sessionId = (String) sessionIds.get(view);
         if (sessionId != null) {
            sessionIds.remove(view);
         }
      }

      boolean handled;
      if (sessionId != null) {
         try {
            viewState.put("adSessionId", sessionId);
         } catch (JSONException e) {
            ErrorLogger.logError("Error with setting ad session id", e);
         }

         // hasWindowFocus is written as false when the view is already a key in state.h (whose
         // value is then set to TRUE), and as true otherwise.
         WeakHashMap focusStates = state.h;
         boolean hasWindowFocus = false;
         if (focusStates.containsKey(view)) {
            focusStates.put(view, Boolean.TRUE);
         } else {
            hasWindowFocus = true;
         }

         Boolean hasWindowFocusValue = hasWindowFocus;
         try {
            viewState.put("hasWindowFocus", hasWindowFocusValue);
         } catch (JSONException e) {
            ErrorLogger.logError("Error with setting has window focus", e);
         }

         state.i = true;
         handled = true;
      } else {
         handled = false;
      }

      // Only views without a session id are passed on for child traversal, so a view tagged with a
      // session id ends its branch.
      if (!handled) {
         StringFormatter.format(state.b.get(view));
         this.dispatchView(view, processor, viewState, viewType, isRecursive);
      }
   }

   /**
    * viewType == 1 is forwarded as a boolean to visitChildren along with isRecursive unchanged,
    * and this tracker is passed back as the visitor.
    */
   public final void dispatchView(View view, NodeProcessor processor, JSONObject viewState, int viewType, boolean isRecursive) {
      processor.visitChildren(view, viewState, this, viewType == 1, isRecursive);
   }
}
