/*
 * Sends one batch of analytics events for a single session type to an HTTP receiver and reacts to
 * the reply, run as a Runnable. run builds the JSON request through RequestBuilder, gzips and
 * Base64-encodes it into the form field ae, and posts it. On status 200 it posts SessionTask 11 to
 * the session's ConsentManager; on a bad status or a send failure it posts an EventTask with the
 * same events array so the batch is queued again. The reply body is then parsed: handleConfigCode
 * may schedule a ResetConfigTask, and in debug mode logServerResponse logs status codes and server
 * debug data. The three static maps turn status codes into log text or config reasons.
 */
package iol.session;

import android.content.Context;
import android.util.Base64OutputStream;

import com.google.android.play.core.appupdate.b_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.URLEncoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import request.RequestBuilder;

public final class EventDispatcher implements Runnable {
  /** The measurement receiver on this machine (stubs/iolreceiver/IolReceiver) that events go to by default. */
  public static final String LOCAL_RECEIVER = "http://localhost:8086/tx.io";
  /**
   * Notify status codes mapped to log text; logServerResponse only logs them at verbose level, and
   * they trigger no action.
   */
  public static final HashMap notifyCodes = new HashMap();
  /**
   * Error status codes mapped to log text; logServerResponse only logs them as errors, and they
   * trigger no action.
   */
  public static final HashMap errorCodes;
  /**
   * Config status codes mapped to ConfigUpdateReason. This is the only map whose codes cause work,
   * through handleConfigCode.
   */
  public static final HashMap configCodes;
  /**
   * The batch being sent. The same array is handed back in an EventTask when the send fails, so it
   * must stay unchanged until run ends.
   */
  public final JSONArray events;
  public final Context context;
  public final SessionType sessionType;
  public final boolean dryRun;

  static {
    notifyCodes.put("N1", "No uuid found, anonymous usage.");
    notifyCodes.put("N2", "OfferIdentifier not set.");
    notifyCodes.put("N3", "uuid found, ie set.");
    notifyCodes.put("N4", "i00-Cookie not set.");
    notifyCodes.put("N5", "Renew cookie, because of lower serial.");
    errorCodes = new HashMap();
    errorCodes.put("E1", "i00-Cookie not set.");
    errorCodes.put("E2", "No Parameter given.");
    errorCodes.put("E3", "i00-Cookie couldn't be set.");
    errorCodes.put("E4", "Request isn't GET or POST.");
    errorCodes.put("E5", "Renew Cookie");
    errorCodes.put("E6", "Problem with ae-Container.");
    errorCodes.put("E7", "ae-Container is NOT a JSON.");
    errorCodes.put("E8", "no uuid found.");
    errorCodes.put("E9", "offerIdentifier not set.");
    configCodes = new HashMap();
    configCodes.put("C1", ConfigUpdateReason.C1);
    configCodes.put("C2", ConfigUpdateReason.C2);
    configCodes.put("C3", ConfigUpdateReason.C3);
  }

  public EventDispatcher(Context context, JSONArray events, SessionType sessionType, boolean dryRun) {
    this.events = events;
    this.context = context;
    this.sessionType = sessionType;
    this.dryRun = dryRun;
  }

  /**
   * Only the last status entry starting with "C" counts. The scan runs from the end and stops at
   * the first match. For ["N3","C2","E1"] it checks E1, then C2, and posts a ResetConfigTask for
   * C2. With no "C" entry, lastCode ends as the first entry, which fails the map lookup. An empty
   * array leaves it null. An unknown code such as "C9" is also reported as no C-Code found.
   */
  public final void handleConfigCode(JSONObject response) {
    b_2.b("Checking for C-Codes");
    JSONArray statuses = response.optJSONArray("status");
    if (statuses != null) {
      String lastCode = null;

      for(int i = statuses.length() - 1; i >= 0; --i) {
        lastCode = statuses.optString(i);
        if (lastCode.startsWith("C")) {
          break;
        }
      }

      if (lastCode != null && configCodes.containsKey(lastCode)) {
        ConfigUpdateReason reason = (ConfigUpdateReason)configCodes.get(lastCode);
        InfoLog.debug(String.format("<%s> Received config code: " + reason.key + " (" + reason.description + ")", this.sessionType.value));
        ConsentManager session = IolSession.getSessionFor(this.sessionType).session;
        session.post(new ResetConfigTask(session, reason));
      } else {
        b_2.b("No C-Code found.");
      }

    }
  }

