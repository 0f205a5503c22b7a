package cmsc433.p5;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A <tt>RemoteClient</tt> implements <tt>Remote</tt> and, hence, can be accessed
 * remotely.
 *
 */
public interface RemoteClient extends Client, Remote {

    /** Sends the given <tt>Message</tt> to this <tt>Client</tt>. */
    public void msg(Message m) throws RemoteException;
}
