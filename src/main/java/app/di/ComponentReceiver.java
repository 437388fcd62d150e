/*
 * Base broadcast receiver that, on each broadcast, fetches the application's dependency component
 * so subclasses can use it after calling super.onReceive.
 */
package app.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class ComponentReceiver extends BroadcastReceiver {

    // #########################################################################################
    //     Fields
    // #########################################################################################

    public AppComponentImpl appComponent;

    // #########################################################################################
    //     BroadcastReceiver overrides
    // #########################################################################################

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application context must be an ApplicationBase, or this cast throws.
        appComponent = ((ApplicationBase) context.getApplicationContext()).component;
    }
}
