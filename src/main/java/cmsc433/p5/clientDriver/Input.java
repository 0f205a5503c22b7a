package cmsc433.p5.clientDriver;

import cmsc433.p5.LocalClient;
import cmsc433.p5.messages.TextMessage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.rmi.RMISecurityManager;

/** Sends each line read from standard input as a <tt>TextMessage</tt>. */
public class Input {

    /**
     * Sends each line read from standard input as a <tt>TextMessage</tt>.
     *
     * <tt>-Dclient = <i>Client Class</i> Class</tt> must be defined on
     * command line.
     */
    public static void main(String[] args) throws Exception {

	// Must be set with -Dclient; userName defaults when -Dname is absent.
	String clientClassName = System.getProperty("client");
	String userName = System.getProperty("name", "Joe");
	System.setSecurityManager(new RMISecurityManager());

	// The class needs a public no-argument constructor and must implement LocalClient, or a
	// ClassCastException follows.
	LocalClient client = (LocalClient)Class.forName(clientClassName)
	    .newInstance();
	client.initialize(args);

	BufferedReader stdin = 
	    new BufferedReader(new InputStreamReader(System.in));
	String input;
	// readLine returns null at end of input, which ends the loop; empty lines are still sent.
	while ((input = stdin.readLine()) != null) {
	    client.initiateMsg(new TextMessage(client, userName, input));
	}
    }
}
