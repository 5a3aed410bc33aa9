/*
 * Builds the ordered list of tab descriptors for an exhibitor's detail screen from the exhibitor
 * given at construction. Each getTabs call fetches an ExhibitorRepository through the inherited
 * getProvider and adds a tab only when the matching content exists, so the list can come back
 * empty. Tabs keep a fixed order: info, sessions, products, a downloadables container with two
 * child lists, then the activity stream. Titles come either from string resources through the
 * stored context or from the app config's configurable nouns.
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
import com.ixnelio.android.repository.ExhibitorRepository;
import com.ixnelio.android.utils.string.StringUtils;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Exhibitor;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorDetailViewConfiguration extends TabbedViewConfiguration {

    /**
     * Read on every getTabs call; its id keys all repository lookups and its own fields decide the
     * info tab.
     */
    private Exhibitor mExhibitor;

    private Context mContext;

    public ExhibitorDetailViewConfiguration(Exhibitor exhibitor, AppConfig config, Context context) {
        super(config);

        this.mExhibitor = exhibitor;
        this.mContext = context;
    }

    @Override
    public List<ViewConfigurationElement> getTabs() {
        final List<ViewConfigurationElement> tabs = new ArrayList<ViewConfigurationElement>();
        // Fetched on each call; the same instance serves the location, session, product and
        // downloadable checks below.
        final ExhibitorRepository exhibitorRepo = this.getProvider(ExhibitorRepository.class);

        // Computed first so the info tab can still appear when the exhibitor has no description,
        // contact or address data of its own.
        final boolean hasLocation = exhibitorRepo.exhibitorHasLocations(this.mExhibitor.id);

        //if the exhibitor has a location, a description, contact info, or address info...
        if (hasLocation
                || (StringUtils.has(this.mExhibitor.fullDescription))
                || (PersonContactUtils.hasContactDetails(this.mExhibitor))
                || (PersonContactUtils.hasAddressDetails(this.mExhibitor))) {
            // add an element for the exhibitor info
            tabs.add(new ViewConfigurationElement(
                    this.mContext.getString(R.string.exhibitor_info),
                    ConfigElementType.Info,
                    GenieEntity.EXHIBITOR));
        }

        // Session and product tabs take their titles from configurable plural nouns rather than
        // fixed strings, so their labels follow the app config.
        if (exhibitorRepo.hasRelatedSessions(this.mExhibitor.id)) {
            // add a sessions list element
            tabs.add(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.SESSIONS, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.SESSION));
        }

        //if the exhibitor has any products...
        if (exhibitorRepo.hasRelatedEntities(this.mExhibitor.id, GenieEntity.PRODUCT)) {
            // add a products list element
            tabs.add(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.PRODUCTS, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.PRODUCT));
        }

        // One container tab holds two entity lists of downloadables; both children share the same
        // type and entity and differ only in their noun label and trailing number.
        if (exhibitorRepo.hasRelatedDownloadables(this.mExhibitor.id)) {
            // then add a downloadables container
            // - split into exhibitor and product downloadables
            final ViewConfigurationElement downloadablesElement = new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.DOWNLOADABLES, Noun.NounType.PLURAL),
                    ConfigElementType.VerticalContainer,
                    GenieEntity.DOWNLOADABLE);

            downloadablesElement.addChildElement(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.EXHIBITORS, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.DOWNLOADABLE,
                    100));

            downloadablesElement.addChildElement(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.PRODUCTS, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.DOWNLOADABLE,
                    101));

            tabs.add(downloadablesElement);
        }

        // Gated by the exhibitor widget setting, not by any data on this exhibitor, so this tab is
        // added even when every earlier check fails.
        if (this.getConfig().getWidgets().getExhibitors().showActivityStream()) {
            tabs.add(new ViewConfigurationElement(
                    this.mContext.getString(R.string.activity_stream_tab_title),
                    ConfigElementType.ActivityStream,
                    GenieEntity.EXHIBITOR));
        }

        return tabs;
    }
}
