package com.ixnelio.android.db.access.interfaces;

import uk.co.gardaza.easycursor.EasyCursor;

/**
 * Data access that can list and search entities by location.
 */
public interface DataAccessLocation {

    EasyCursor getByLocation(String location);

    EasyCursor searchForLocation(String searchString, int limit);
}
