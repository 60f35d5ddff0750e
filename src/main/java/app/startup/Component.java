package app.startup;

import android.content.Context;

import java.util.List;

/**
 * A piece that ComponentInitializer creates once, after the components it depends on.
 */
public interface Component {
    Object create(Context context);

    /**
     * These classes are created before this one. An empty list means it has no prerequisites.
     */
    List<Class<? extends Component>> dependencies();
}
