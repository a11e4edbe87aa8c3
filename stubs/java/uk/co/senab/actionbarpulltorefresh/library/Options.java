// Stand-in for ActionBar-PullToRefresh's Options; the real library is not served here. Colours
// are resource ids. This stand-in draws no progress bar, so the progress bar settings are
// accepted and ignored.
package uk.co.senab.actionbarpulltorefresh.library;

public class Options {

    String pullText;
    String releaseText;
    String refreshingText;
    int titleTextColor;
    int headerBackgroundColor;

    private Options() {
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {

        private final Options options = new Options();

        public Builder pullText(String text) {
            options.pullText = text;
            return this;
        }

        public Builder releaseText(String text) {
            options.releaseText = text;
            return this;
        }

        public Builder refreshingText(String text) {
            options.refreshingText = text;
            return this;
        }

        public Builder titleTextColor(int colorResId) {
            options.titleTextColor = colorResId;
            return this;
        }

        public Builder headerBackgroundColor(int colorResId) {
            options.headerBackgroundColor = colorResId;
            return this;
        }

        public Builder progressBarColor(int colorResId) {
            return this;
        }

        public Builder progressBarStyle(int style) {
            return this;
        }

        public Options build() {
            return options;
        }
    }
}
