// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. Cancels the SDK's local-notification alarms.
package impl.sdk.core.service.modules.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ad4screen.sdk.A4SService;

public final class AlarmManagerHelper {

    public static final String ACTION_ALARM = "com.ad4screen.sdk.intent.action.ALARM";

    @Nullable
    private final Context context;

    private AlarmManagerHelper(@Nullable Context context) {
        this.context = context;
    }

    @NonNull
    public static AlarmManagerHelper getInstance(@NonNull A4SService.A4SContext a4SContext) {
        Context context = a4SContext instanceof com.ad4screen.sdk.A4SService$ContextImpl
                ? ((com.ad4screen.sdk.A4SService$ContextImpl) a4SContext).this$0 : null;
        return new AlarmManagerHelper(context);
    }

    public void removeAlarm(@Nullable String alarmId) {
        if (context == null || alarmId == null) {
            return;
        }
        Intent intent = new Intent(ACTION_ALARM).setPackage(context.getPackageName()).putExtra("alarmId", alarmId);
        PendingIntent pending = PendingIntent.getBroadcast(context, alarmId.hashCode(), intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (pending != null && alarmManager != null) {
            alarmManager.cancel(pending);
            pending.cancel();
        }
    }
}
