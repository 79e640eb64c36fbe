/*
 * Watches only downward scrolls of a linear list, asks the subclass for the next page once the
 * last item is visible, and then waits until the item count grows before asking again.
 */
package belroria.com.skillingyou.askandwin;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls {@link #onLoadMore(int)} when a list scrolled down shows its last item, with the number
 * of the next page.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        int total = layoutManager.getItemCount();
        // A rise in item count over the last total seen means the requested page has arrived, and
        // only then may another load start. On the first scroll with 10 items, 10 is greater than
        // 0, so loading clears and previousTotal becomes 10.
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        // With 10 items, a last visible position of 9 passes this test, so the page becomes 2 and
        // onLoadMore(2) runs.
        if (!loading && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int current_page);
}
