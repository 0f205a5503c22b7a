package cmsc433.p5.util;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

/** 
 * Announces a message on a local multicast group and receives the
 * announcements of others.
 */
public class Discovery {

    private InetAddress group;
    private MulticastSocket s;
    private DatagramPacket outPacket;
    private DatagramPacket inPacket;
    final String myMsg;
    
    public Discovery(String msg) throws Exception {
	myMsg = msg;

	group = InetAddress.getByName("228.5.6.7");
	s = new MulticastSocket(6789);
	// A time-to-live of 1 keeps announcements on the local network.
	s.setTimeToLive(1);
	s.joinGroup(group);

	// Encoded with the platform default charset; receivers decode the same way.
	byte[] data = msg.getBytes();
	outPacket = new DatagramPacket(data, data.length, 
				       group, 6789);
	// Datagrams longer than 1000 bytes are truncated.
	inPacket = new DatagramPacket(new byte[1000], 1000);
    }
    
    public void broadcast() {
	try {
	    // Send failures are silently dropped.
	    s.send(outPacket);
	} catch (Exception e) { 
	}			
    }

    /** Blocks until a message other than this instance's own is received. */
    public String receive() {
	while (true) {
	    try {
		// inPacket is one shared buffer, so concurrent receivers must not fill it at once.
		synchronized(inPacket) {
		    // receive shrinks the packet length to the last datagram's size; without the reset,
		    // later longer datagrams would be cut short.
		    inPacket.setLength(1000);
		    s.receive(inPacket);
		    String msg = new String(inPacket.getData(), 0, 
					    inPacket.getLength());
		    // Any message equal to ours is skipped, including another sender's identical text.
		    if (!msg.equals(myMsg)) return msg;
		}
	    } catch (Exception e) {
	    } 
	}		
    }

    /**
     * Prints every received message; if a message is given as the first
     * argument, it is also broadcast periodically.
     */
    public static void main(String[] args) throws Exception {
	String msg = "Hello World";
	if (args.length > 0) msg = args[0];
	final Discovery discovery = new Discovery(msg);
	// Only broadcasts when a message is given; otherwise it just listens.
	if (args.length > 0)
	    new Thread() {
		public void run() {
		    while (true) {
			discovery.broadcast();
			try {
			    // Re-announces every 100 seconds.
			    Thread.sleep(100000);
			} catch (Exception e) {
			}
		    }
		}
	    }.start();
	new Thread() {
		public void run() {
		    while (true) {
			System.out.println(discovery.receive());
		    }
		}
	    }.start();
    }
}
