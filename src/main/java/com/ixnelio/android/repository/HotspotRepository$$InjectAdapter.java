/*
 * Dagger binding for HotspotRepository. It resolves the Dao and the named application Context for
 * the constructor, plus BaseRepository's members injector. get() builds the repository and then
 * injects inherited members. The binding fields are null until attach() runs.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.Hotspot;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

public final class HotspotRepository$$InjectAdapter
        extends Binding<HotspotRepository> implements Provider<HotspotRepository>, MembersInjector<HotspotRepository> {
    private Binding<Dao<Hotspot, Long>> dao;
    private Binding<Context> appContext;
    private Binding<BaseRepository> supertype;

    public HotspotRepository$$InjectAdapter() {
        // Not a singleton, given the false flag, so every get() call creates a new
        // HotspotRepository.
        super("com.ixnelio.android.repository.HotspotRepository", "members/com.ixnelio.android.repository.HotspotRepository", false, HotspotRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        dao = (Binding<Dao<Hotspot, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.Hotspot, java.lang.Long>", HotspotRepository.class, getClass().getClassLoader());
        // This key string must track the @Named value on the constructor parameter.
        appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", HotspotRepository.class, getClass().getClassLoader());
        // The members/ prefix selects member injection for BaseRepository rather than providing a
        // BaseRepository instance.
        supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", HotspotRepository.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(dao);
        getBindings.add(appContext);
        injectMembersBindings.add(supertype);
    }

    @Override
    public HotspotRepository get() {
        // Construction precedes injection, so the constructor cannot use BaseRepository's injected
        // members.
        HotspotRepository result = new HotspotRepository(dao.get(), appContext.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(HotspotRepository object) {
        supertype.injectMembers(object);
    }

}
