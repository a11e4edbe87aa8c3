// Stand-in for ActionBar-PullToRefresh's OnRefreshListener; the real library is not served here.
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {

    /** Called when a pull on the given view starts a refresh. */
    void onRefreshStarted(View view);
}
