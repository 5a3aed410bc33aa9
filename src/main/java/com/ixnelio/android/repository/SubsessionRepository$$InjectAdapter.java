package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.Subsession;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<SubsessionRepository>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code SubsessionRepository} and its
 *     dependencies.</li>
 * <li>Being a {@code javax.inject.Provider} which Dagger uses to lazily inject
 *     dependencies.</li>
 * <li>Being a {@code dagger.MembersInjector} that injects the fields and methods
 *     of {@code SubsessionRepository}.</li>
 * </ul>
 * A {@code dagger.internal.Binding<SubsessionRepository>} instance is created for each constructor
 * annotated with {@code @inject} in {@code SubsessionRepository}.  These bindings are created in order for
 * Dagger clients to retrieve an instance of {@code SubsessionRepository} from an injector.
 *
 * @see dagger.ObjectGraph
 */
public final class SubsessionRepository$$InjectAdapter extends Binding<SubsessionRepository> implements Provider<SubsessionRepository>, MembersInjector<SubsessionRepository> {
  private Binding<Dao<Subsession, Long>> dao;
  private Binding<Context> appContext;
  private Binding<BaseRepository> supertype;

  @SuppressWarnings("unchecked")
  public SubsessionRepository$$InjectAdapter() {
    // The false flag means no singleton, so every get() builds a separate SubsessionRepository.
    super("com.ixnelio.android.repository.SubsessionRepository", "members/com.ixnelio.android.repository.SubsessionRepository", false, SubsessionRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key must match the constructor's generic Dao type character for character, or the linker
    // reports a missing binding.
    dao = (Binding<Dao<Subsession, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.Subsession, java.lang.Long>", SubsessionRepository.class, getClass().getClassLoader());
    // The qualifier mirrors @Named("appContext"), so a Context bound without that name will not
    // satisfy this parameter.
    appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", SubsessionRepository.class, getClass().getClassLoader());
    // Only the members of BaseRepository are injected. With mustHaveInjections false, linking
    // still succeeds if the base declares nothing injectable.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", SubsessionRepository.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dao);
    getBindings.add(appContext);
    // The base class is field-injected only and never constructed, so it belongs with the members
    // dependencies.
    injectMembersBindings.add(supertype);
  }

  @Override
  public SubsessionRepository get() {
    SubsessionRepository result = new SubsessionRepository(dao.get(), appContext.get());
    // Member injection happens after the constructor, so injected base fields cannot be used in
    // any constructor but are set before the instance is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SubsessionRepository object) {
    // This delegates entirely to the base, since SubsessionRepository declares no injected fields
    // or methods.
    supertype.injectMembers(object);
  }

}
