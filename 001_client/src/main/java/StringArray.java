//------------------------------------------------------------------------------
/**
 * String Array class
 */
public class StringArray {
    
    // Properties
    public String[] array;
    
    // Constructor
    public StringArray() {
        // Starts with an empty array rather than null, so length() returns 0 and insert can grow
        // it straight away.
        array = new String[0];
    }
    public StringArray(String[] in_array) {
        // Shares the caller's array rather than copying it.
        array = in_array;
    }
    public void assign(String[] in_array) {
        array = in_array;
    }
    public StringArray(String strToken) {
        // String.split drops trailing empty fields, so "a,b," gives two elements.
        array = strToken.split(",");
    }
    public StringArray(String strToken,String strDelim) {
        array = strToken.split(strDelim);
    }
    
    
    // Methods
    public void insert(String in_str) {
        int len = array.length;
        // Every insert copies the whole array into a new one that is one slot longer.
        array = (String[])TierBroker.resizeArray(array,len+1);
        array[len] = in_str;
    }
    public void insertList(String strToken) {
        insertList(strToken,",");
    }
    public void insertList(String strToken,String strDelim) {
        // strDelim is read as a regular expression.
        String[] aryToken = strToken.split(strDelim);
        for (int i=0; i < aryToken.length; i++) {
            this.insert(aryToken[i]);
        }
    }
    public int length() {
        return array.length;
    }
    public String get(int i) {
        return array[i];
    }
}
