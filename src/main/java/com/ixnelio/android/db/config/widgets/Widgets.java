package com.ixnelio.android.db.config.widgets;

import org.json.JSONObject;

/**
 * The settings of each widget, read from the "widgets" object of the settings file, one object per
 * widget: "schedule", "speakers", "exhibitors" and "products".
 */
public final class Widgets {

    private final ScheduleConfig mScheduleCfg;
    private final SpeakerConfig mSpeakers;
    private final ExhibitorConfig mExhibitors;
    private final ProductConfig mProducts;

    public Widgets(final JSONObject object) {
        mScheduleCfg = new ScheduleConfig(object.optJSONObject("schedule"));
        mSpeakers = new SpeakerConfig(object.optJSONObject("speakers"));
        mExhibitors = new ExhibitorConfig(object.optJSONObject("exhibitors"));
        mProducts = new ProductConfig(object.optJSONObject("products"));
    }

    public ScheduleConfig getScheduleCfg() {
        return mScheduleCfg;
    }

    public SpeakerConfig getSpeakers() {
        return mSpeakers;
    }

    public ExhibitorConfig getExhibitors() {
        return mExhibitors;
    }

    public ProductConfig getProducts() {
        return mProducts;
    }
}
