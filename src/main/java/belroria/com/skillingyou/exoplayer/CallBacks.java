/*
 * Callback contracts: a generic observer hook and a nested player-event listener.
 */
package belroria.com.skillingyou.exoplayer;

public interface CallBacks {
    void callbackObserver(Object o);

    interface playerCallBack {
        void onItemClickOnItem(Integer type);

        void onPlayingEnd();
    }
}
