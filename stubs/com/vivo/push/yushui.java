/* Stand-in for vivo push (not served): IPushActionListener, under the call site's obfuscated name. */
package com.vivo.push;

public interface yushui {
    /** The action's state: 0 = success. */
    void lichun(int state);
}
