package com.allerio.android.viewconfig;

import android.content.Context;

import com.allerio.android.R;
import com.allerio.android.viewconfig.base.ConfigElementType;
import com.allerio.android.viewconfig.base.TabbedViewConfiguration;
import com.allerio.android.viewconfig.base.ViewConfigurationElement;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.config.misc.Noun;
import com.ixnelio.android.repository.SessionRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the tabs for a session detail screen. The info tab is always first, so the list is never
 * empty. The other tabs depend on related data and on the schedule widget setting.
 */
public class SessionDetailViewConfiguration extends TabbedViewConfiguration {

    public static final int LOADER_EXHIBITOR_PRODUCT_DOWNLOADABLES = 1;

    private Session mSession;            //the session that this will be used for
    private Context mContext;            //a content context we can use to get resources and strings

    public SessionDetailViewConfiguration(Session session, AppConfig config, Context context) {
        super(config);

        this.mSession = session;
        this.mContext = context;
    }

    @Override
    public List<ViewConfigurationElement> getTabs() {
        final List<ViewConfigurationElement> tabs = new ArrayList<ViewConfigurationElement>();
        final SessionRepository sessionRepository = this.getProvider(SessionRepository.class);

        //always add the info tab
        tabs.add(new ViewConfigurationElement(this.mContext.getString(R.string.session_info),
                ConfigElementType.Info,
                GenieEntity.SESSION));

        // Built before it is known whether it will have any children. It is added to the tabs only
        // if one of the four speaker-role checks or the exhibitor check below succeeds.
        ViewConfigurationElement speakersConfigElement = new ViewConfigurationElement(
                this.getConfig().getNoun(Noun.NounKey.SPEAKERS, Noun.NounType.PLURAL),
                ConfigElementType.VerticalContainer,
                GenieEntity.SPEAKER);

        // Any of the four speaker roles, or a related exhibitor, sets this to true.
        boolean hasSpeakers = false;
        // The string picks which speaker relation is checked. The child Integers 105, 106, 104 and
        // 107 keep apart four lists that all share entity type SPEAKER. Children appear in the
        // order they are added.
        if (sessionRepository.hasRelatedEntities(this.mSession.id, GenieEntity.SPEAKER, true, "leadChairAtSessions")) {
            hasSpeakers = true;

            //have some chairs?
            speakersConfigElement.addChildElement(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.CHAIRS, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.SPEAKER,
                    105));
        }

        if (sessionRepository.hasRelatedEntities(this.mSession.id, GenieEntity.SPEAKER, true, "coChairAtSessions")) {
            hasSpeakers = true;

            //have some cochairs?
            speakersConfigElement.addChildElement(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.COCHAIRS, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.SPEAKER,
                    106));
        }

        if (sessionRepository.hasRelatedEntities(this.mSession.id, GenieEntity.SPEAKER, true, "keySpeakerAtSessions")) {
            hasSpeakers = true;

            //have some key speakers?
            speakersConfigElement.addChildElement(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.KEYSPEAKERS, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.SPEAKER,
                    104));
        }

        if (sessionRepository.hasRelatedEntities(this.mSession.id, GenieEntity.SPEAKER, true, "speakerAtSessions")) {
            hasSpeakers = true;

            //have some speakers...
            speakersConfigElement.addChildElement(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.SPEAKERS, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.SPEAKER,
                    107));
        }

        // if we have an exhibitor for this session, add the option to see it
        if (sessionRepository.hasRelatedEntities(this.mSession.id, GenieEntity.EXHIBITOR)) {
            hasSpeakers = true;

            speakersConfigElement.addChildElement(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.EXHIBITORS, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.EXHIBITOR,
                    108));
        }

        if (hasSpeakers) {
            tabs.add(speakersConfigElement);
        }

        //do we have any sub-sessions?
        if (sessionRepository.hasRelatedEntities(this.mSession.id, GenieEntity.SUBSESSION)) {
            tabs.add(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.SUBSESSIONS, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.SUBSESSION));
        }

        // does this session have any downloadables?
        if (sessionRepository.hasRelatedDownloadables(this.mSession.id)) {
            //show the downloadables tab
            tabs.add(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.DOWNLOADABLES, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.DOWNLOADABLE));
        }

        // Gated by the schedule widget setting, not a session-specific one.
        if (this.getConfig().getWidgets().getScheduleCfg().showActivityStream()) {
            tabs.add(new ViewConfigurationElement(this.mContext.getString(R.string.activity_stream_tab_title),
                    ConfigElementType.ActivityStream,
                    GenieEntity.SESSION));
        }

        return tabs;
    }
}
