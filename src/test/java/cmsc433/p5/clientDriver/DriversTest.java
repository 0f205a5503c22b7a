package cmsc433.p5.clientDriver;

import static org.junit.jupiter.api.Assertions.*;

import cmsc433.p5.PeerClient;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.rmi.registry.LocateRegistry;
import java.util.regex.Pattern;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each driver runs in a JVM of its own, as its users run it; a client here prints what it sends. */
class DriversTest {

    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeAll
    static void start() throws Exception {
	LocateRegistry.createRegistry(1099);
	System.setOut(new PrintStream(printed, true));
	new PeerClient().initialize(new String[0]);
    }

    /** Starts the driver with the README's flags and its own name as <tt>-Dname</tt>. */
    static Process driver(String name) throws Exception {
	return new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
	    "-Djava.security.manager=allow", "-Djava.security.policy=client.policy",
	    "-Dclient=cmsc433.p5.PeerClient", "-Dname=" + name, "-cp", "target/classes",
	    "cmsc433.p5.clientDriver." + name)
	    .redirectErrorStream(true).redirectOutput(new File("target/" + name + ".log")).start();
    }

    /** Waits until what the client here printed holds a match of <tt>regex</tt>. */
    static boolean printed(String regex, int seconds) throws Exception {
	Pattern p = Pattern.compile(regex);
	for (int i = 0; i < seconds * 10; i++) {
	    if (p.matcher(printed.toString()).find()) return true;
	    Thread.sleep(100);
	}
	return false;
    }

    /** Starts the driver and waits for one of its messages, not the first: that may go before the two
	clients have met. */
    static void assertSends(String name, String text) throws Exception {
	Process driver = driver(name);
	try {
	    assertTrue(printed(name + " says: \n" + text + "\n---\n", 30));
	} finally {
	    driver.destroy();
	}
    }

    @Test
    void inputSendsEachLine() throws Exception {
	Process input = driver("Input");
	try {
	    Writer stdin = new OutputStreamWriter(input.getOutputStream());
	    // Lines typed before the two clients have met reach no one.
	    for (int i = 0; !printed("Input says: \nready\n---\n", 1); i++) {
		assertTrue(i < 30, "the clients never met");
		stdin.write("ready\n");
		stdin.flush();
	    }
	    stdin.write("hello\n\n");
	    stdin.flush();
	    assertTrue(printed("Input says: \nhello\n---\nInput says: \n\n---\n", 20));
	} finally {
	    input.destroy();
	}
    }

    @Test
    void countingSendsNumbers() throws Exception {
	assertSends("Counting", "\\d+");
    }

    @Test
    void timeSendsTheDate() throws Exception {
	assertSends("Time", "\\w{3} \\w{3} \\d\\d \\d\\d:\\d\\d:\\d\\d \\w+ \\d{4}");
    }
}
