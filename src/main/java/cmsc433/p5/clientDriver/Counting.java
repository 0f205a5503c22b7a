package cmsc433.p5.clientDriver;

import cmsc433.p5.LocalClient;
import cmsc433.p5.messages.TextMessage;

import java.rmi.RMISecurityManager;

/** Continually sends messages containing an increasing sequence of numbers. */
public class Counting {

    /**
     * Continually sends messages containing an increasing sequence of numbers.
     *
     * <tt>-Dclient = <i>Client Class</i> Class</tt> must be defined on
     * command line.
     */
    public static void main(String[] args) throws Exception {

	// Must be set with -Dclient; userName defaults when -Dname is absent.
	String clientClassName = System.getProperty("client");
	String userName = System.getProperty("name", "Bob");
	System.setSecurityManager(new RMISecurityManager());
	
	// The class needs a public no-argument constructor and must implement LocalClient, or a
	// ClassCastException follows.
	LocalClient client = (LocalClient)Class.forName(clientClassName)
	    .newInstance();
	client.initialize(args);

	// x overflows to negative after Integer.MAX_VALUE sends.
	for (int x = 0; true; x++) {
	    client.initiateMsg(new TextMessage(client, userName,x+""));
	    // Ten seconds between messages.
	    Thread.sleep(10 * 1000);
	}
    }
}
