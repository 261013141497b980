package androidx.fragment.app;

/** Stands in for AndroidX's fragment host: `t` the activity, `h()` its fragment manager. */
public final class FragmentHostCallback {
    public final FragmentActivity t;
    public final FragmentManager manager;

    public FragmentHostCallback(FragmentActivity activity) {
        this.t = activity;
        this.manager = new FragmentManager(this);
    }

    public final FragmentManager h() {
        return manager;
    }
}
