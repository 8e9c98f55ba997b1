/*
 * Uses reflection to reach a MapView's internal map object, held in the field named by MAP_FIELD,
 * and looks up a public no-argument method named by ERASE_METHOD on that object for eraseMap to
 * call. Any failure during lookup or invocation is logged instead of thrown, and a failed lookup
 * leaves eraseMethod null, so eraseMap then does nothing.
 */
package unnamed;

import com.google.android.maps.MapView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class MapEraser implements Releasable {
    
    private static final String MAP_FIELD = "mMap";
    private Object mapObject;
    private Method eraseMethod;
    
    public MapEraser(final MapView view) {
        
        // getDeclaredFields covers only the view's own runtime class, not its superclasses; if no
        // field matches, nothing is bound and eraseMap stays a no-op.
        for (final Field field : view.getClass().getDeclaredFields()) {
            
            if (field.getName().equals(MAP_FIELD)) {
                
                bindMap(view, field);
                break;
            }
        }
    }
    
    private void bindMap(final MapView view, final Field field) {
        
        // Lets field.get read the field even when it is not public.
        field.setAccessible(true);
        
        try {
            
            mapObject = field.get(view);
            // A null field value makes getClass throw; the outer catch logs it and leaves
            // eraseMethod null.
            final Class<? extends Object> mapClass = mapObject.getClass();
            
            try {
                
                // getMethod finds only public methods, inherited ones included, and here only the
                // one taking no arguments.
                eraseMethod = mapClass.getMethod(ERASE_METHOD);
                
            } catch (Exception exception) {
                
                Logger.logException(exception);
                eraseMethod = null;
            }
            
            if (eraseMethod != null) {
                
                eraseMethod.setAccessible(true);
            }
        
        } catch (Exception exception) {
            
            Logger.logException(exception);
            eraseMethod = null;
        }
    }
    
    public void eraseMap() {
        
        if (eraseMethod != null) {
            
            try {
                
                eraseMethod.invoke(mapObject);
                
            } catch (Exception exception) {
                
                Logger.logException(exception);
            }
        }
    }
    
    @Override
    public void release() {
        
        // After release, eraseMap is a no-op until a new MapEraser is built.
        mapObject = null;
        eraseMethod = null;
    }
    
    private static final String ERASE_METHOD = "eraseAll";
}
