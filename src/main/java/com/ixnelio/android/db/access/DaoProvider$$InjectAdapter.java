package com.ixnelio.android.db.access;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DaoProvider$$InjectAdapter extends Binding<DaoProvider>
        implements Provider<DaoProvider> {
    private Binding<Context> appContext;

    public DaoProvider$$InjectAdapter() {
        // The false argument marks the binding as non-singleton, so each get() builds a new
        // DaoProvider.
        super("com.ixnelio.android.db.access.DaoProvider",
                "members/com.ixnelio.android.db.access.DaoProvider", false, DaoProvider.class);
    }

    /**
     * Links with other required bindings. The linker invokes this method. Subclasses use the
     * supplied linker to request new bindings.
     *
     * @param linker The active linker.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // This key string must match the @Named("appContext") Context parameter of the DaoProvider
        // constructor, or linking fails.
        appContext = (Binding<Context>)
                linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context",
                        DaoProvider.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                        Set<Binding<?>> injectMembersBindings) {
        getBindings.add(appContext);
    }

    /**
     * Returns the result of this binding.
     *
     * @return the result of this binding.
     */
    @Override
    public DaoProvider get() {
        // appContext is assigned only in attach, so the linker must call attach before get().
        DaoProvider result = new DaoProvider(appContext.get());
        return result;
    }

}
