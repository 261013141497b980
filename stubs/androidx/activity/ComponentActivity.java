package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for AndroidX's ComponentActivity: its saved-state registry and the listeners run when
 * the activity's context is ready.
 */
public class ComponentActivity extends Activity {
    /** Key under which the registry's bundle is kept in the activity's saved state. */
    public static final String STATE_KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";

    /** Makes the Bundle that one owner saves. */
    public interface StateProvider {
        Bundle saveState();
    }

    /** Told once the activity's context is ready, before onCreate's own work. */
    public interface ContextListener {
        void onContextAvailable(Context context);
    }

    /** The saved-state registry: providers by key, and the state restored for them. */
    public static final class Registry {
        public final HashMap<String, StateProvider> providers = new HashMap<>();
        public Bundle restored;

        public final void registerSavedStateProvider(String key, StateProvider provider) {
            if (providers.containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
            providers.put(key, provider);
        }

        /** The restored state of one key, handed out once. */
        public final Bundle consume(String key) {
            // Before onCreate this gives null; AndroidX throws IllegalStateException instead.
            Bundle state = restored == null ? null : restored.getBundle(key);
            if (restored != null) {
                restored.remove(key);
            }
            return state;
        }
    }

    public final Registry savedStateRegistry = new Registry();
    public final ArrayList<ContextListener> contextListeners = new ArrayList<>();

    public final Registry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    public final void addOnContextAvailableListener(ContextListener listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateRegistry.restored = savedInstanceState == null ? null : savedInstanceState.getBundle(STATE_KEY);
        for (ContextListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle state = new Bundle();
        // Restored state never consumed is dropped here; AndroidX saves it again.
        for (Map.Entry<String, StateProvider> entry : savedStateRegistry.providers.entrySet()) {
            state.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outState.putBundle(STATE_KEY, state);
    }
}
