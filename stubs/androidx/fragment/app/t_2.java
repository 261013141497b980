package androidx.fragment.app;

/** Stands in for AndroidX's fragment host: `t` the activity, `h()` its fragment manager. */
public final class t_2 {
    public final u_2 t;
    public final FragmentManager manager;

    public t_2(u_2 activity) {
        this.t = activity;
        this.manager = new FragmentManager(this);
    }

    public final FragmentManager h() {
        return manager;
    }
}
