/*
 * Holds the settings for a dialog: title, message and two button texts, a theme id, an icon,
 * whether it can be cancelled, and a listener for clicks and showing. A caller creates a Builder
 * with a Context, chains setters in any order, then calls build, which copies each builder value
 * into a new config once. Later builder changes do not reach a config already built, though the
 * config's own fields stay public and can be reassigned.
 */
package app.download.model;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogConfig {
    public String title;
    public Context context;
    public String message;
    public String positiveText;
    public String negativeText;
    public int theme;
    /**
     * Defaults to true both here and in the builder, so a dialog stays cancelable unless
     * setCancelable(false) is called.
     */
    public boolean cancelable = true;
    public Drawable icon;
    public DialogListener listener;

    /**
     * Private, so a config is only made through Builder.build; any setter never called leaves its
     * text, icon or listener null, theme at 0 and cancelable true.
     */
    private DialogConfig(Builder builder) {
        this.context = builder.context;
        this.title = builder.title;
        this.message = builder.message;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        this.cancelable = builder.cancelable;
        this.icon = builder.icon;
        this.listener = builder.listener;
        View view = builder.view;
        this.theme = builder.theme;
    }

    public static final class Builder {
        private String title;
        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * Public, so theme can be assigned directly as well as through setTheme; both write the
         * one field the constructor reads.
         */
        public int theme;
        private boolean cancelable = true;
        private Drawable icon;
        private DialogListener listener;
        public View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs that differ by the setters called in between.
         */
        public DialogConfig build() {
            return new DialogConfig(this);
        }
    }

    /**
     * Callbacks for a dialog built from this config; each receives the DialogInterface of the
     * dialog that was clicked or shown.
     */
    public interface DialogListener {
        void onNeutralClick(DialogInterface dialog);

        void onPositiveClick(DialogInterface dialog);

        void onShow(DialogInterface dialog);
    }
}