  /**
   * Each status entry is checked against both the notify map and the error map. Codes in neither
   * are ignored silently.
   */
  public final void logServerResponse(JSONObject response) {
    JSONArray statuses = response.optJSONArray("status");
    String description;
    if (statuses != null) {
      for(int i = 0; i < statuses.length(); ++i) {
        String code = statuses.optString(i);
        description = (String)notifyCodes.get(code);
        if (description != null) {
          InfoLog.verbose(String.format("<%s> Received notify code: " + code + " - " + description, this.sessionType.value));
        }
        description = (String)errorCodes.get(code);
        if (description != null) {
          InfoLog.logError(String.format("<%s> Error: " + code + " - " + description, this.sessionType.value));
        }
      }
    }

    JSONObject debug = response.optJSONObject("debug");
    if (debug != null) {
      JSONArray log = debug.optJSONArray("log");
      // The log array is removed from the debug object before it is printed, so it is not dumped
      // twice. This changes the caller's response object.
      debug.remove("log");

      try {
        InfoLog.verbose("Server debug information:");
        // toString(2) pretty-prints with an indent of two spaces. It can throw JSONException,
        // which is swallowed along with any failure in the log loop.
        InfoLog.verbose(debug.toString(2));
      } catch (Exception ignored) {
      }

      try {
        if (log != null) {
          InfoLog.verbose("Server logging information:");

          for(int i = 0; i < log.length(); ++i) {
            InfoLog.verbose(log.getString(i));
          }
        }
      } catch (Exception ignored) {
      }

    }
  }

