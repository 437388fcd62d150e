/*
 * Starts the SDK when the app process launches. Android creates this content provider at startup,
 * and its onCreate registers the shared activity tracker's lifecycle callbacks on the Application,
 * then obtains the A4S instance for this context. The data methods do nothing and return null or
 * 0, so the provider serves no content.
 */
package com.ad4screen.sdk;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import impl.sdk.core.ActivityTracker;

/**
 * Initialize the SDK automatically when the app is started.
 */
public final class AccInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // The tracker's callbacks are registered on the Application object, so they receive
        // lifecycle events for every activity in the process.
        ActivityTracker tracker = ActivityTracker.INSTANCE;
        Context context = getContext();
        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(tracker.callbacks);

        A4S.get(getContext());
        // Returning true tells Android the provider loaded.
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        // No data is exposed: every query returns null, whatever the URI or arguments.
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }
}
