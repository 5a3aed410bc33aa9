package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.Product;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<ProductRepository>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owning the dependency links between {@code ProductRepository} and its
 *     dependencies.</li>
 * <li>Being a {@code javax.inject.Provider} which Dagger uses to lazily inject
 *     dependencies.</li>
 * <li>Being a {@code dagger.MembersInjector} that injects the fields and methods
 *     of {@code ProductRepository}.</li>
 * </ul>
 * A {@code dagger.internal.Binding<ProductRepository>} instance is created for each constructor
 * annotated with {@code @inject} in {@code ProductRepository}.  These bindings are created in order for
 * Dagger clients to retrieve an instance of {@code ProductRepository} from an injector.
 *
 * @see dagger.ObjectGraph
 */
public final class ProductRepository$$InjectAdapter extends Binding<ProductRepository> implements Provider<ProductRepository>, MembersInjector<ProductRepository> {
  private Binding<Dao<Product, Long>> dao;
  private Binding<Context> appContext;
  private Binding<BaseRepository> supertype;

  @SuppressWarnings("unchecked")
  public ProductRepository$$InjectAdapter() {
    // The false flag means no singleton, so each get() returns a new ProductRepository.
    super("com.ixnelio.android.repository.ProductRepository", "members/com.ixnelio.android.repository.ProductRepository", false, ProductRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key must name the exact generic Dao type of the constructor parameter, otherwise no
    // binding is found.
    dao = (Binding<Dao<Product, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.Product, java.lang.Long>", ProductRepository.class, getClass().getClassLoader());
    // This key carries the @Named("appContext") qualifier, so only the context bound under that
    // name can satisfy it.
    appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", ProductRepository.class, getClass().getClassLoader());
    // Only BaseRepository's members are injected. With mustHaveInjections false, linking succeeds
    // even if the base has nothing to inject.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", ProductRepository.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(dao);
    getBindings.add(appContext);
    // The base is only field-injected and never constructed, so it goes in the members set rather
    // than the get set.
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProductRepository get() {
    ProductRepository result = new ProductRepository(dao.get(), appContext.get());
    // Member injection follows construction, so injected base fields are unavailable inside
    // constructors but are set before the instance is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProductRepository object) {
    // This delegates wholly to the base, because ProductRepository declares no injected members
    // itself.
    supertype.injectMembers(object);
  }

}
