/*
 * Dagger binding that creates FavouriteExhibitorRepository instances from a Dao and the
 * application Context, then completes them with BaseRepository's member injection. attach() must
 * run before get() because it fills the three binding fields that get() uses.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.FavouriteExhibitor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

public final class FavouriteExhibitorRepository$$InjectAdapter
        extends Binding<FavouriteExhibitorRepository> implements Provider<FavouriteExhibitorRepository>, MembersInjector<FavouriteExhibitorRepository> {
    private Binding<Dao<FavouriteExhibitor, Long>> dao;
    private Binding<Context> appContext;
    private Binding<BaseRepository> supertype;

    public FavouriteExhibitorRepository$$InjectAdapter() {
        // The first key is for requesting instances. The second, with the members/ prefix, is for
        // member injection of an existing object.
        super("com.ixnelio.android.repository.FavouriteExhibitorRepository", "members/com.ixnelio.android.repository.FavouriteExhibitorRepository", false, FavouriteExhibitorRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        dao = (Binding<Dao<FavouriteExhibitor, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.FavouriteExhibitor, java.lang.Long>", FavouriteExhibitorRepository.class, getClass().getClassLoader());
        appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", FavouriteExhibitorRepository.class, getClass().getClassLoader());
        // Only BaseRepository members are injected, since the repository class itself declares no
        // injected fields.
        supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", FavouriteExhibitorRepository.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor dependencies go into getBindings and the supertype injector into
        // injectMembersBindings, matching how get() and injectMembers() use them.
        getBindings.add(dao);
        getBindings.add(appContext);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FavouriteExhibitorRepository get() {
        // Construction comes first, so any field BaseRepository receives by injection is still
        // unset while the constructor runs.
        FavouriteExhibitorRepository result = new FavouriteExhibitorRepository(dao.get(), appContext.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FavouriteExhibitorRepository object) {
        supertype.injectMembers(object);
    }

}
