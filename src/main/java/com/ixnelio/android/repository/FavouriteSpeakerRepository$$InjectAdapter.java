/*
 * Dagger binding for FavouriteSpeakerRepository. attach() resolves the Dao, the named application
 * Context and BaseRepository's members injector, and getDependencies() reports them. get()
 * constructs the repository with the first two and then injects inherited members.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.FavouriteSpeaker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

public final class FavouriteSpeakerRepository$$InjectAdapter
        extends Binding<FavouriteSpeakerRepository> implements Provider<FavouriteSpeakerRepository>, MembersInjector<FavouriteSpeakerRepository> {
    private Binding<Dao<FavouriteSpeaker, Long>> dao;
    private Binding<Context> appContext;
    private Binding<BaseRepository> supertype;

    public FavouriteSpeakerRepository$$InjectAdapter() {
        // Passing false marks the binding as not a singleton, so each get() call yields a distinct
        // repository.
        super("com.ixnelio.android.repository.FavouriteSpeakerRepository", "members/com.ixnelio.android.repository.FavouriteSpeakerRepository", false, FavouriteSpeakerRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        dao = (Binding<Dao<FavouriteSpeaker, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.FavouriteSpeaker, java.lang.Long>", FavouriteSpeakerRepository.class, getClass().getClassLoader());
        // The Named qualifier in this key has to equal the one on the constructor's Context
        // parameter.
        appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", FavouriteSpeakerRepository.class, getClass().getClassLoader());
        // The members/ key requests injection into BaseRepository's fields and methods, not a
        // BaseRepository instance.
        supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", FavouriteSpeakerRepository.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(dao);
        getBindings.add(appContext);
        // The Dao and Context serve get(), while the supertype injector serves injectMembers().
        injectMembersBindings.add(supertype);
    }

    @Override
    public FavouriteSpeakerRepository get() {
        // The constructor runs before any member injection, so BaseRepository's injected members
        // are unavailable inside it.
        FavouriteSpeakerRepository result = new FavouriteSpeakerRepository(dao.get(), appContext.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FavouriteSpeakerRepository object) {
        supertype.injectMembers(object);
    }

}
