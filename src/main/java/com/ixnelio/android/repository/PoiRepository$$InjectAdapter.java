package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.Poi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<PoiRepository>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code PoiRepository} and its
 *     dependencies.</li>
 * <li>Being a {@code javax.inject.Provider} which Dagger uses to lazily inject
 *     dependencies.</li>
 * <li>Being a {@code dagger.MembersInjector} that injects the fields and methods
 *     of {@code PoiRepository}.</li>
 * </ul>
 * A {@code dagger.internal.Binding<PoiRepository>} instance is created for each constructor
 * annotated with {@code @inject} in {@code PoiRepository}.  These bindings are created in order for
 * Dagger clients to retrieve an instance of {@code PoiRepository} from an injector.
 *
 * @see dagger.ObjectGraph
 */
public final class PoiRepository$$InjectAdapter extends Binding<PoiRepository> implements Provider<PoiRepository>, MembersInjector<PoiRepository> {
  private Binding<Dao<Poi, Long>> dao;
  private Binding<Context> appContext;
  private Binding<BaseRepository> supertype;

  @SuppressWarnings("unchecked")
  public PoiRepository$$InjectAdapter() {
    // The false flag means no singleton, so every get() builds a fresh PoiRepository.
    super("com.ixnelio.android.repository.PoiRepository", "members/com.ixnelio.android.repository.PoiRepository", false, PoiRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key string must match the constructor parameter type exactly, generics included, or
    // linking fails.
    dao = (Binding<Dao<Poi, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.Poi, java.lang.Long>", PoiRepository.class, getClass().getClassLoader());
    // The qualifier in the key mirrors @Named("appContext"), so a plain unqualified Context
    // binding would not satisfy it.
    appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", PoiRepository.class, getClass().getClassLoader());
    // Only the members of BaseRepository are injected. With mustHaveInjections false, linking
    // still succeeds if the base declares nothing injectable.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", PoiRepository.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dao);
    getBindings.add(appContext);
    // The base class is never constructed here, only field-injected, so it belongs in the members
    // set.
    injectMembersBindings.add(supertype);
  }

  @Override
  public PoiRepository get() {
    PoiRepository result = new PoiRepository(dao.get(), appContext.get());
    // This runs after the constructor, so injected base fields are still unset inside any
    // constructor and are filled before the instance is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PoiRepository object) {
    // Only the base class is injected, because PoiRepository declares no injected fields or
    // methods of its own.
    supertype.injectMembers(object);
  }

}
