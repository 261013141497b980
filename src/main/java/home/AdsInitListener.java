package home;

/**
 * Told when the ad SDK has started. Nothing waits for it: loads made before are answered all the
 * same.
 */
public final class AdsInitListener implements Runnable {

    @Override
    public void run() {
    }
}
