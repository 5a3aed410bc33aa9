/*
 * Supplies ActivityStreamCommentRepository instances to the Dagger 1 object graph. attach resolves
 * bindings for the four constructor arguments and for BaseRepository's member injections, and
 * getDependencies reports them to the graph. get builds a repository from those bindings and then
 * runs the superclass member injection. The linker must call attach before get or injectMembers,
 * because every binding field is null until then.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.net.providers.NetworkDownloaderV2;
import com.ixnelio.android.net.providers.NetworkSender;
import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.model.ActivityStreamComment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.dao.Dao;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityStreamCommentRepository$$InjectAdapter extends Binding<ActivityStreamCommentRepository> implements Provider<ActivityStreamCommentRepository>, MembersInjector<ActivityStreamCommentRepository> {
  private Binding<NetworkDownloaderV2> downloader;
  private Binding<NetworkSender> networkSender;
  private Binding<Dao<ActivityStreamComment, Long>> dao;
  private Binding<Context> appContext;
  private Binding<BaseRepository> supertype;

  /**
   * The false argument marks the binding as not a singleton, so each get call builds a fresh
   * repository. The first two strings are the provide key and the members key for this class.
   */
  public ActivityStreamCommentRepository$$InjectAdapter() {
    super("com.ixnelio.android.repository.ActivityStreamCommentRepository", "members/com.ixnelio.android.repository.ActivityStreamCommentRepository", false, ActivityStreamCommentRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key must name exactly the type of the matching constructor parameter. The Context key
    // carries the Named qualifier, so it resolves to the appContext binding rather than to any
    // other Context.
    downloader = (Binding<NetworkDownloaderV2>) linker.requestBinding("com.ixnelio.android.net.providers.NetworkDownloaderV2", ActivityStreamCommentRepository.class, getClass().getClassLoader());
    networkSender = (Binding<NetworkSender>) linker.requestBinding("com.ixnelio.android.net.providers.NetworkSender", ActivityStreamCommentRepository.class, getClass().getClassLoader());
    dao = (Binding<Dao<ActivityStreamComment, Long>>) linker.requestBinding("de.greenrobot.dao.Dao<com.ixnelio.common.db.model.ActivityStreamComment, java.lang.Long>", ActivityStreamCommentRepository.class, getClass().getClassLoader());
    appContext = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=appContext)/android.content.Context", ActivityStreamCommentRepository.class, getClass().getClassLoader());
    // The superclass is requested by its members key only, so this binding fills BaseRepository's
    // injected fields without constructing anything.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.ixnelio.android.repository.base.BaseRepository", ActivityStreamCommentRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(downloader);
    getBindings.add(networkSender);
    getBindings.add(dao);
    getBindings.add(appContext);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ActivityStreamCommentRepository get() {
    // Arguments are passed in the constructor's declared order. The superclass fields are filled
    // only after construction returns, so the constructor cannot rely on them.
    ActivityStreamCommentRepository result = new ActivityStreamCommentRepository(downloader.get(), networkSender.get(), dao.get(), appContext.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActivityStreamCommentRepository object) {
    supertype.injectMembers(object);
  }
}
