package cmsc433.p5;

/**
 * A <tt>LocalClient</tt> does not implement <tt>Remote</tt> and can not,
 * therefore, be accessed remotely.
 *
 */
public interface LocalClient extends Client {
    /** Initialize the <tt>Client</tt> */
    public void initialize(String[] args) throws java.lang.Exception;

    /** Sends the <tt>Message</tt> to <b>all</b> registered clients. */
    public void initiateMsg(Message m);
}
