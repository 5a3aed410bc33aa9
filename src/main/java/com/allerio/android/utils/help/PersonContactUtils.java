package com.allerio.android.utils.help;

import com.ixnelio.android.utils.string.StringUtils;
import com.ixnelio.common.db.model.Exhibitor;
import com.ixnelio.common.db.model.Poi;
import com.ixnelio.common.db.model.Speaker;

/**
 * Tells whether an exhibitor, poi or speaker has contact details (email, telephone, web site) or
 * address details (street, city, postcode, country). A blank value counts as missing.
 */
public final class PersonContactUtils {

    public static boolean hasContactDetails(Exhibitor exhibitor) {
        return hasAny(exhibitor.email, exhibitor.telephone, exhibitor.www);
    }

    public static boolean hasContactDetails(Poi poi) {
        return hasAny(poi.email, poi.telephone, poi.www);
    }

    public static boolean hasContactDetails(Speaker speaker) {
        return hasAny(speaker.email, speaker.telephone, speaker.www);
    }

    public static boolean hasAddressDetails(Exhibitor exhibitor) {
        return hasAny(exhibitor.address_street, exhibitor.address_city, exhibitor.address_postcode, exhibitor.address_country);
    }

    public static boolean hasAddressDetails(Poi poi) {
        return hasAny(poi.address_street, poi.address_city, poi.address_postcode, poi.address_country);
    }

    public static boolean hasAddressDetails(Speaker speaker) {
        return hasAny(speaker.address_street, speaker.address_city, speaker.address_postcode, speaker.address_country);
    }

    /**
     * The poi's non-blank address parts joined by ", ", in the order street, city, postcode,
     * country; empty when there are none.
     */
    public static String buildAddressStringForDecoding(Poi poi) {
        final StringBuilder address = new StringBuilder();
        for (String part : new String[] {poi.address_street, poi.address_city, poi.address_postcode, poi.address_country}) {
            if (StringUtils.has(part)) {
                if (address.length() > 0) {
                    address.append(", ");
                }
                address.append(part);
            }
        }
        return address.toString();
    }

    private static boolean hasAny(String... values) {
        for (String value : values) {
            if (StringUtils.has(value)) {
                return true;
            }
        }
        return false;
    }
}
