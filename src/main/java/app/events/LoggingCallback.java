/*
 * A Retrofit callback that only logs, under the owner dispatcher's tag. A failure is logged as an
 * error carrying the throwable's message. A response is logged at verbose with its HTTP code and
 * the response object, and its body is never read.
 */
package app.events;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.Preconditions;

public final class LoggingCallback implements Callback {
    public final EventDispatcher owner;

    public LoggingCallback(EventDispatcher owner) {
        this.owner = owner;
    }



    public final void onFailure(Call call, Throwable th) {
        Preconditions.requireParameter(call, "call");
        Preconditions.requireParameter(th, "t");
        String str = this.owner.tag;
        Logger2.tagsOf(str).error(null, th.getMessage(), new Object[0]);
    }

    public final void onResponse(Call call, Response response) {
        Preconditions.requireParameter(call, "call");
        Preconditions.requireParameter(response, "response");
        int iCode = response.code();
        Logger2.joinTags(true, new String[]{this.owner.tag}).verbose("Received response (code=%d): %s", Integer.valueOf(iCode), response);
    }
}
