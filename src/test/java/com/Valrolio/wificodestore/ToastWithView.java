/*
 * Gives every shadowed Toast a view. Each getView call builds a new FrameLayout holding one empty
 * TextView with the id android.R.id.message, so code that looks that id up in a toast's view finds
 * a TextView.
 */
package com.Valrolio.wificodestore;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Test-only: a text toast with a view holding its message, as a phone gives an app that targets SDK 23. */
@Implements(Toast.class)
public class ToastWithView extends ShadowToast {
    @Implementation
    protected View getView() {
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView message = new TextView(RuntimeEnvironment.getApplication());
        message.setId(android.R.id.message);
        view.addView(message);
        return view;
    }
}
