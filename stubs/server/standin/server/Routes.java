// Stand-in for a part of the app's server: a set of its scripts, listed in StandInServer.PARTS.
package standin.server;

/**
 * One part's scripts. Implementations need a public no-argument constructor, and their class name
 * on a line of {@link StandInServer#PARTS}. For example:
 * <pre>
 * public final class SignUpRoutes implements Routes {
 *     public void register(Router router) {
 *         router.add("mobile_register.php", r -&gt; {
 *             Sms.send(r.get("mobile1"), "OTP " + ...);
 *             return List.of(Map.of("status", "true"));
 *         });
 *     }
 * }
 * </pre>
 */
public interface Routes {
    void register(Router router);
}
