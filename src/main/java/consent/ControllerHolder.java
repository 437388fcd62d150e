package consent;

/**
 * Holds one ConsentController reference and adds no behaviour.
 */
public final class ControllerHolder {

    public final ConsentController controller;

    public ControllerHolder(ConsentController consentController) {
        this.controller = consentController;
    }
}
