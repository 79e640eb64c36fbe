// Stand-in for the app's server scripts of one part: quiz games, daily/weekly/monthly contests, Padho-Khelo-Jeeto and the English quiz.
package standin.server;

/** Scripts of this part; tables read and written are named where each script is added. */
public final class QuizRoutes implements Routes {
    @Override
    public void register(Router router) {
    }
}
