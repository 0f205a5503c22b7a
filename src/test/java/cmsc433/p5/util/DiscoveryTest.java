/*
 * Checks that two Discovery objects in one JVM hear each other's announced strings.
 */
package cmsc433.p5.util;

import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import org.junit.jupiter.api.Test;

class DiscoveryTest {

    @Test
    void announcementReachesOthersButNotItsSender() throws Exception {
	Discovery a = new Discovery("a");
	Discovery b = new Discovery("b");
	// The preemptive ten-second limit ends the test if a receive never returns.
	assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
	    a.broadcast();
	    assertEquals("a", b.receive());
	    b.broadcast();
	    // a heard its own announcement first, and passes over it.
	    assertEquals("b", a.receive());
	});
    }
}
