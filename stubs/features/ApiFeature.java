package features;

/**
 * Stands in for Play services' Feature (an API feature a call may need); no member is used.
 */
public class ApiFeature {
}
