package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.Speaker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<SpeakerRepository>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code SpeakerRepository} and its
 *     dependencies.</li>
 * <li>Being a {@code javax.inject.Provider} which Dagger uses to lazily inject
 *     dependencies.</li>
 * <li>Being a {@code dagger.MembersInjector} that injects the fields and methods
 *     of {@code SpeakerRepository}.</li>
 * </ul>
 * A {@code dagger.internal.Binding<SpeakerRepository>} instance is created for each constructor
 * annotated with {@code @inject} in {@code SpeakerRepository}.  These bindings are created in order for
 * Dagger clients to retrieve an instance of {@code SpeakerRepository} from an injector.
 *
 * @see dagger.ObjectGraph
 */
public final class SpeakerRepository$$InjectAdapter extends Binding<SpeakerRepository> implements Provider<SpeakerRepository>, MembersInjector<SpeakerRepository> {
  private Binding<Dao<Speaker, Long>> dao;
  private Binding<Context> appContext;
  private Binding<BaseRepository> supertype;

  @SuppressWarnings("unchecked")
  public SpeakerRepository$$InjectAdapter() {
    // The false flag means no singleton, so each get() returns a new SpeakerRepository.
    super("com.ixnelio.android.repository.SpeakerRepository", "members/com.ixnelio.android.repository.SpeakerRepository", false, SpeakerRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key must name the exact generic Dao type of the constructor parameter, otherwise linking
    // fails.
    dao = (Binding<Dao<Speaker, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.Speaker, java.lang.Long>", SpeakerRepository.class, getClass().getClassLoader());
    // This key includes the @Named("appContext") qualifier, so only the context bound under that
    // name satisfies it.
    appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", SpeakerRepository.class, getClass().getClassLoader());
    // Only BaseRepository's members are injected. With mustHaveInjections false, the base may have
    // nothing injectable without breaking linking.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", SpeakerRepository.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dao);
    getBindings.add(appContext);
    // The base class is never constructed here, only field-injected, so it goes in the members
    // set.
    injectMembersBindings.add(supertype);
  }

  @Override
  public SpeakerRepository get() {
    SpeakerRepository result = new SpeakerRepository(dao.get(), appContext.get());
    // This must follow construction, so injected base fields are unset inside constructors and
    // filled before the instance is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SpeakerRepository object) {
    // Only the base is injected, because SpeakerRepository declares no injected members of its
    // own.
    supertype.injectMembers(object);
  }

}
