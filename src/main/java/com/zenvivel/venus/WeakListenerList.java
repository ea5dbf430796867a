package com.zenvivel.venus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * State that tells its listeners about changes; the listeners are held weakly, so a screen that
 * goes away needs not remove itself.
 */
public abstract class WeakListenerList {

    public interface Listener {
        void onChanged(WeakListenerList source, int code);
    }

    private final ArrayList<WeakReference<Listener>> listeners = new ArrayList<WeakReference<Listener>>();

    public void addListener(Listener listener) {
        listeners.add(new WeakReference<Listener>(listener));
    }

    public void removeListener(Listener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            Listener l = listeners.get(i).get();
            if (l == null || l == listener) {
                listeners.remove(i);
            }
        }
    }

    protected void notifyListeners(int code) {
        for (WeakReference<Listener> ref : new ArrayList<WeakReference<Listener>>(listeners)) {
            Listener l = ref.get();
            if (l != null) {
                l.onChanged(this, code);
            }
        }
    }
}
