/*
 * Provides DownloadableRepository to the Dagger 1 graph. attach looks up bindings for the Dao and
 * the appContext Context, plus the BaseRepository members binding, and getDependencies lists them
 * for the graph. get builds a repository from the two constructor bindings and then injects the
 * superclass fields. Calling get or injectMembers before attach would use null bindings.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.Downloadable;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

public final class DownloadableRepository$$InjectAdapter extends Binding<DownloadableRepository> implements Provider<DownloadableRepository>, MembersInjector<DownloadableRepository> {
  private Binding<Dao<Downloadable, Long>> dao;
  private Binding<Context> appContext;
  private Binding<BaseRepository> supertype;

  public DownloadableRepository$$InjectAdapter() {
    // Not a singleton binding, so every get call constructs a separate repository.
    super("com.ixnelio.android.repository.DownloadableRepository", "members/com.ixnelio.android.repository.DownloadableRepository", false, DownloadableRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key text must match the constructor's generic Dao type exactly, including the Long id
    // type, or the binding will not be found.
    dao = (Binding<Dao<Downloadable, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.Downloadable, java.lang.Long>", DownloadableRepository.class, getClass().getClassLoader());
    appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", DownloadableRepository.class, getClass().getClassLoader());
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", DownloadableRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dao);
    getBindings.add(appContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DownloadableRepository get() {
    // The Dao and the Context are resolved on each call; BaseRepository's fields are then filled
    // by the supertype binding.
    DownloadableRepository result = new DownloadableRepository(dao.get(), appContext.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DownloadableRepository object) {
    supertype.injectMembers(object);
  }
}
