/*
 * Provides two separate Flags instances that hold no state and differ only by identity.
 */
package app.prefs;

public final class Flags {

    public static final Flags Companion = new Flags();

    public static final Flags Alternate = new Flags();
}
