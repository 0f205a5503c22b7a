package cmsc433.p5.clientDriver;

import cmsc433.p5.LocalClient;
import cmsc433.p5.messages.TextMessage;

import java.rmi.RMISecurityManager;
import java.util.Date;

/** Sends the current date and time every ten seconds. */
public class Time {	

    /** Sends the current date and time every ten seconds. */
    public static void main (String[] args) throws Exception {

	
	// Must be set with -Dclient; userName defaults when -Dname is absent.
	String clientClassName = System.getProperty("client");
	String userName = System.getProperty("name", "Mike");
	System.setSecurityManager(new RMISecurityManager());

	// The named class must implement LocalClient.
	LocalClient client = (LocalClient)Class.forName(clientClassName)
	    .newInstance();
	client.initialize(args);

	while(true) {
	    client.initiateMsg(new TextMessage(client, userName, 
						 (new Date()).toString()));
	    // 10 * 1000 ms gives the ten-second period.
	    Thread.sleep(10 * 1000);
	}
    }
}
