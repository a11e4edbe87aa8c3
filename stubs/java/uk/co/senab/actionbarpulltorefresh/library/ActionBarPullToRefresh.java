// Stand-in for ActionBar-PullToRefresh's setup entry point; the real library is not served here.
// from(activity) returns a builder whose setup(layout) configures the PullToRefreshLayout.
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public final class ActionBarPullToRefresh {

    private ActionBarPullToRefresh() {
    }

    public static SetupWizard from(Activity activity) {
        // The activity is ignored here; ActionBar-PullToRefresh keeps it and adds the header to
        // the activity's window over the action bar.
        return new SetupWizard();
    }

    public static final class SetupWizard {

        private ViewGroup insertInto;
        private View[] pullableViews;
        private Options options;
        private OnRefreshListener listener;

        SetupWizard() {
        }

        /** The layout will take the group's children and become its only child. */
        public SetupWizard insertLayoutInto(ViewGroup group) {
            insertInto = group;
            return this;
        }

        /** Only pulls on these views start a refresh; without them the whole layout is pullable. */
        public SetupWizard theseChildrenArePullable(View... views) {
            pullableViews = views;
            return this;
        }

        public SetupWizard options(Options options) {
            this.options = options;
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        public void setup(PullToRefreshLayout layout) {
            if (insertInto != null) {
                layout.insertInto(insertInto);
            }
            layout.configure(options, listener,
                    pullableViews == null ? null : Arrays.asList(pullableViews));
        }
    }
}
