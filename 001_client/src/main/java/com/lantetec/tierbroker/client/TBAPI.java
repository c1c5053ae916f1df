/*
 * Declares the Java signatures of a native client library for a broker server. Every operation is
 * a static native method, so a library with matching symbols must be loaded before any call. Most
 * calls take an int handle obtained from TBOpen or TBOpenEx. The test driver shows the order of
 * use: open, issue console commands, project reads and writes or a SOAP request, poll status,
 * fetch data or the error text, then close. TBStatus is a small holder for an int status value.
 */
package com.lantetec.tierbroker.client;

//------------------------------------------------------------------------------
/**
 * Tier Broker Client API class
 * This class binds the TB native methods with the java class
 */
public class TBAPI {
    
    //-----------------------------------------------------------------------------
    public static native int TBOpen(String szConnectUrl);
    /**
     * Returns a long even though the handle-taking methods expect an int, so callers narrow the
     * result, as the test driver does.
     */
    public static native long TBOpenEx(String szConnectUrl,
                                        long lTimeout,
                                        long lInitBufferSize);
    public static native long TBClose();
    public static native long TBCloseEx(int hndl);
    public static native int TBCloseAll();
    public static native int TBPing(String szConnectUrl);
    
    //-----------------------------------------------------------------------------
    public static native int TBConsoleCmd(int hndl, String szConsoleMsg);

    //-----------------------------------------------------------------------------
    public static native String TBGetServerVersion(int hndl);

    //-----------------------------------------------------------------------------
    public static native int TBSetPrjValue(int hndl, String szPath, String szVal);
    public static native String TBGetPrjValue(int hndl, String szPath);

    //-----------------------------------------------------------------------------
    public static native String TBGetData(int hndl);
    public static native String TBGetFile(int hndl, String szPath);
    public static native String TBGetErrorMsg(int hndl);

    //-----------------------------------------------------------------------------
    public static native int TBEvalPath(int hndl, String szPath);
    public static native String TBEvalPathCsv(int hndl,String szPath);
    public static native String TBEvalPathXml(int hndl,String szPath);
    
    //-----------------------------------------------------------------------------
    public static native int TBGetColCount(int hndl);
    public static native int TBGetRowCount(int hndl);

    //-----------------------------------------------------------------------------
    public static native String TBGetCell(int hndl,int nRow,int nCol);
    public static native int TBSetCell(int hndl,int nRow,int nCol,String value);
    public static native String TBGetRowCsv(int hndl,int nRow);
    public static native String TBGetRowXml(int hndl,int nRow);
    public static native int TBSetRowXml(int hndl,int nRow,String value);
    public static native int TBSetRowCsv(int hndl,int nRow,String value);

    //-----------------------------------------------------------------------------
    public static native int TBCancel(int hndl);
    /**
     * In the test driver, 2 means the request is still running, 0 means data is ready for
     * TBGetData, and -1 means TBGetErrorMsg holds the failure.
     */
    public static native int TBGetStatus(int hndl);

    //-----------------------------------------------------------------------------
    public static native int TBSetReqValue(int hndl,String colId,String rowId,String value);
    /**
     * Overloads by arity: the four-argument form returns an int status, while this three-argument
     * form returns a String.
     */
    public static native String TBSetReqValue(int hndl, String rowId, String value);
    /**
     * Takes no handle, unlike the Ex and Begin forms, which also accept a timeout and flags.
     */
    public static native String TBSoapReq(String svc,String value);
    public static native String TBSoapReqEx(int hndl,String svc,String action,String value,int timeout,int flags);
    public static native int TBSoapReqBegin(int hndl,String svc,String action,String value,int timeout,int flags);

    
    //-----------------------------------------------------------------------------
    // Status Class
    //-----------------------------------------------------------------------------
    public class TBStatus {

        private int value;
        
        public TBStatus(int value)
        {
            this.value = value;
        }
         
        public int getValue()
        {
            return value;
        }
        
    } // End TBStatus
  
}
