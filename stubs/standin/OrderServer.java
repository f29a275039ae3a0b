package standin;

/** Stand-in for the game's order/verify server: placeholder, filled by issue "Channel framework". */
public class OrderServer {
    public static OrderServer start(AccountServer accounts) { return new OrderServer(); }
    public String url() { return "http://127.0.0.1:1/"; }
}
