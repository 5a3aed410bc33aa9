/*
 * Builds the tab descriptors for a point-of-interest detail screen, using only the Poi's own
 * fields and the app config, with no repository lookups. Tabs appear in the order info, location
 * map, activity stream, each added only when its condition holds, so the result may be empty.
 */
package com.allerio.android.viewconfig;

import android.content.Context;

import com.allerio.android.R;
import com.allerio.android.utils.help.PersonContactUtils;
import com.allerio.android.viewconfig.base.ConfigElementType;
import com.allerio.android.viewconfig.base.TabbedViewConfiguration;
import com.allerio.android.viewconfig.base.ViewConfigurationElement;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.utils.string.StringUtils;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Poi;

import java.util.ArrayList;
import java.util.List;

public class PoiDetailViewConfiguration extends TabbedViewConfiguration {

    private Poi mPoi;
    private Context mContext;

    public PoiDetailViewConfiguration(Poi poi, AppConfig config, Context context) {
        super(config);

        this.mPoi = poi;
        this.mContext = context;
    }

    @Override
    public List<ViewConfigurationElement> getTabs() {
        final List<ViewConfigurationElement> tabs = new ArrayList<ViewConfigurationElement>();

        // the info tab
        if (StringUtils.has(this.mPoi.fullDescription) ||
                PersonContactUtils.hasAddressDetails(this.mPoi) ||
                PersonContactUtils.hasContactDetails(this.mPoi)) {
            // Any one of description, address details or contact details is enough for the info
            // tab.
            tabs.add(new ViewConfigurationElement(
                    this.mContext.getString(R.string.info),
                    ConfigElementType.Info,
                    GenieEntity.POI));
        }

        // the map tab if we have address info
        if (StringUtils.has(PersonContactUtils.buildAddressStringForDecoding(this.mPoi))) {
            // Added only when the address string built for decoding is non-empty, so a Poi with
            // contact details but no address gets an info tab without a map.
            tabs.add(new ViewConfigurationElement(
                    this.mContext.getString(R.string.location),
                    ConfigElementType.Map,
                    GenieEntity.POI));
        }

        // The activity-stream switch for this screen is read from the exhibitors widget config.
        if (this.getConfig().getWidgets().getExhibitors().showActivityStream()) {
            tabs.add(new ViewConfigurationElement(
                    this.mContext.getString(R.string.activity_stream_tab_title),
                    ConfigElementType.ActivityStream,
                    GenieEntity.POI));
        }

        return tabs;
    }

}
