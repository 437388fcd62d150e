/*
 * BasePendingResult created with a null Looper whose failure result is the Status itself, since
 * Status is a Result.
 */
package gms.api.internal;

import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class EmptyPendingResult extends BasePendingResult {
    protected EmptyPendingResult() {
        super((Looper) null);
    }

    @Override
    public final com.google.android.gms.common.api.Result c(Status status) {
        return status;
    }
}
