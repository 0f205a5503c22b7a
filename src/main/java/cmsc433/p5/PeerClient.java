package cmsc433.p5;

import cmsc433.p5.util.Choose;
import cmsc433.p5.util.Discovery;

import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

/**
 * A <tt>PeerClient</tt> finds the other clients through {@link Discovery}
 * and the RMI registry, and passes every <tt>Message</tt> on to them.
 */
public class PeerClient extends UnicastRemoteObject
    implements LocalClient, RemoteClient {

    /** The <tt>PeerClient</tt>'s serial version id */
    static final long serialVersionUID = 1L;

    /** How many clients a received <tt>Message</tt> is passed on to. */
    static final int RELAY_COUNT = 2;

    /** The registered <tt>Client</tt>s; the discovery thread and RMI's
	threads share them. */
    private final Set clients = new HashSet();

    /** The {@link Message.GUID GUID}s of every <tt>Message</tt> received. */
    private final Set received = new HashSet();

    /** Exports this <tt>PeerClient</tt>, so that other clients can reach it. */
    public PeerClient() throws RemoteException {
    }

    /**
     * Binds this <tt>PeerClient</tt> in the RMI registry of its host,
     * announces its URL and registers every client whose URL it hears.
     * <tt>args</tt> are not used.
     */
    public void initialize(String[] args) throws Exception {
	String url = "//" + InetAddress.getLocalHost().getHostAddress()
	    + "/PeerClient-" + UUID.randomUUID();
	Naming.rebind(url, this);
	final Discovery discovery = new Discovery(url);
	discovery.broadcast();
	new Thread() {
		public void run() {
		    while (true) {
			try {
			    Client c = (Client)Naming.lookup(discovery.receive());
			    boolean isNew;
			    synchronized (clients) {
				isNew = clients.add(c);
			    }
			    // Announcing again lets a newcomer learn of this client.
			    if (isNew) discovery.broadcast();
			} catch (Exception e) {
			    // Not the URL of a client that can be reached.
			}
		    }
		}
	    }.start();
    }

    /** Sends <tt>m</tt> to every registered client that has not received it. */
    public void initiateMsg(Message m) {
	// The sender counts as having received its own message.
	synchronized (received) {
	    received.add(m.id);
	}
	send(m, others(m));
    }

    /**
     * Runs a <tt>Message</tt> that was not received before, then passes it on
     * to a few of the registered clients that have not received it.
     */
    public void msg(Message m) {
	synchronized (received) {
	    if (!received.add(m.id)) return;
	}
	m.passedThrough.add(this);
	m.run();
	send(m, Choose.chooseSubset(others(m), RELAY_COUNT));
    }

    /** Returns the registered clients that are not in <tt>m.passedThrough</tt>. */
    private Set others(Message m) {
	Set others;
	synchronized (clients) {
	    others = new HashSet(clients);
	}
	others.removeAll(m.passedThrough);
	return others;
    }

    /**
     * Sends <tt>m</tt> to each of <tt>targets</tt>. No lock is held while
     * sending: two clients that send to each other would deadlock.
     */
    private void send(Message m, Set targets) {
	Iterator iter = targets.iterator();
	while (iter.hasNext()) {
	    Client c = (Client)iter.next();
	    try {
		c.msg(m);
	    } catch (RemoteException e) {
		// The client has left.
		synchronized (clients) {
		    clients.remove(c);
		}
	    }
	}
    }
}
