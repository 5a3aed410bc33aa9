/*
 * Builds the tab descriptors for a speaker detail screen from the speaker, the app config and a
 * separate SpeakerConfig that can switch off related sessions and downloadables. Each getTabs call
 * queries a SpeakerRepository for session and subsession links and for downloadables, adding tabs
 * in the order info, sessions container, downloadables, activity stream. Every tab is conditional,
 * so the list may be empty.
 */
package com.allerio.android.viewconfig;

import android.content.Context;

import com.allerio.android.R;
import com.allerio.android.utils.help.PersonContactUtils;
import com.allerio.android.viewconfig.base.ConfigElementType;
import com.allerio.android.viewconfig.base.TabbedViewConfiguration;
import com.allerio.android.viewconfig.base.ViewConfigurationElement;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.config.misc.Noun;
import com.ixnelio.android.db.config.widgets.SpeakerConfig;
import com.ixnelio.android.repository.SpeakerRepository;
import com.ixnelio.android.utils.string.StringUtils;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Speaker;

import java.util.ArrayList;
import java.util.List;

public class SpeakerDetailViewConfiguration extends TabbedViewConfiguration {

    public static final int LOADER_EXHIBITOR_PRODUCT_DOWNLOADABLES = 1;

    private Speaker mSpeaker;
    private Context mContext;
    /**
     * Consulted only alongside the repository checks; it can hide the sessions container and the
     * downloadables tab but never adds them on its own.
     */
    private SpeakerConfig mSpeakerConfig;

    public SpeakerDetailViewConfiguration(Speaker speaker, AppConfig config, SpeakerConfig speakerConfig, Context context) {
        super(config);

        this.mSpeaker = speaker;
        this.mContext = context;
        this.mSpeakerConfig = speakerConfig;
    }

    @Override
    public List<ViewConfigurationElement> getTabs() {
        final List<ViewConfigurationElement> tabs = new ArrayList<ViewConfigurationElement>();
        final SpeakerRepository speakerRepo = this.getProvider(SpeakerRepository.class);

        if (StringUtils.has(this.mSpeaker.jobTitle) ||
                StringUtils.has(this.mSpeaker.fullDescription) ||
                PersonContactUtils.hasContactDetails(this.mSpeaker) ||
                PersonContactUtils.hasAddressDetails(this.mSpeaker)) {
            // add the speaker info tab
            tabs.add(new ViewConfigurationElement(
                    this.mContext.getString(R.string.info),
                    ConfigElementType.Info,
                    GenieEntity.SPEAKER));
        }

        // Both lookups run before the config check and are reused below to choose which children
        // the container gets; each passes a key-speaker relation name as its last argument.
        final boolean speakerAtSessions = speakerRepo.hasRelatedEntities(this.mSpeaker.id, GenieEntity.SESSION, "keySpeakerAtSessions");
        final boolean speakerAtSubsessions = speakerRepo.hasRelatedEntities(this.mSpeaker.id, GenieEntity.SUBSESSION, "keySpeakerAtSubSessions");
        // Needs at least one of the two links and the showRelatedSessions setting; for example, a
        // speaker linked only to subsessions gets a container holding just the subsessions list.
        if ((speakerAtSessions || speakerAtSubsessions) && this.mSpeakerConfig.showRelatedSessions()) {
            // The container always ends up with one or two children, since it is built only when
            // at least one link exists.
            final ViewConfigurationElement sessionsConfigElement = new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.SESSIONS, Noun.NounType.PLURAL),
                    ConfigElementType.VerticalContainer,
                    GenieEntity.SESSION);

            if (speakerAtSessions) {
                // The two children differ in entity type, noun label and trailing number.
                sessionsConfigElement.addChildElement(new ViewConfigurationElement(
                        this.getConfig().getNoun(Noun.NounKey.SESSIONS, Noun.NounType.PLURAL),
                        ConfigElementType.EntityList,
                        GenieEntity.SESSION,
                        102));
            }

            if (speakerAtSubsessions) {
                sessionsConfigElement.addChildElement(new ViewConfigurationElement(
                        this.getConfig().getNoun(Noun.NounKey.SUBSESSIONS, Noun.NounType.PLURAL),
                        ConfigElementType.EntityList,
                        GenieEntity.SUBSESSION,
                        103));
            }

            tabs.add(sessionsConfigElement);
        }

        //if this speaker has downloadables, add them
        if (speakerRepo.hasRelatedDownloadables(this.mSpeaker.id) && this.mSpeakerConfig.showRelatedDownloadables()) {
            // Requires both related downloadables and the showRelatedDownloadables setting; the
            // repository query runs first.
            tabs.add(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.DOWNLOADABLES, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.DOWNLOADABLE));
        }

        // Read from the speakers widget in the app config, not from the SpeakerConfig passed in.
        if (this.getConfig().getWidgets().getSpeakers().showActivityStream()) {
            tabs.add(new ViewConfigurationElement(
                    this.mContext.getString(R.string.activity_stream_tab_title),
                    ConfigElementType.ActivityStream,
                    GenieEntity.SPEAKER));
        }

        return tabs;
    }
}
