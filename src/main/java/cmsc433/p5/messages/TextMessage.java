package cmsc433.p5.messages;

import cmsc433.p5.Client;
import cmsc433.p5.Message;

/** Prints a text message. */
public class TextMessage extends Message {

    /** the <tt>Message</tt>'s serial version id */
    static final long serialVersionUID = 6455452421388612830L;
     
    /** Who sent this <tt>TextMessage</tt>? */
    private final String who;

    /** The contents of this <tt>TextMessage</tt>. */
    private final String msg;
    
    /** Constructs a new <tt>TextMessage</tt>. */
    public TextMessage(Client source, String who, String msg) {
	// who and msg are printed verbatim; null values print as "null".
	super(source);
	this.who = who;
	this.msg = msg;
    }


    /** 
     * {@link cmsc433.p5.Message#run() Message.run()} simply prints the
     * <tt>TextMessage</tt> to the system console.
     *
     * <p>
     * Only one <tt>TextMessage</tt> can be printed at any given time to prevent
     * jumbled output.
     */
    public void run() {
		// Locking the class object, not this, serialises printing across every TextMessage in this
		// JVM, so the three lines of one message never interleave with another's.
		synchronized (TextMessage.class) {
			System.out.println(who + " says: "); 
			System.out.println(msg); 
			System.out.println("---"); 
		}
    }
}
