/* Stand-in for vivo push (not served): IPushActionListener, told how a push action ended. */
package com.vivo.push;

public interface IPushActionListener {
    /** The action's state: 0 = success. */
    void onStateChanged(int state);
}
