package cmsc433.p5.messages;

import cmsc433.p5.Client;
import cmsc433.p5.Message;

/** A message that does nothing when run. */
public class PingMessage extends Message {
	
    static final long serialVersionUID = 4361996760969895201L;
     
	/** Constructs a new <tt>PingMessage</tt> from the given <tt>Client</tt>.*/
	public PingMessage(Client source) {
		// Carries only its GUID and the source entry; running it has no effect.
		super(source);
	}
	
	/** 
	 * {@link Message#run()} does nothing.
	 */
	public void run() { /* empty */ }

}
