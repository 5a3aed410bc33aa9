/*
 * Binds what the object graph built in AlleRioApplication.onCreate needs: the application context
 * under the name "appContext", one AppConfig shared by the whole graph, and network and Dao
 * objects built from those. Data flows one way. The context yields the AppConfig, the AppConfig's
 * server URL yields the network downloader and sender, and a DaoProvider yields each entity's Dao
 * keyed by a Long id. Everything except AppConfig is unscoped, so Dagger calls its provider again
 * at each injection.
 */
package com.allerio.android;

import android.content.Context;

import com.allerio.android.viewconfig.ViewConfigurationFactory;
import com.ixnelio.android.db.access.DaoProvider;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.net.providers.NetworkDownloaderV2;
import com.ixnelio.android.net.providers.NetworkSender;
import com.ixnelio.android.repository.ActivityStreamCommentRepository;
import com.ixnelio.android.repository.AgendaItemRepository;
import com.ixnelio.android.repository.DownloadableRepository;
import com.ixnelio.android.repository.ExhibitorRepository;
import com.ixnelio.android.repository.FavouriteActivityStreamPostRepository;
import com.ixnelio.android.repository.FavouriteExhibitorRepository;
import com.ixnelio.android.repository.FavouritePoiRepository;
import com.ixnelio.android.repository.FavouriteProductRepository;
import com.ixnelio.android.repository.FavouriteSpeakerRepository;
import com.ixnelio.android.repository.HotspotRepository;
import com.ixnelio.android.repository.NoteRepository;
import com.ixnelio.android.repository.PoiRepository;
import com.ixnelio.android.repository.ProductRepository;
import com.ixnelio.android.repository.SessionRepository;
import com.ixnelio.android.repository.SpeakerRepository;
import com.ixnelio.android.repository.SubsessionRepository;
import com.ixnelio.common.db.model.ActivityStreamComment;
import com.ixnelio.common.db.model.AgendaItem;
import com.ixnelio.common.db.model.Downloadable;
import com.ixnelio.common.db.model.Exhibitor;
import com.ixnelio.common.db.model.FavouriteActivityStreamPost;
import com.ixnelio.common.db.model.FavouriteExhibitor;
import com.ixnelio.common.db.model.FavouritePoi;
import com.ixnelio.common.db.model.FavouriteProduct;
import com.ixnelio.common.db.model.FavouriteSpeaker;
import com.ixnelio.common.db.model.Hotspot;
import com.ixnelio.common.db.model.Note;
import com.ixnelio.common.db.model.Poi;
import com.ixnelio.common.db.model.Product;
import com.ixnelio.common.db.model.Session;
import com.ixnelio.common.db.model.Speaker;
import com.ixnelio.common.db.model.Subsession;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.dao.Dao;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The one module of the object graph. Every class taken from the graph is listed in injects; each
 * repository's Dao comes from a DaoProvider over the current database.
 */
@Module(injects = {
        ActivityStreamCommentRepository.class,
        AgendaItemRepository.class,
        DownloadableRepository.class,
        ExhibitorRepository.class,
        FavouriteActivityStreamPostRepository.class,
        FavouriteExhibitorRepository.class,
        FavouritePoiRepository.class,
        FavouriteProductRepository.class,
        FavouriteSpeakerRepository.class,
        HotspotRepository.class,
        NoteRepository.class,
        PoiRepository.class,
        ProductRepository.class,
        SessionRepository.class,
        SpeakerRepository.class,
        SubsessionRepository.class,
        DaoProvider.class,
        ViewConfigurationFactory.class,
        AppConfig.class
})
public class AppModule {

    // AlleRioApplication passes itself here, so the graph holds the application rather than a
    // shorter-lived activity.
    private final Context mAppContext;

    public AppModule(final Context appContext) {
        mAppContext = appContext;
    }

    // The qualifier is part of the binding key. A consumer must ask for a Context with the same
    // @Named("appContext") annotation, because this module binds no unqualified Context.
    @Provides
    @Named("appContext")
    Context provideAppContext() {
        return mAppContext;
    }

