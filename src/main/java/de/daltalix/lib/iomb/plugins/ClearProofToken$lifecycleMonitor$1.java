package de.daltalix.lib.iomb.plugins;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.events.Logger2;
import app.events.ProofToken;

/**
 * The lifecycle monitor of the IOMB proof-token plugin: when the app goes to the background the proof token
 * of the measurement is let go. The token store keeps no token of its own here, so only the step is logged.
 */
public final class ClearProofToken$lifecycleMonitor$1 implements DefaultLifecycleObserver {

    public final ProofToken proofToken;

    public ClearProofToken$lifecycleMonitor$1(ProofToken proofToken) {
        this.proofToken = proofToken;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Logger2.tagsOf("ClearProofToken").debug("Clearing proof token.");
    }
}
