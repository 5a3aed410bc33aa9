/*
 * Provides ExhibitorRepository to the Dagger 1 graph, resolving the Dao and the appContext Context
 * for the constructor and a members-only binding for BaseRepository's injected fields. attach must
 * run before get or injectMembers, which read those bindings. get builds the repository and then
 * applies the superclass injection.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.Exhibitor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

public final class ExhibitorRepository$$InjectAdapter extends Binding<ExhibitorRepository> implements Provider<ExhibitorRepository>, MembersInjector<ExhibitorRepository> {
  private Binding<Dao<Exhibitor, Long>> dao;
  private Binding<Context> appContext;
  private Binding<BaseRepository> supertype;

  public ExhibitorRepository$$InjectAdapter() {
    // The false argument makes this binding non-singleton, so each get call yields a new instance.
    super("com.ixnelio.android.repository.ExhibitorRepository", "members/com.ixnelio.android.repository.ExhibitorRepository", false, ExhibitorRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    dao = (Binding<Dao<Exhibitor, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.Exhibitor, java.lang.Long>", ExhibitorRepository.class, getClass().getClassLoader());
    // The appContext qualifier is part of the key; an unqualified Context binding would not match
    // it.
    appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", ExhibitorRepository.class, getClass().getClassLoader());
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", ExhibitorRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dao);
    getBindings.add(appContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ExhibitorRepository get() {
    // The superclass members are injected only after the constructor returns.
    ExhibitorRepository result = new ExhibitorRepository(dao.get(), appContext.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ExhibitorRepository object) {
    supertype.injectMembers(object);
  }
}
