package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.Session;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<SessionRepository>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code SessionRepository} and its
 *     dependencies.</li>
 * <li>Being a {@code javax.inject.Provider} which Dagger uses to lazily inject
 *     dependencies.</li>
 * <li>Being a {@code dagger.MembersInjector} that injects the fields and methods
 *     of {@code SessionRepository}.</li>
 * </ul>
 * A {@code dagger.internal.Binding<SessionRepository>} instance is created for each constructor
 * annotated with {@code @inject} in {@code SessionRepository}.  These bindings are created in order for
 * Dagger clients to retrieve an instance of {@code SessionRepository} from an injector.
 *
 * @see dagger.ObjectGraph
 */
public final class SessionRepository$$InjectAdapter extends Binding<SessionRepository> implements Provider<SessionRepository>, MembersInjector<SessionRepository> {
  private Binding<Dao<Session, Long>> dao;
  private Binding<Context> appContext;
  private Binding<BaseRepository> supertype;

  @SuppressWarnings("unchecked")
  public SessionRepository$$InjectAdapter() {
    // The false flag means no singleton, so every get() constructs a new SessionRepository.
    super("com.ixnelio.android.repository.SessionRepository", "members/com.ixnelio.android.repository.SessionRepository", false, SessionRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key must spell the constructor's generic Dao type exactly, or the linker cannot resolve
    // it.
    dao = (Binding<Dao<Session, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.Session, java.lang.Long>", SessionRepository.class, getClass().getClassLoader());
    // The qualifier matches @Named("appContext") on the constructor, so an unqualified Context
    // binding is not used here.
    appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", SessionRepository.class, getClass().getClassLoader());
    // Only BaseRepository's members are injected. With mustHaveInjections false, linking succeeds
    // even when the base has no injectable members.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", SessionRepository.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dao);
    getBindings.add(appContext);
    // The base is only field-injected and never built here, so it is listed as a members
    // dependency.
    injectMembersBindings.add(supertype);
  }

  @Override
  public SessionRepository get() {
    SessionRepository result = new SessionRepository(dao.get(), appContext.get());
    // This runs after construction, so injected base fields are null inside constructors but are
    // set before the caller receives the instance.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SessionRepository object) {
    // This delegates only to the base, because SessionRepository declares no injected fields or
    // methods.
    supertype.injectMembers(object);
  }

}
