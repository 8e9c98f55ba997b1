/*
 * Lets objects be handed around by a numeric id. store puts a non-null object into a shared
 * synchronized map under an id taken from an atomic counter that starts at 1, and retrieve takes
 * the object out again, so each id can be used only once. Storing null returns -1, which retrieve
 * turns back into null without touching the map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class ObjectRegistry {
    public static long store(final Object object) {
        final long id;
        if (null != object) {
            id = nextId.getAndIncrement();
            objects.put(id, object);
        } else {
            id = NO_ID;
        }
        return id;
    }

    // Removes the stored object; returns null when missing or not of the requested type
    @SuppressWarnings("unchecked")
    public static <T> T retrieve(final long id, final Class<T> clazz) {
        final Object object;
        if (NO_ID == id) {
            object = null;
        } else {
            object = objects.get(id);
            objects.remove(id);
            if (null == object || !clazz.isAssignableFrom(object.getClass())) {
                return null;
            }
        }
        return clazz.cast(object);
    }

    private ObjectRegistry() { }

    private static final long NO_ID = -1;

    private static final Map objects = Collections.synchronizedMap(new HashMap());
    private static final AtomicLong nextId = new AtomicLong(1);
}
