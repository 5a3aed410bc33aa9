/*
 * Provides AgendaItemRepository to the Dagger 1 graph from two bindings, the Dao and the
 * appContext-qualified Context, plus a members-only binding for BaseRepository. attach must run
 * first to fill the binding fields. get then constructs the repository and injects the superclass
 * members into it.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.AgendaItem;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

public final class AgendaItemRepository$$InjectAdapter extends Binding<AgendaItemRepository> implements Provider<AgendaItemRepository>, MembersInjector<AgendaItemRepository> {
  private Binding<Dao<AgendaItem, Long>> dao;
  private Binding<Context> appContext;
  private Binding<BaseRepository> supertype;

  public AgendaItemRepository$$InjectAdapter() {
    // The false flag means no singleton: each get call returns a new repository.
    super("com.ixnelio.android.repository.AgendaItemRepository", "members/com.ixnelio.android.repository.AgendaItemRepository", false, AgendaItemRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    dao = (Binding<Dao<AgendaItem, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.AgendaItem, java.lang.Long>", AgendaItemRepository.class, getClass().getClassLoader());
    // The Named qualifier is part of the key, so this resolves only to the Context bound as
    // appContext.
    appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", AgendaItemRepository.class, getClass().getClassLoader());
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", AgendaItemRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dao);
    getBindings.add(appContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AgendaItemRepository get() {
    // Constructor injection comes first and superclass field injection second, so the
    // BaseRepository fields are not yet set while the constructor runs.
    AgendaItemRepository result = new AgendaItemRepository(dao.get(), appContext.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AgendaItemRepository object) {
    supertype.injectMembers(object);
  }
}
