/*
 * Dagger binding for FavouritePoiRepository. It resolves the Dao and the named Context for the
 * constructor, plus the BaseRepository members injector for inherited fields, and combines them in
 * get().
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.FavouritePoi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

public final class FavouritePoiRepository$$InjectAdapter
        extends Binding<FavouritePoiRepository> implements Provider<FavouritePoiRepository>, MembersInjector<FavouritePoiRepository> {
    private Binding<Dao<FavouritePoi, Long>> dao;
    private Binding<Context> appContext;
    private Binding<BaseRepository> supertype;

    public FavouritePoiRepository$$InjectAdapter() {
        // The false flag means the binding is not a singleton, so every get() call constructs a
        // new repository.
        super("com.ixnelio.android.repository.FavouritePoiRepository", "members/com.ixnelio.android.repository.FavouritePoiRepository", false, FavouritePoiRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        dao = (Binding<Dao<FavouritePoi, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.FavouritePoi, java.lang.Long>", FavouritePoiRepository.class, getClass().getClassLoader());
        // Changing the @Named value on the repository constructor means changing this key string
        // too.
        appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", FavouritePoiRepository.class, getClass().getClassLoader());
        supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", FavouritePoiRepository.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Reporting these lets the linker check that the Dao and Context bindings exist before the
        // graph is used.
        getBindings.add(dao);
        getBindings.add(appContext);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FavouritePoiRepository get() {
        FavouritePoiRepository result = new FavouritePoiRepository(dao.get(), appContext.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FavouritePoiRepository object) {
        // Delegates entirely to BaseRepository's injector, because the repository class adds no
        // injected members of its own.
        supertype.injectMembers(object);
    }

}
