package com.allerio.android;

import android.app.Application;

import dagger.ObjectGraph;

/**
 * The application: builds the object graph that repositories and view configurations take their
 * collaborators from.
 */
public class AlleRioApplication extends Application {

    private static ObjectGraph mObjectGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        mObjectGraph = ObjectGraph.create(new AppModule(this));
    }

    public static ObjectGraph getObjectGraph() {
        return mObjectGraph;
    }
}
