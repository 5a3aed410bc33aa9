/*
 * Dagger binding that supplies FavouriteActivityStreamPostRepository. attach() resolves the Dao,
 * the named application Context and the BaseRepository members injector, and getDependencies()
 * reports them. get() builds the repository and then injects its inherited members. The binding
 * fields stay null until attach() runs.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.FavouriteActivityStreamPost;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

public final class FavouriteActivityStreamPostRepository$$InjectAdapter
        extends Binding<FavouriteActivityStreamPostRepository> implements Provider<FavouriteActivityStreamPostRepository>, MembersInjector<FavouriteActivityStreamPostRepository> {
    private Binding<Dao<FavouriteActivityStreamPost, Long>> dao;
    private Binding<Context> appContext;
    private Binding<BaseRepository> supertype;

    public FavouriteActivityStreamPostRepository$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get() call builds a new
        // repository.
        super("com.ixnelio.android.repository.FavouriteActivityStreamPostRepository", "members/com.ixnelio.android.repository.FavouriteActivityStreamPostRepository", false, FavouriteActivityStreamPostRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        dao = (Binding<Dao<FavouriteActivityStreamPost, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.FavouriteActivityStreamPost, java.lang.Long>", FavouriteActivityStreamPostRepository.class, getClass().getClassLoader());
        // The qualifier in this key must match the @Named value on the constructor parameter.
        appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", FavouriteActivityStreamPostRepository.class, getClass().getClassLoader());
        // The members/ prefix asks for BaseRepository's members injector rather than a provider of
        // BaseRepository instances.
        supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", FavouriteActivityStreamPostRepository.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(dao);
        getBindings.add(appContext);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FavouriteActivityStreamPostRepository get() {
        // Members are injected only after the constructor returns, so the constructor cannot rely
        // on anything BaseRepository gets by injection.
        FavouriteActivityStreamPostRepository result = new FavouriteActivityStreamPostRepository(dao.get(), appContext.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FavouriteActivityStreamPostRepository object) {
        supertype.injectMembers(object);
    }

}
