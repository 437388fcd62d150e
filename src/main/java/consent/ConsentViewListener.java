/*
 * Callbacks the host UI implements to show, remove or dismiss the consent view.
 */
package consent;

import android.view.View;

public interface ConsentViewListener {
    void onDismissed();

    void onRemoveConsentView(View view);

    void onShowConsentView(View view);
}
