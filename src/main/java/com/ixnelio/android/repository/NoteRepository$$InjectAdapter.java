/*
 * Dagger binding for NoteRepository. It pairs constructor injection of the Dao and the application
 * Context with BaseRepository member injection in get(). attach() must run first, because the
 * binding fields start out null.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.Note;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

public final class NoteRepository$$InjectAdapter extends Binding<NoteRepository> implements Provider<NoteRepository>, MembersInjector<NoteRepository> {
    private Binding<Dao<Note, Long>> dao;
    private Binding<Context> appContext;
    private Binding<BaseRepository> supertype;

    public NoteRepository$$InjectAdapter() {
        // The false flag leaves the binding unscoped, so each get() call builds a separate
        // NoteRepository.
        super("com.ixnelio.android.repository.NoteRepository", "members/com.ixnelio.android.repository.NoteRepository", false, NoteRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        dao = (Binding<Dao<Note, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.Note, java.lang.Long>", NoteRepository.class, getClass().getClassLoader());
        // The qualifier here must match the @Named annotation on the constructor's Context
        // parameter.
        appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", NoteRepository.class, getClass().getClassLoader());
        // This asks for BaseRepository's members injector, not for a provider of BaseRepository.
        supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", NoteRepository.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(dao);
        getBindings.add(appContext);
        injectMembersBindings.add(supertype);
    }

    @Override
    public NoteRepository get() {
        // Inherited members are injected only after this constructor call returns.
        NoteRepository result = new NoteRepository(dao.get(), appContext.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NoteRepository object) {
        supertype.injectMembers(object);
    }

}
