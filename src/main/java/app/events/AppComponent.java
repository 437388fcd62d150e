package app.events;

import android.content.Context;

import app.core2.MultiRoleHandler;
import di.provider.Memoized;
import inject.InstanceProvider;
import iol.session.CollectionUtils;

/**
 * Object graph root; every provider is wrapped in Memoized.of, and assignments follow dependency
 * order.
 */
public final class AppComponent {

    /**
     * Lets providers such as ComponentProvider reach the component.
     */
    public final AppComponent self = this;

    public androidx.recyclerview.widget.z0_2 contextHolder;

    public InstanceProvider cacheProvider;

    public InstanceProvider storeProvider;

    public InstanceProvider networkProvider;

    public InstanceProvider clockProvider;

    public InstanceProvider loggerProvider;

    public InstanceProvider repositoryProvider;

    public InstanceProvider idProvider;

    public InstanceProvider telephonyProvider;

    public InstanceProvider settingsProvider;

    public InstanceProvider dataProvider;

    public AppComponent(MultiRoleHandler multiRoleHandler, Context context) {
        this.contextHolder = androidx.recyclerview.widget.z0_2.k(context);
        // Passing this mid-construction works because no constructor here calls get.
        this.cacheProvider = Memoized.of(new ContextProvider(new ComponentProvider(this), 0));
        // Kept in a local so the network provider below shares the same instance.
        InstanceProvider store = Memoized.of(new ServiceProvider2(multiRoleHandler, 2));
        this.storeProvider = store;
        // Reads contextHolder, cacheProvider and store, so those assignments must stay above this
        // one.
        this.networkProvider = Memoized.of(new ModuleProvider(new PlaybackRequest(this.contextHolder, this.cacheProvider, store, 0), store, 2));
        this.clockProvider = Memoized.of(new ServiceProvider2(multiRoleHandler, 0));
        this.loggerProvider = Memoized.of(new ContextProvider(this.contextHolder, 3));
        this.repositoryProvider = Memoized.of(new ModuleProvider(this.contextHolder, this.storeProvider, 4));
        this.idProvider = Memoized.of(com.urbanairship.util.b_2.h);
        this.telephonyProvider = Memoized.of(new ContextProvider(this.contextHolder, 2));
        this.settingsProvider = Memoized.of(CollectionUtils.DEFAULT);
        this.dataProvider = Memoized.of(new ServiceProvider2(multiRoleHandler, 1));
    }
}
