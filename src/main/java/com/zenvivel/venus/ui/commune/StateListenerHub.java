/*
 * Single shared registry, created on the first getInstance call, that forwards a Bundle to every
 * registered StateListener in registration order.
 */
package com.zenvivel.venus.ui.commune;

import android.os.Bundle;

import java.util.ArrayList;

public class StateListenerHub {

    private static StateListenerHub instance = null;
    private ArrayList<StateListener> listeners = new ArrayList<StateListener>(); 
    
    public static StateListenerHub getInstance() {
        if (instance == null) {
            instance = new StateListenerHub();
        }
        return instance;
    }
    
    public void addListener(StateListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }
    
    public void dispatchState(Bundle bundle) {
        // Listeners must not add or remove themselves during dispatch, since the ArrayList
        // iterator would then throw ConcurrentModificationException; a listener added twice is
        // called twice.
        for (StateListener lis : listeners) {
            lis.onStateSaved(bundle);
        }
    }
    
}
