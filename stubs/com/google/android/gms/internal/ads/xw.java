package com.google.android.gms.internal.ads;

/**
 * Stands in for a Play services class (minified name) handed to TaskCall.notifyIdle; no member is
 * used.
 */
public class xw {
}
