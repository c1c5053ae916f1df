/*
 * Exercises the native client API against a server on localhost port 2083 in four printed blocks.
 * The blocks are: session open, ping, version and close; console loading of projects with reads
 * and writes of project values; an asynchronous SOAP request polled until done; and a synchronous
 * SOAP request. The static block loads the native library before main runs, and every later block
 * depends on the first open returning a positive handle. All connections are closed and the
 * process exits at the end.
 */
import com.lantetec.tierbroker.client.TBAPI;

//------------------------------------------------------------------------------
/**
 * Tier Broker Client API Test class
 */
public class UdiTest {

    //--------------------------------------------------------------------------
    // Load Library
    //--------------------------------------------------------------------------
    static {
        // Load failures are only printed, not rethrown, so the class still initialises and the
        // first native call in main then fails with UnsatisfiedLinkError.
        try {
            System.loadLibrary( "tbjava" );
        } catch (SecurityException e) {
            System.out.println(e.toString());
        } catch(UnsatisfiedLinkError e) {
            System.out.println(e.toString());
        }
    }

    
    //--------------------------------------------------------------------------
    // Main Test Routine
    //--------------------------------------------------------------------------
    public static void main(String[] args) {
        String strMsg;
        int hndl;
        int sts;
        
        //----- Begin Test Block 1: Session Management
        System.out.println("*** Begin Test Block 1 - Session Management ***");

        // Open Connection to Localhost; all further blocks run only if it succeeds
        hndl = TBAPI.TBOpen("localhost:2083");
        // A handle of zero or less skips every block, so main returns without closing anything or
        // calling System.exit.
        if (hndl > 0) {
            System.out.println("Connection to TierBroker Established...");
            
            // Ping Server
            if (TBAPI.TBPing("localhost:2083") > 0)
                System.out.println("Ping Successful.");
            else
                System.out.println("Ping Unsuccessful.");                
                
            
            // Get Server Version
            System.out.println("TierBroker Server Version " + 
                TBAPI.TBGetServerVersion(hndl));
                
            // Close Connection
            if (TBAPI.TBCloseEx(hndl) == 0)
                System.out.println("Connection to TierBroker Server Closed.");

            System.out.println("*** End Test Block 1 ***");
            System.out.println();
            System.out.println();
            System.out.println();
            
            
            //----- Begin Test Block 2: Console Operations
            System.out.println("Begin Test Block 2 - Console & Project Commands...");
            // Block 1 closed its handle, so a new one is opened here with a timeout and an initial
            // buffer size; the long result is narrowed to int for the handle-taking calls.
            hndl = (int) TBAPI.TBOpenEx("localhost:2083",600,32000);

            // Load Project File
            if (TBAPI.TBConsoleCmd(hndl,"load '../EasySoapNow/BusinessDayCalendar.ts'") == 0) {
                System.out.println("Project Successfully Loaded.");
            } else {
                System.out.println("Project Not Successfully Loaded.");
            }

            // Get Endpoint Of Business Day Count
            strMsg = TBAPI.TBGetPrjValue(hndl,"soap*/*[id['BusinessDayCount']]/httpEndPoint");
            System.out.println("BusinessDayCount HttpEndPoint = " + strMsg);
            
            // Get Buffer Size of Business Day Count
            strMsg = TBAPI.TBGetPrjValue(hndl,"soap*/*[id['BusinessDayCount']]/bufSize");
            System.out.println("Original BusinessDayCount bufSize = " + strMsg);

            // Set Buffer Size of Business Day Count
            sts = TBAPI.TBSetPrjValue(hndl,"soap*/*[id['BusinessDayCount']]/bufSize","120");
            // Reading bufSize before and after writing 120 shows whether the set took effect.
            strMsg = TBAPI.TBGetPrjValue(hndl,"soap*/*[id['BusinessDayCount']]/bufSize");
            System.out.println("New BusinessDayCount bufSize = " + strMsg);        
            System.out.println();

            
            // Load a Bad Project
            if (TBAPI.TBConsoleCmd(hndl,"load 'badtest.udi'") != 0) {
                strMsg = TBAPI.TBGetErrorMsg(hndl);
                System.out.println("Error <" + strMsg + ">");
            }

            
            // Load The Project
            if (TBAPI.TBConsoleCmd(hndl,"load 'businessdaycalendar.ts'") != 0) {
                System.out.println("...End Test Block 2");
            }
            
            
            
            // Begin Test Block 3: Asynchronous SOAP Request
            System.out.println();
            System.out.println("Begin Test Block 3 - Asynchronous Transactions...");

            String strSvc = "BusinessDayCount";
            String strReq = "1/1/2000,1/1/2002";
            String strAction = "";
            String strResult = "";
            sts = TBAPI.TBSoapReqBegin(hndl,strSvc,"",strReq,0,0);
            // Starting sts at 2 makes the body run at least once; the loop keeps polling while the
            // status is 2, so any status other than 2, 0 or -1 reaches the switch and prints
            // nothing.
            for (sts=2; sts == 2; sts = TBAPI.TBGetStatus(hndl)) {
                System.out.println("Status <" + sts + ">");
            }
            
            // Output Results
            switch (sts) {
                case 0:
                    strMsg = TBAPI.TBGetData(hndl);                
                    System.out.println("Return Value <" + strMsg + ">");
                    break;
                    
                // After printing the error, execution falls through into default, which only
                // breaks.
                case -1:
                    strMsg = TBAPI.TBGetErrorMsg(hndl);
                    System.out.println("Error <" + strMsg + ">");
                    
                default:
                    break;            
            }        
            System.out.println("...End Test Block 3");
            System.out.println();
            
            
            // Begin Test Block 4: Synchronous SOAP Request
            System.out.println("Begin Test Block 4 - Synchronous Transactions...");
            // The synchronous call takes no handle and returns the result text directly, with no
            // polling.
            strResult = TBAPI.TBSoapReq(strSvc,strReq);
            System.out.println("Result <" + strResult + ">");
            System.out.println("...End Test Block 4");
            System.out.println();
            
            //------ Close All Connections
            TBAPI.TBCloseAll();
            System.out.println("Connection to TierBroker Server Closed.");
            System.exit(0);
        }
    }

    
} // End Class
