// Stand-in for OPPO/heytap push (com.heytap.msp.push, served by no registry): this is not an OPPO device.
package com.heytap.msp.push.mode;

/** A message of heytap push; its type tells what it is. */
public abstract class BaseMode {
    public abstract int getType();
}
