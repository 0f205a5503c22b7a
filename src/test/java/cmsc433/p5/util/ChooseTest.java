/*
 * Checks that chooseSubset, given a set and a count, returns members of that set in the requested
 * number.
 */
package cmsc433.p5.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;
import org.junit.jupiter.api.Test;

class ChooseTest {

    @Test
    void chooseSubset() {
	Set ten = new HashSet();
	for (int i = 0; i < 10; i++) ten.add(i);
	// Asking for as many elements as the set holds gives back that same object, not a copy.
	assertSame(ten, Choose.chooseSubset(ten, 10));
	Set seen = new HashSet();
	for (int i = 0; i < 1000; i++) {
	    Set three = Choose.chooseSubset(ten, 3);
	    assertEquals(3, three.size());
	    assertTrue(ten.containsAll(three));
	    seen.addAll(Choose.chooseSubset(ten, 1));
	}
	// Every element turns up in the one-element subsets.
	assertEquals(ten, seen);
    }
}
