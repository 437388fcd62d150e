package listeners;

/**
 * Host of the onboarding screens: a screen calls showNextStep when the user has answered it.
 */
public interface OnboardingListener {
    void showNextStep();
}