    // Singleton scope keeps one AppConfig per graph, so settings.json is read and parsed once. If
    // the asset cannot be read or parsed, AppConfig throws IllegalStateException and the first
    // injection that needs it fails.
    @Provides
    @Singleton
    AppConfig provideAppConfig(@Named("appContext") final Context context) {
        return new AppConfig(context);
    }

    /**
     * Provided here rather than built by reflection: Dagger's reflective key for its
     * {@code @Named("appContext")} argument differs from the key this module binds.
     */
    @Provides
    ViewConfigurationFactory provideViewConfigurationFactory(final AppConfig config, @Named("appContext") final Context context) {
        return new ViewConfigurationFactory(config, context);
    }

    // The server URL is read from the AppConfig when the downloader is built. Because the binding
    // is unscoped, every injection gets a new downloader.
    @Provides
    NetworkDownloaderV2 provideNetworkDownloader(final AppConfig config) {
        return new NetworkDownloaderV2(config.getServerUrl());
    }

    // Built the same way as the downloader, against the same server URL, and also new at each
    // injection.
    @Provides
    NetworkSender provideNetworkSender(final AppConfig config) {
        return new NetworkSender(config.getServerUrl());
    }

    // This and each Dao provider below follow the same pattern: the entity class picks the Dao
    // from the DaoProvider. These bindings are unscoped, so each injection of a repository asks
    // the DaoProvider again.
    @Provides
    Dao<ActivityStreamComment, Long> provideActivityStreamCommentDao(final DaoProvider provider) {
        return provider.getDao(ActivityStreamComment.class);
    }

    @Provides
    Dao<AgendaItem, Long> provideAgendaItemDao(final DaoProvider provider) {
        return provider.getDao(AgendaItem.class);
    }

    @Provides
    Dao<Downloadable, Long> provideDownloadableDao(final DaoProvider provider) {
        return provider.getDao(Downloadable.class);
    }

    @Provides
    Dao<Exhibitor, Long> provideExhibitorDao(final DaoProvider provider) {
        return provider.getDao(Exhibitor.class);
    }

    @Provides
    Dao<FavouriteActivityStreamPost, Long> provideFavouriteActivityStreamPostDao(final DaoProvider provider) {
        return provider.getDao(FavouriteActivityStreamPost.class);
    }

    @Provides
    Dao<FavouriteExhibitor, Long> provideFavouriteExhibitorDao(final DaoProvider provider) {
        return provider.getDao(FavouriteExhibitor.class);
    }

    @Provides
    Dao<FavouritePoi, Long> provideFavouritePoiDao(final DaoProvider provider) {
        return provider.getDao(FavouritePoi.class);
    }

    @Provides
    Dao<FavouriteProduct, Long> provideFavouriteProductDao(final DaoProvider provider) {
        return provider.getDao(FavouriteProduct.class);
    }

    @Provides
    Dao<FavouriteSpeaker, Long> provideFavouriteSpeakerDao(final DaoProvider provider) {
        return provider.getDao(FavouriteSpeaker.class);
    }

    @Provides
    Dao<Hotspot, Long> provideHotspotDao(final DaoProvider provider) {
        return provider.getDao(Hotspot.class);
    }

    @Provides
    Dao<Note, Long> provideNoteDao(final DaoProvider provider) {
        return provider.getDao(Note.class);
    }

    @Provides
    Dao<Poi, Long> providePoiDao(final DaoProvider provider) {
        return provider.getDao(Poi.class);
    }

    @Provides
    Dao<Product, Long> provideProductDao(final DaoProvider provider) {
        return provider.getDao(Product.class);
    }

    @Provides
    Dao<Session, Long> provideSessionDao(final DaoProvider provider) {
        return provider.getDao(Session.class);
    }

    @Provides
    Dao<Speaker, Long> provideSpeakerDao(final DaoProvider provider) {
        return provider.getDao(Speaker.class);
    }

    @Provides
    Dao<Subsession, Long> provideSubsessionDao(final DaoProvider provider) {
        return provider.getDao(Subsession.class);
    }
}