  @Override
  public final void run() {
    boolean dryRun = this.dryRun;
    JSONArray events = this.events;
    InfoLog.info(String.format("<%s> Initiating dispatching of " + events.length() + " events.", this.sessionType.value));
    String jsonPayload = "";

    JSONObject jsonRequest;
    try {
      // All RequestBuilder steps run inside the try. If building fails, SessionTask 11 is posted,
      // the same as after a successful send, and the events are not requeued.
      RequestBuilder requestBuilder = new RequestBuilder(this.context, this.sessionType);
      requestBuilder.addBaseInfo();
      requestBuilder.addClientInfo();
      requestBuilder.addDeviceInfo();
      requestBuilder.addSessionInfo();
      requestBuilder.addEvents(events);
      jsonRequest = (JSONObject) requestBuilder.request;

      jsonRequest.put("protocolVersion", 1);
      jsonPayload = jsonRequest.toString();
    } catch (JSONException e) {
      InfoLog.logError(String.format("<%s> " + e + " when creating json request for event dispatching" + e.getMessage(), this.sessionType.value));
      ConsentManager session = IolSession.getSessionFor(this.sessionType).session;
      session.post(new SessionTask(session, 11));
      return;
    } catch (Exception e) {
      InfoLog.logError(String.format("<%s> " + e + " when creating json request for event dispatching" + e.getMessage(), this.sessionType.value));
      ConsentManager session = IolSession.getSessionFor(this.sessionType).session;
      session.post(new SessionTask(session, 11));
      return;
    }

    // The payload is concatenated into a String.format pattern, so every % is doubled to keep it
    // from being read as a format specifier.
    String pj = jsonPayload.replace("%", "%%");
    InfoLog.verbose(String.format("<%s> JSON payload: " + pj, this.sessionType.value));

    try {
      String destinationUrl;
      // Only OEWA and SZM have an endpoint. Any other type throws here and reaches the generic
      // Exception handler, which requeues the batch. The measurement servers (https://at.iocnt.net/tx.io
      // for OEWA, https://de.ioam.de/tx.io for SZM) can't be had here: both go to the URL of the
      // iol.dispatch.url system property, by default the receiver on this machine
      // (stubs/iolreceiver/IolReceiver).
      if (this.sessionType == SessionType.OEWA) {
        destinationUrl = System.getProperty("iol.dispatch.url", LOCAL_RECEIVER);
      } else {
        if (this.sessionType != SessionType.SZM) {
          throw new RuntimeException(String.format("<%s> There is no send events URL defined for sessiontype " + sessionType.value, this.sessionType.value));
        }

        destinationUrl = System.getProperty("iol.dispatch.url", LOCAL_RECEIVER);
      }

      b_2.b("Sending request to " + destinationUrl);
      // The connection is wrapped by FirebasePerfUrlConnection.instrument for network monitoring,
      // then used as a plain HttpURLConnection.
      HttpURLConnection c = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(destinationUrl).openConnection());
      c.setDoOutput(true);
      c.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
      String acceptGzipped = "gzip, deflate";
      c.setRequestProperty("Accept-Encoding", acceptGzipped);
      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      // The bytes flow gzip, then Base64 with flag 2 (Base64.NO_WRAP, so no line breaks), then
      // into baos. The body is therefore compressed JSON as one Base64 line.
      OutputStream gzos = new GZIPOutputStream(new Base64OutputStream(baos, 2));

      try {
        // getBytes() uses the platform default charset, not an explicit UTF-8.
        gzos.write(jsonPayload.getBytes());
        gzos.flush();
      } catch (Throwable writeError) {
        try {
          gzos.close();
        } catch (Throwable closeError) {
          writeError.addSuppressed(closeError);
        }

        throw writeError;
      }

      // Closing finishes the gzip trailer and the final Base64 padding, so baos holds the complete
      // text only after this call.
      gzos.close();
      // The Base64 text is URL-encoded because +, / and = would otherwise be misread in a
      // form-encoded body.
      String body = "ae=" + URLEncoder.encode(baos.toString("UTF-8"), "UTF-8");
      b_2.b("HTTP Body: \n" + body + "\n");

      // The send is gated only by Flags.optOutFlag. When it is set, the code falls through to the
      // dry-run branch below, and the connection is opened but never written.
      if (!Flags.optOutFlag) {
        int code;
        StringBuilder result = new StringBuilder();
        try {
          OutputStream out = c.getOutputStream();
          out.write(body.getBytes("UTF-8"));
          out.flush();
          out.close();
          // For an error status, HttpURLConnection.getInputStream throws an IOException. That case
          // goes to the IOException handler rather than the code != 200 branch.
          code = c.getResponseCode();
          if (c.getInputStream() != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(c.getInputStream(), "UTF-8"));

            String line;
            while((line = reader.readLine()) != null) {
              result.append(line);
            }

            reader.close();
          }
        } finally {
          // The connection is disconnected in finally whether reading succeeds or throws.
          c.disconnect();
        }

        if (code != 200) {
          InfoLog.warn(String.format("<%s> Dispatching failed! Bad HTTP status code: " + code, this.sessionType.value));
          InfoLog.debug(String.format("<%s> Reenqueuing events for later dispatching.", this.sessionType.value));
          ConsentManager session = IolSession.getSessionFor(this.sessionType).session;
          session.post(new EventTask(session, events, false, 0));
        } else {
          InfoLog.debug(String.format("<%s> HTTP status code: " + code, this.sessionType.value));
          InfoLog.info(String.format("<%s> Events successfully dispatched!", this.sessionType.value));
          ConsentManager session = IolSession.getSessionFor(this.sessionType).session;
          session.post(new SessionTask(session, 11));
        }

        // The body is parsed even after a non-200 status, so config codes are acted on either way.
        String responseBody = result.toString();

        try {
          // An empty body makes nextValue throw JSONException, which is logged at info. A JSON
          // array body fails the cast, and the generic handler logs it as a warning.
          JSONObject o = (JSONObject)(new JSONTokener(responseBody)).nextValue();
          this.handleConfigCode(o);
          b_2.b("Response: \n" + o.toString(2));
          if (IolSession.isDebugMode()) {
            this.logServerResponse(o);
          }
        } catch (JSONException e) {
          InfoLog.info(String.format("<%s> Could not parse response into JSONObject. Response body was: " + responseBody.replace("%", "%%"), this.sessionType.value));
        } catch (Exception e) {
          StringBuilder message = new StringBuilder();
          InfoLog.warn(String.format(message.append("<%s> ").append(e).append(" when parsing json response for event dispatching").append(e.getMessage()).toString(), this.sessionType.value));
        }

        if (Flags.logResponseHeaders) {
          StringBuilder headers = new StringBuilder("Response: ");
          Map<String, List<String>> headerFields = c.getHeaderFields();
          for (String name : headerFields.keySet()) {
            StringBuilder headerLine = new StringBuilder();
            if (name != null) {
              headerLine.append(name + " = ");
            }
            // Each value is prefixed with ", ", and replaceFirst removes the first separator. For
            // example, "Content-Type = , text/html" becomes "Content-Type = text/html". A null
            // name, such as the status line, keeps its leading ", ".
            for (String value : headerFields.get(name)) {
              headerLine.append(", ");
              headerLine.append(value);
            }
            headers.append(headerLine.toString().replaceFirst(" = , ", " = "));
            headers.append("\n");
          }
          InfoLog.info(headers.toString());
        }

        // Returning here skips the dry-run branch below.
        return;
      }

