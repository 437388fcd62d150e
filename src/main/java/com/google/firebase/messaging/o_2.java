package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.appupdate.b_2;

import app.data.PodcastRepository2;
import app.push.LocalExecutorHandler;
import app.push.PushActionHandler;
import app.push.RemoteExecutorHandler;
import de.calteto.android.domain.models.Playable;

/**
 * The click work of a push that opens the user's last content, run on the handler's executor:
 * kind 6 the last favourite podcast (LocalExecutorHandler), kind 7 the last favourite station
 * (RemoteExecutorHandler). Without such content the start page opens.
 */
public final class o_2 implements Runnable {

    public final Object handler;
    public final Context context;
    public final boolean autoplay;
    public final int kind;

    public o_2(Object handler, Context context, boolean autoplay, int kind) {
        this.handler = handler;
        this.context = context;
        this.autoplay = autoplay;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Playable playable;
        String format;
        if (kind == 6) {
            PodcastRepository2 repository = ((LocalExecutorHandler) handler).repository;
            playable = repository.fetchLastFavoritePodcast();
            format = "%s/p/%s";
        } else {
            playable = ((RemoteExecutorHandler) handler).repository.fetchLastFavoriteStation();
            format = "%s/s/%s";
        }
        Intent intent = playable != null
                ? b_2.A(context, format, playable.getId(), autoplay, false)
                : b_2.q(context);
        PushActionHandler.openPage(context, intent);
    }
}
