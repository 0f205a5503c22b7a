package cmsc433.p5;

import java.rmi.RemoteException;

/**
 * A <tt>Client</tt> represents a remote machine which has the capability to
 * communicate with other remote clients.
 */
public interface Client {

    /** Sends the given <tt>Message</tt> to this <tt>Client</tt>. */
    public void msg(Message m) throws RemoteException;
}