      // Reached only when Flags.optOutFlag is set. The batch counts as handled, and SessionTask 11
      // is posted.
      b_2.b("SUCCESS. DRY_RUN enabled. Nothing sent!");
      ConsentManager session = IolSession.getSessionFor(this.sessionType).session;
      session.post(new SessionTask(session, 11));
    } catch (MalformedURLException e) {
      // A malformed URL is requeued without logging.
      ConsentManager session = IolSession.getSessionFor(this.sessionType).session;
      session.post(new EventTask(session, events, false, 0));
    } catch (UnknownHostException e) {
      InfoLog.warn(String.format("<%s> Dispatching failed! Internet connection seems down: '" + e.getLocalizedMessage() + "'", this.sessionType.value));
      InfoLog.debug(String.format("<%s> Reenqueuing events for later dispatching.", this.sessionType.value));
      ConsentManager session = IolSession.getSessionFor(this.sessionType).session;
      session.post(new EventTask(session, events, false, 0));
    } catch (IOException e) {
      InfoLog.warn(String.format("<%s> Dispatching failed! IOException while sending: '" + e.getLocalizedMessage() + "'", this.sessionType.value));
      InfoLog.debug(String.format("<%s> Reenqueuing events for later dispatching.", this.sessionType.value));
      ConsentManager session = IolSession.getSessionFor(this.sessionType).session;
      // The IOException and AssertionError handlers pass this.dryRun to the EventTask. The other
      // handlers pass false.
      session.post(new EventTask(session, events, dryRun, 0));
    } catch (Exception e) {
      InfoLog.logError(String.format("<%s> " + e + " when dispatching events." + e.getMessage(), this.sessionType.value));
      InfoLog.debug(String.format("<%s> Reenqueuing events for later dispatching.", this.sessionType.value));
      ConsentManager session = IolSession.getSessionFor(this.sessionType).session;
      session.post(new EventTask(session, events, false, 0));
    } catch (AssertionError e) {
      InfoLog.warn(String.format("<%s> Dispatching failed! AssertionError while sending: '" + e.getLocalizedMessage() + "'", this.sessionType.value));
      InfoLog.debug(String.format("<%s> Reenqueuing events for later dispatching.", this.sessionType.value));
      ConsentManager session = IolSession.getSessionFor(this.sessionType).session;
      session.post(new EventTask(session, events, dryRun, 0));
    }
  }
}
