package consent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import logging.Logger;
import logging.Logging;

/**
 * Holds one ConsentController reference; as the listener of the user-data deletion request it
 * logs the answer and the error for the consent controller.
 */
public final class ControllerHolder implements Response.Listener<String>, Response.ErrorListener {

    public final ConsentController controller;

    public ControllerHolder(ConsentController consentController) {
        this.controller = consentController;
    }

    @Override
    public void onResponse(String response) {
        Logger logger = Logging.logger;
        logger.tag("ConsentController");
        logger.debug("User data deletion answered: [%s]", new Object[]{response});
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger logger = Logging.logger;
        logger.tag("ConsentController");
        logger.warn(error, "User data deletion failed", new Object[0]);
    }
}
