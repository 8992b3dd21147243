// Stand-in for the AMap search SDK (com.amap.api.services): the answer to a position search by
// address, which the app never makes.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
