/*
 * Creates the detail-screen tab configurations for exhibitors, speakers, products, points of
 * interest and sessions, handing each one the injected AppConfig and application context. The
 * factory itself is built by dependency injection, with the context taken from the binding named
 * appContext; each create method returns a new instance per call, and only the speaker method also
 * takes a per-call SpeakerConfig.
 */
package com.allerio.android.viewconfig;

import android.content.Context;

import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.config.widgets.SpeakerConfig;
import com.ixnelio.common.db.model.Exhibitor;
import com.ixnelio.common.db.model.Poi;
import com.ixnelio.common.db.model.Product;
import com.ixnelio.common.db.model.Session;
import com.ixnelio.common.db.model.Speaker;

import javax.inject.Inject;
import javax.inject.Named;

public class ViewConfigurationFactory {

    /**
     * Shared by every configuration this factory creates, which use it to resolve tab title
     * strings.
     */
    private final Context mAppContext;
    private final AppConfig mConfig;

    @Inject
    public ViewConfigurationFactory(AppConfig config, @Named("appContext") Context appContext) {
        this.mConfig = config;
        this.mAppContext = appContext;
    }

    public ExhibitorDetailViewConfiguration createExhibitorDetailViewConfiguration(Exhibitor exhibitor) {
        return new ExhibitorDetailViewConfiguration(exhibitor, this.mConfig, this.mAppContext);
    }

    public SpeakerDetailViewConfiguration createSpeakerDetailViewConfiguration(Speaker speaker, SpeakerConfig speakerConfig) {
        return new SpeakerDetailViewConfiguration(speaker, this.mConfig, speakerConfig, this.mAppContext);
    }

    public ProductDetailViewConfiguration createProductDetailViewConfiguration(Product product) {
        return new ProductDetailViewConfiguration(product, this.mConfig, this.mAppContext);
    }

    public PoiDetailViewConfiguration createPoiDetailViewConfiguration(Poi poi) {
        return new PoiDetailViewConfiguration(poi, this.mConfig, this.mAppContext);
    }

    public SessionDetailViewConfiguration createSessionDetailViewConfiguration(Session session) {
        return new SessionDetailViewConfiguration(session, this.mConfig, this.mAppContext);
    }
}
