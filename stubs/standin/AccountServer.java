package standin;

/** Stand-in for the account (sign-in) server: placeholder, filled by issue "Account SDK core". */
public class AccountServer {
    public static AccountServer start() { return new AccountServer(); }
    public String url() { return "http://127.0.0.1:1/"; }
}
