package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Date;

/**
 * A shrunk name under Glide's package that holds unrelated static helpers, none of them Glide's:
 * Room's cursor query and FTS trigger drop, the Play services status helpers, a floor division and
 * the app's publish-date text. Each member hands over to the library call it stands for.
 */
public final class f_2 {

    /** A static int that callers read only to load this class (AirshipAttributeTracker). */
    public static int h;

    private f_2() {
    }

    /** Room: runs the query, copying the cursor into memory when maybeCopy asks for it. */
    public static Cursor u(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }

    /** Room: drops the FTS content sync triggers before a destructive migration. */
    public static void h(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    /** Division rounded toward negative infinity. */
    public static long j(long dividend, long divisor) {
        return Math.floorDiv(dividend, divisor);
    }

    /** Play services: the ApiException for a failed status. */
    public static ApiException k(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }

    /** Play services: completes the task with the result on success, else with an ApiException. */
    public static <T> void E(Status status, T result, TaskCompletionSource<T> taskSource) {
        TaskUtil.setResultOrApiException(status, result, taskSource);
    }

    /** The publish date of an episode as the device's date format shows it. */
    public static String F(Context context, long publishDateMillis) {
        return DateFormat.getDateFormat(context).format(new Date(publishDateMillis));
    }
}
