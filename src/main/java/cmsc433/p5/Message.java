package cmsc433.p5;

import java.io.Serializable;
import java.util.HashSet;

/** Represents a GUID-identified message which can be sent by {@link Client}s. */
public abstract class Message implements Serializable, Runnable {

    /** A unique identifier for this <tt>Message</tt>. */
    public static final class GUID implements Serializable {

	/** The <tt>GUID</tt>'s serial version id */
	static final long serialVersionUID = 4928185858035458591L;
	
	/** The <tt>Client</tt> from which this <tt>GUID</tt> was generated. */
	public final Client source;     

	/** An integer (probably) unique to this <tt>Message</tt> and the
	  	{@link #source <tt>Client</tt>}. */
	private final int id;             
	/** The next {@link #id} to use. */
	private static int nextID = 0;     
	
	/** Creates a new <tt>GUID</tt> from the given <tt>Client</tt>. */
	public GUID(Client source) {
	    // A null source makes hashCode throw a NullPointerException later.
	    this.source = source;
	    // nextID is shared by every GUID in this JVM, and ++ is not atomic, so the lock keeps two
	    // messages from getting the same id.
	    synchronized (GUID.class) {
		// Ids restart at zero in each JVM, so uniqueness rests on pairing them with source.
		this.id = nextID++; // get ID for this message
	    }
	}

	/** Returns the hashCode of this <tt>GUID</tt> */
	public final int hashCode() {    
	    // Different pairs can sum to the same hash; equals still tells them apart.
	    return source.hashCode() + id;
	}

	/** Two <tt>GUID</tt>s are equal iff they come from the same
		{@link #source <tt>Client</tt>} and have the same {@link #id ID}. */
	public final boolean equals(Object o) {
	    if(! (o instanceof GUID) ) return false;
	    GUID g = (GUID)o;
	    return (this.id == g.id) && this.source.equals(g.source);
	}
	
    }    

    /** The <tt>Message</tt>'s serial version id */
    static final long serialVersionUID = -2387248190814810168L;
    
    /** This <tt>Messages</tt>s globally unique identifier. */
    public final GUID id;

    /** A collection of all <tt>Client</tt>s that have--thus far--received
	    this <tt>Message</tt>. */
    public final HashSet passedThrough = new HashSet();
    
    /**
     * Constructs a new <tt>Message</tt> originating from the given
     * <tt>Client</tt>.
     */
    public Message(Client source) {
	id = new GUID(source);         // get GUID for this message
	// The sender counts as having already received its own message.
	passedThrough.add(source);
    }

    /**
     * The code to be executed when this <tt>Message</tt> is received.
     */
    public abstract void run();
}
