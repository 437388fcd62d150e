/*
 * Requests the app set ID through a read call on the superclass, issued only when the check on the
 * availability object returns 0; any other code gives back a Task that has already failed. The
 * static block builds the shared "AppSet.API" descriptor once, and each instance hands it to the
 * superclass constructor.
 */
package appset;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.version.DispatchHolder;

import gms.api.internal.SheetSettler;

import apiclient.ClientBuilder;

import appsetid.AppSetFeatures;
import appsetid.AppSetIdProvider;

import tasks.TaskFactory;
import com.google.android.gms.tasks.Task;

public final class AppSetClient extends com.google.android.gms.common.api.i_2 implements AppSetIdProvider {
    public static final com.google.android.gms.common.api.g_2 API;
    public final Context context;
    public final com.google.android.gms.common.d_2 availability;

    public AppSetClient(Context context, com.google.android.gms.common.d_2 availability) {
        super(context, API, com.google.android.gms.common.api.c_2.k, com.google.android.gms.common.api.h_2.c);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final Task getAppSetId() {
        // The check gets a fixed number and the context, and only a result of 0 lets the request
        // go ahead.
        int availabilityCode = availability.c(212800000, context);
        if (availabilityCode == 0) {
            // The request names the feature it needs and the runnable that performs the call, and
            // build() turns these settings into the call passed to doRead.
            SheetSettler builder = new SheetSettler();
            builder.behavior = new Feature[]{AppSetFeatures.APP_SET_ID};
            builder.settleRunnable = new DispatchHolder(this, 26);
            builder.settled = false;
            builder.pendingState = 27601;
            return doRead(builder.build());
        }
        // Any non-zero result skips the request and returns a Task already failed with an
        // ApiException carrying status code 17.
        return TaskFactory.forException(new ApiException(new Status(17)));
    }

    static {
        com.google.android.gms.common.api.f_2 clientKey = new com.google.android.gms.common.api.f_2();
        ClientBuilder clientBuilder = new ClientBuilder(4);
        API = new com.google.android.gms.common.api.g_2("AppSet.API", clientBuilder, clientKey);
    }
}
