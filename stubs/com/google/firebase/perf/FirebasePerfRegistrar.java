// Stand-in for Firebase Performance's component registrar (the library is not served): listed in the
// manifest as the library's own manifest lists its registrar, so Firebase's start sets up the
// performance stand-in (perf.PerfManager) in the default app, as the library's start does.
package com.google.firebase.perf;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

import perf.PerfManager;

public final class FirebasePerfRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(PerfManager.class)
                .add(Dependency.required(Context.class))
                .factory(container -> {
                    PerfManager.init(container.get(Context.class));
                    return PerfManager.getInstance();
                })
                .eagerInDefaultApp()
                .build());
    }
}
