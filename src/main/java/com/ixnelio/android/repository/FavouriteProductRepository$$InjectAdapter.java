/*
 * Dagger binding for FavouriteProductRepository. The constructor receives the Dao and the
 * application Context, and inherited members are filled through BaseRepository's injector.
 * attach() must run before get() or injectMembers(), because the fields below are null until then.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.FavouriteProduct;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

public final class FavouriteProductRepository$$InjectAdapter
        extends Binding<FavouriteProductRepository> implements Provider<FavouriteProductRepository>, MembersInjector<FavouriteProductRepository> {
    /**
     * Each field holds a linked binding, not the value itself, and get() asks these bindings for
     * values on every call.
     */
    private Binding<Dao<FavouriteProduct, Long>> dao;
    private Binding<Context> appContext;
    private Binding<BaseRepository> supertype;

    public FavouriteProductRepository$$InjectAdapter() {
        // The false flag leaves the binding unscoped, so each get() call returns a newly built
        // repository.
        super("com.ixnelio.android.repository.FavouriteProductRepository", "members/com.ixnelio.android.repository.FavouriteProductRepository", false, FavouriteProductRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        dao = (Binding<Dao<FavouriteProduct, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.FavouriteProduct, java.lang.Long>", FavouriteProductRepository.class, getClass().getClassLoader());
        appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", FavouriteProductRepository.class, getClass().getClassLoader());
        // This key names BaseRepository's members, so injectMembers() fills inherited fields even
        // though FavouriteProductRepository declares none.
        supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", FavouriteProductRepository.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(dao);
        getBindings.add(appContext);
        // The constructor inputs and the members injector go into separate sets, mirroring their
        // use in get() and injectMembers().
        injectMembersBindings.add(supertype);
    }

    @Override
    public FavouriteProductRepository get() {
        FavouriteProductRepository result = new FavouriteProductRepository(dao.get(), appContext.get());
        // Injection follows construction, so BaseRepository's injected fields are unset inside the
        // constructor.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FavouriteProductRepository object) {
        supertype.injectMembers(object);
    }

}
