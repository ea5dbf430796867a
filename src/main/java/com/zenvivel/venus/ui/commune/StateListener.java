/*
 * Callback that StateListenerHub.dispatchState invokes with the Bundle it is given.
 */
package com.zenvivel.venus.ui.commune;

import android.os.Bundle;

public interface StateListener {

    public void onStateSaved(Bundle bundle);
    
}
