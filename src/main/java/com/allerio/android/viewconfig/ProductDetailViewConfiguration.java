/*
 * Builds the tab descriptors for a product detail screen, querying a ProductRepository by the
 * product's id for related exhibitors and downloadables. The info tab is always added first, so
 * the list is never empty; exhibitor, downloadables and activity-stream tabs follow in that order
 * when their checks pass. A caller can suppress the exhibitor tab with setHideExhibitors before
 * calling getTabs.
 */
package com.allerio.android.viewconfig;

import android.content.Context;

import com.allerio.android.R;
import com.allerio.android.viewconfig.base.ConfigElementType;
import com.allerio.android.viewconfig.base.TabbedViewConfiguration;
import com.allerio.android.viewconfig.base.ViewConfigurationElement;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.config.misc.Noun;
import com.ixnelio.android.repository.ProductRepository;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailViewConfiguration extends TabbedViewConfiguration {

    public static final int LOADER_EXHIBITOR_PRODUCT_DOWNLOADABLES = 1;

    private Product mProduct;
    private Context mContext;
    /**
     * Defaults to false, so the exhibitor tab is shown unless setHideExhibitors(true) is called
     * before getTabs.
     */
    private boolean mHideExhibitors;

    public ProductDetailViewConfiguration(Product product, AppConfig config, Context context) {
        super(config);

        this.mProduct = product;
        this.mContext = context;
    }

    /**
     * Only affects lists built by later getTabs calls; each call builds a new list, so lists
     * already returned keep their tabs.
     */
    public void setHideExhibitors(boolean hide) {
        this.mHideExhibitors = hide;
    }

    @Override
    public List<ViewConfigurationElement> getTabs() {
        final List<ViewConfigurationElement> tabs = new ArrayList<ViewConfigurationElement>();
        final ProductRepository productRepository = this.getProvider(ProductRepository.class);

        //always add the information tab
        tabs.add(new ViewConfigurationElement(
                this.mContext.getString(R.string.info),
                ConfigElementType.Info,
                GenieEntity.PRODUCT));

        //if this product has an exhibitor, add it
        if (!this.mHideExhibitors && productRepository.hasRelatedEntities(this.mProduct.id, GenieEntity.EXHIBITOR)) {
            // Reached only when the hide flag is off and the repository reports a related
            // exhibitor; the flag is tested first, so when it is set that query is skipped. The
            // title uses the singular exhibitor noun.
            tabs.add(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.EXHIBITORS, Noun.NounType.SINGULAR),
                    ConfigElementType.EntityList,
                    GenieEntity.EXHIBITOR));
        }

        if (productRepository.hasRelatedDownloadables(this.mProduct.id)) {
            //add the downloadables tab
            tabs.add(new ViewConfigurationElement(
                    this.getConfig().getNoun(Noun.NounKey.DOWNLOADABLES, Noun.NounType.PLURAL),
                    ConfigElementType.EntityList,
                    GenieEntity.DOWNLOADABLE));
        }

        // Gated by the products widget setting alone.
        if (this.getConfig().getWidgets().getProducts().showActivityStream()) {
            tabs.add(new ViewConfigurationElement(
                    this.mContext.getString(R.string.activity_stream_tab_title),
                    ConfigElementType.ActivityStream,
                    GenieEntity.PRODUCT));
        }

        return tabs;
    }
}
