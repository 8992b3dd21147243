/*
 * Robolectric shadow for the platform Geocoder, so any reverse lookup gives the one shared name in
 * address for whatever coordinates are asked.
 */
package com.evsatro.side;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The platform geocoder for the side screens' tests: every place is named by {@link #address}. */
@Implements(Geocoder.class)
public class PlaceNames {
    /**
     * Static, so one assignment covers every Geocoder a screen creates, until the next assignment.
     */
    static String address = "";

    @Implementation
    protected static boolean isPresent() {
        // Reporting a geocoder as present keeps callers that check first from skipping the lookup.
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // The list always holds exactly one address whose first line is the shared name and whose
        // coordinates echo the query.
        Address found = new Address(Locale.CHINA);
        found.setAddressLine(0, address);
        found.setLatitude(latitude);
        found.setLongitude(longitude);
        return Collections.singletonList(found);
    }
}
