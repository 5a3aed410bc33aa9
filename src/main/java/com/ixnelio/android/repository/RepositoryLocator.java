/*
 * Maps each GenieEntity constant to the class of its repository, then fetches that repository's
 * instance from the application object graph. The switch expression covers all sixteen constants,
 * so it needs no default. Adding a constant without a case stops compilation.
 */
package com.ixnelio.android.repository;

import com.allerio.android.AlleRioApplication;
import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;

/**
 * Finds the repository of an entity type in the application's object graph.
 */
public final class RepositoryLocator {

    /**
     * Never instantiated; the class only holds a static lookup.
     */
    private RepositoryLocator() {
    }

    public static BaseRepository<?, ?> getRepositoryForEntity(final GenieEntity entityType) {
        final Class<? extends BaseRepository<?, ?>> repositoryClass = switch (entityType) {
            case ACTIVITYSTREAMCOMMENT -> ActivityStreamCommentRepository.class;
            case AGENDAITEM -> AgendaItemRepository.class;
            case DOWNLOADABLE -> DownloadableRepository.class;
            case EXHIBITOR -> ExhibitorRepository.class;
            case FAV_AS_POST -> FavouriteActivityStreamPostRepository.class;
            case FAV_EXHIBITOR -> FavouriteExhibitorRepository.class;
            case FAV_POI -> FavouritePoiRepository.class;
            case FAV_PRODUCT -> FavouriteProductRepository.class;
            case FAV_SPEAKER -> FavouriteSpeakerRepository.class;
            case HOTSPOTS -> HotspotRepository.class;
            case NOTE -> NoteRepository.class;
            case POI -> PoiRepository.class;
            case PRODUCT -> ProductRepository.class;
            case SESSION -> SessionRepository.class;
            case SPEAKER -> SpeakerRepository.class;
            case SUBSESSION -> SubsessionRepository.class;
        };
        // The graph is asked by class, and whatever instance it returns for that class is passed
        // on. Nothing is cached here.
        return AlleRioApplication.getObjectGraph().get(repositoryClass);
    }
}
