/*
 * Copies a PingMessage through Java serialization, the way an RMI call copies its arguments, and
 * checks that message ids survive the trip: two received copies have equal ids and hash codes, a
 * second message from the same source gets a different id, and the source is already in
 * passedThrough.
 */
package cmsc433.p5;

import static org.junit.jupiter.api.Assertions.*;

import cmsc433.p5.messages.PingMessage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import org.junit.jupiter.api.Test;

class MessageTest {

    /** A source that, like an RMI stub, is equal to its copies. */
    record Source(String name) implements Client, Serializable {
	public void msg(Message m) { }
    }

    /** The copy of <tt>m</tt> that another machine receives. */
    static Message sent(Message m) throws Exception {
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	new ObjectOutputStream(bytes).writeObject(m);
	return (Message)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    void guidsAreUniquePerSourceAndEqualAcrossMachines() throws Exception {
	Source s = new Source("Ann");
	Message ping = new PingMessage(s);
	// Each call to sent writes and reads anew, so copy and other are separate objects that only
	// equals can match.
	Message copy = sent(ping), other = sent(ping);
	assertEquals(copy.id, other.id);
	assertEquals(copy.id.hashCode(), other.id.hashCode());
	assertNotEquals(ping.id, new PingMessage(s).id);
	// This holds only because the Source record's equals compares names, so the deserialized
	// source equals s.
	assertTrue(copy.passedThrough.contains(s));
    }
}
