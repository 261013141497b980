package adrequest;

import builders.RequestBuilder;

/**
 * Stands in for the ad SDK's ad request (AdRequest). The stand-in ads need nothing from it.
 */
public class AdRequestData {

    public AdRequestData(RequestBuilder builder) {
    }
}
