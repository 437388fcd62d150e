/*
 * Supplies a TagMapper, which the DataModule builds with no inputs. get forwards to
 * provideTagMapper, which checks the module's result with ErrorLogger.checkNotNull before
 * returning it.
 */
package de.calteto.android.data.inject;

import base.ErrorLogger;

import de.calteto.android.data.mappers.TagMapper;

import di.provider.ProviderBinding;

public final class DataModule_ProvideTagMapperFactory implements ProviderBinding {
    private final DataModule module;

    public DataModule_ProvideTagMapperFactory(DataModule module) {
        this.module = module;
    }

    public static DataModule_ProvideTagMapperFactory create(DataModule module) {
        return new DataModule_ProvideTagMapperFactory(module);
    }

    /**
     * This needs only the module, so it can be called statically without any binding instance.
     */
    public static TagMapper provideTagMapper(DataModule module) {
        TagMapper mapper = module.provideTagMapper();
        ErrorLogger.checkNotNull(mapper);
        return mapper;
    }

    @Override
    public TagMapper get() {
        return provideTagMapper(module);
    }
}
