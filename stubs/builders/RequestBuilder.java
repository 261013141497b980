package builders;

/**
 * Stands in for the ad SDK's ad request builder (AdRequest.Builder). The stand-in ads need
 * nothing from it.
 */
public class RequestBuilder {

    public RequestBuilder(int kind) {
    }
}
