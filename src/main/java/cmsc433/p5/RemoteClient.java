package cmsc433.p5;

import java.rmi.Remote;

/**
 * A <tt>RemoteClient</tt> implements <tt>Remote</tt> and, hence, can be accessed
 * remotely.
 *
 */
public interface RemoteClient extends Client, Remote { /* empty */ }
