// Stand-in for the ZX device-id SDK's ListenerRegistry: the ZXID listeners registered per key.
package com.zx.network;

import com.zx.sdk.api.ZXIDChangedListener;

import java.util.HashMap;
import java.util.LinkedList;

public class ListenerRegistry {
    public final HashMap<String, LinkedList<ZXIDChangedListener>> listeners = new HashMap<>();
}
