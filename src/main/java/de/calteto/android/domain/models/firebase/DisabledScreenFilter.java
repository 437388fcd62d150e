/*
 * A single shared predicate over onboarding screens: invoke casts its argument to
 * OnboardingScreen, rejects null through Preconditions, and returns true for screens that are not
 * enabled and valid.
 */
package de.calteto.android.domain.models.firebase;

import app.di.Preconditions;

import functions.UnaryFunction;

import kotlin.jvm.internal.Lambda;

public final class DisabledScreenFilter extends Lambda implements UnaryFunction {
    public static final DisabledScreenFilter INSTANCE = new DisabledScreenFilter();

    @Override
    public final Object invoke(Object o) {
        OnboardingScreen screen = (OnboardingScreen) o;
        Preconditions.checkParameterNotNull(screen, "it");
        return !screen.isEnabledAndValid();
    }

    public DisabledScreenFilter() {
        super(1);
    }
}
