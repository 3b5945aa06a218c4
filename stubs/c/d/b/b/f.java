// Stand-in for the component library's container: holds the components it is given.
package c.d.b.b;

import java.util.LinkedHashSet;
import java.util.Set;

public class f {
    private final Object[] components;

    public f(Object... components) {
        this.components = components;
    }

    /** The first component of the type, or null. */
    public <T> T a(Class<T> type) {
        for (Object component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }

    /** All components of the type. */
    public <T> Set<T> d(Class<T> type) {
        Set<T> set = new LinkedHashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) {
                set.add(type.cast(component));
            }
        }
        return set;
    }
}
