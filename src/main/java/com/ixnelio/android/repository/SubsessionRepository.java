/*
 * Binds the base repository to Subsession rows keyed by Long and the SUBSESSION entity type. It
 * overrides no base hooks, so all behaviour comes from BaseRepository.
 */
package com.ixnelio.android.repository;

import android.content.Context;

import com.ixnelio.android.repository.base.BaseRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Subsession;

import de.greenrobot.dao.Dao;

import javax.inject.Inject;
import javax.inject.Named;

public class SubsessionRepository extends BaseRepository<Subsession, Long> {

    @Inject
    public SubsessionRepository(final Dao<Subsession, Long> dao,
                                @Named("appContext") final Context context) {

        super(dao, GenieEntity.SUBSESSION, context);
    }

}
