// Stand-in for a server answer with a status other than 200 (see Handler).
package standin.server;

/** A handler's answer with its own HTTP status; the body is converted as a handler result is. */
public final class Reply {
    public final int status;
    public final Object body;

    public Reply(int status, Object body) {
        this.status = status;
        this.body = body;
    }
}
