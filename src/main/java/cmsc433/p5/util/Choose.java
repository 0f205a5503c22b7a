package cmsc433.p5.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class Choose {
    private static Random r = new Random();

    /**
     * Picks a subset of the given size by skipping random numbers of
     * elements while cycling through the set; returns the set itself if it
     * is not larger than the requested size.
     */
    public static Set chooseSubset(Set s, int size) {
	// The argument itself is returned, not a copy, when it holds no more than size elements.
	if(s.size() <= size) return s;

	int[] skip = new int[size];
	// A size of zero with a non-empty set divides by zero here.
	int maxskip = s.size() / size + 1;
	// The Random is shared by all callers; the lock keeps one call's draws together.
	synchronized(r) {
	    for(int i = 0; i < size; i++) skip[i] = r.nextInt(maxskip);
	}
	HashSet result = new HashSet();
	Iterator iter = s.iterator();
	int i = 0;
	while(result.size() < size) {
	    if(i < size) for(int k = 0; k < skip[i]; k++) {
		iter.next();
		// Restarting the iterator makes the walk wrap around the set.
		if(!iter.hasNext()) iter = s.iterator();
	    }
	    result.add(iter.next());
	    if(!iter.hasNext()) iter = s.iterator();
	    i++;
	}
	return result;
    }
}
