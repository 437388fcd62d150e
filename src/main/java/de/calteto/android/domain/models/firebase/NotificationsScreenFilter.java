/*
 * A single shared predicate over onboarding screens that returns true when a screen's id equals
 * the id of the notifications permission, after casting the argument to OnboardingScreen and
 * rejecting null through Preconditions.
 */
package de.calteto.android.domain.models.firebase;

import app.di.Preconditions;

import functions.UnaryFunction;

import kotlin.jvm.internal.Lambda;

public final class NotificationsScreenFilter extends Lambda implements UnaryFunction {
    public static final NotificationsScreenFilter INSTANCE = new NotificationsScreenFilter();

    public NotificationsScreenFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        OnboardingScreen screen = (OnboardingScreen) o;
        Preconditions.checkParameterNotNull(screen, "it");
        return Preconditions.areEqual(screen.getId(), OnboardingPermission.NOTIFICATIONS.getId());
    }
}
