package cmsc433.p5;

import static org.junit.jupiter.api.Assertions.*;

import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Three clients in one JVM, each reached through its RMI stub as on a real network. */
class PeerClientTest {

    /** The clients that ran a {@link Probe}, once a run. */
    static final List runs = Collections.synchronizedList(new ArrayList());

    /** Records, in each copy, the client that runs it: the one that is not a stub. */
    static class Probe extends Message {
	Probe(Client source) { super(source); }
	public void run() {
	    for (Object c : passedThrough) if (c instanceof PeerClient) runs.add(c);
	}
    }

    static PeerClient a, b, c;

    @BeforeAll
    static void start() throws Exception {
	LocateRegistry.createRegistry(1099);
	a = started();
	b = started();
	c = started();
	awaitMet(a, b, c);
    }

    static PeerClient started() throws Exception {
	PeerClient p = new PeerClient();
	p.initialize(new String[0]);
	return p;
    }

    /** Returns the clients that ran a message initiated at <tt>from</tt>. */
    static List initiate(PeerClient from) {
	runs.clear();
	from.initiateMsg(new Probe(from));
	return new ArrayList(runs);
    }

    /** Waits until a message initiated at each client reaches all the others. */
    static void awaitMet(PeerClient... all) throws Exception {
	for (int tries = 0; tries < 100; tries++) {
	    boolean met = true;
	    for (PeerClient p : all) met &= initiate(p).size() == all.length - 1;
	    if (met) return;
	    Thread.sleep(100);
	}
	fail("the clients never met");
    }

    @Test
    void initiatedMessageRunsOnceAtEachOtherClient() {
	List ran = initiate(a);
	assertEquals(2, ran.size());
	assertEquals(Set.of(b, c), Set.copyOf(ran));
    }

    @Test
    void receivedMessageIsRelayedAndRunsOnlyOnce() throws Exception {
	runs.clear();
	Probe m = new Probe(a);
	Client toB = (Client)UnicastRemoteObject.toStub(b);
	toB.msg(m);
	toB.msg(m);
	// a sent it to b alone; b passed it on to c.
	assertEquals(List.of(b, c), runs);
    }

    @Test
    void clientThatLeftIsDroppedAndOthersStillReceive() throws Exception {
	PeerClient d = started();
	awaitMet(a, b, c, d);
	UnicastRemoteObject.unexportObject(d, true);
	List ran = initiate(a);
	assertEquals(2, ran.size());
	assertEquals(Set.of(b, c), Set.copyOf(ran));
    }
}
