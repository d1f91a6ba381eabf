// Stand-in for Anko (not served): starts an activity with the given extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    private AnkoInternals() {
    }

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value instanceof Parcelable) {
                intent.putExtra(param.getFirst(), (Parcelable) value);
            } else if (value == null || value instanceof Serializable) {
                intent.putExtra(param.getFirst(), (Serializable) value);
            } else {
                // Throws IllegalArgumentException here, whereas Anko throws its own AnkoException
                // and also accepts CharSequence values that are not Serializable.
                throw new IllegalArgumentException("Intent extra " + param.getFirst() + " has wrong type " + value.getClass().getName());
            }
        }
        context.startActivity(intent);
    }
}
