// Stand-in for the component library's container: holds the components it is given.
package com.google.firebase.components;

import java.util.LinkedHashSet;
import java.util.Set;

public class ComponentContainer {
    private final Object[] components;

    public ComponentContainer(Object... components) {
        this.components = components;
    }

    /** The first component of the type, or null. */
    public <T> T get(Class<T> type) {
        for (Object component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }

    /** All components of the type. */
    public <T> Set<T> setOf(Class<T> type) {
        Set<T> set = new LinkedHashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) {
                set.add(type.cast(component));
            }
        }
        return set;
    }
}
