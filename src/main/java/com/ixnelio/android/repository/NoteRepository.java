/*
 * Repository over Note rows. For each related item type (exhibitor, product, Poi, speaker and
 * session) it answers whether a note points at a given id.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Note;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class NoteRepository extends BaseRepository<Note, Long> {

    @Inject
    public NoteRepository(Dao<Note, Long> dao, @Named("appContext") Context applicationContext) {
        super(dao, GenieEntity.NOTE, applicationContext);
    }

    public boolean exhibitorHasNote(Long id) {
        // Each check filters on a different Related column and returns any() for that query, so id
        // must be the related item's id, not a note id.
        return query().where(Note.Properties.RelatedExhibitor.eq(id)).any();
    }

    public boolean productHasNote(Long id) {
        return query().where(Note.Properties.RelatedProduct.eq(id)).any();
    }

    public boolean poiHasNote(Long id) {
        return query().where(Note.Properties.RelatedPoi.eq(id)).any();
    }

    public boolean speakerHasNote(Long id) {
        return query().where(Note.Properties.RelatedSpeaker.eq(id)).any();
    }

    public boolean sessionHasNote(Long id) {
        return query().where(Note.Properties.RelatedSession.eq(id)).any();
    }

}
