/*
 * Declares two native callbacks and a reflective helper that copies any array, including primitive
 * ones, into a new array of a given length.
 */
import java.lang.reflect.Array;

//------------------------------------------------------------------------------
/**
 * Tier Broker Callback class
 */
public class TierBroker {
    
    // Callbacks
    public static native int onEvent(Object src,String event,String param);
    public static native int onError(Object src,String message,String param);
 
    // Static Methods
    public static Object resizeArray (Object src, int newSize) {
        int srcSize = Array.getLength(src);
        Class elType = src.getClass().getComponentType();
        Object dst = Array.newInstance(elType, newSize);
        // Copies only the overlap: resizing from length 3 to 5 keeps three elements and leaves two
        // default values.
        int newLength = Math.min(srcSize, newSize);
        if (newLength > 0)
            System.arraycopy(src, 0, dst, 0, newLength);
        return(dst);
    }
    
}
