/*
 * Builds app components at startup from a metadata Bundle, once per process. discoverComponents
 * picks the keys whose value matches the startup_component string, loads them as Component classes
 * and creates each one through initializeComponent. initializeComponent builds a component's
 * dependencies first, caches each created object and stops on cycles. getInstance returns one
 * shared instance, so every caller shares the same cache.
 */
package app.startup;

import errors.InitializationException;
import util.TraceHelper;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.draneren.zenravia.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ComponentInitializer {
    /**
     * lock guards only the creation of the singleton; the two collections are not synchronized.
     */
    public static final Object lock = new Object();
    public final Context appContext;
    public final HashSet<Class<? extends Component>> discoveredComponents;
    public final HashMap<Class<? extends Component>, Object> instances;
    public static volatile ComponentInitializer instance;

    public ComponentInitializer(Context context) {
        // The application context is kept rather than the caller's, so the singleton does not hold
        // on to an activity; the first caller's context is the one used, and later calls ignore
        // theirs.
        this.appContext = context.getApplicationContext();
        this.discoveredComponents = new HashSet<>();
        this.instances = new HashMap<>();
    }

    public static ComponentInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ComponentInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle metadata) {
        String componentValue = appContext.getString(R.string.startup_component);
        if (metadata != null) {
            // Components currently being initialized, used to detect dependency cycles
            HashSet<Class<?>> initializing = new HashSet<>();
            try {
                for (String key : metadata.keySet()) {
                    // Keys with any other value are skipped; a key naming a class that is not a
                    // Component is dropped without error, and a key naming no class fails as
                    // InitializationException.
                    if (componentValue.equals(metadata.getString(key, null))) {
                        Class<?> rawType = Class.forName(key);
                        if (Component.class.isAssignableFrom(rawType)) {
                            discoveredComponents.add((Class<? extends Component>) rawType);
                        }
                    }
                }
                // A component already built as another's dependency comes back from the cache here
                // and is not built twice.
                for (Class<? extends Component> component : this.discoveredComponents) {
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    public final Object initializeComponent(Class<? extends Component> component, HashSet<Class<?>> set) {
        boolean tracing = TraceHelper.isTracingEnabled();
        try {
            if (tracing) {
                TraceHelper.beginSection(component.getSimpleName());
            }
            // Example: if A lists B and B lists A, building A adds A to the set, B then asks for A
            // and finds it in the set, and the IllegalStateException is wrapped in
            // InitializationException first by B's catch and then by A's.
            if (set.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }
            if (this.instances.containsKey(component)) {
                return this.instances.get(component);
            }
            set.add(component);
            try {
                // Each component needs a no-argument constructor; any reflection failure is
                // wrapped as InitializationException by the catch below.
                Component component2 = (Component) component.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                List<Class<? extends Component>> dependencies = component2.dependencies();
                if (!dependencies.isEmpty()) {
                    for (Class<? extends Component> cls : dependencies) {
                        if (!this.instances.containsKey(cls)) {
                            initializeComponent(cls, set);
                        }
                    }
                }
                Object created = component2.create(this.appContext);
                // A class leaves the in-progress set and enters the cache only after create
                // returns, so a failed create leaves nothing cached.
                set.remove(component);
                this.instances.put(component, created);
                return created;
            } catch (Throwable th) {
                throw new InitializationException(th);
            }
        } finally {
            Trace.endSection();
        }
    }
}
